#!/bin/bash
# Usage: fit.sh [REPO]  - finds the first-commit files that compile together as they are now and
# writes the rest to REPO/build/pending.txt (grouped by part as in shared/parts.tsv)
HERE=$(cd "$(dirname "$0")" && pwd)
REPO=${1:-$(pwd)}
cd "$REPO" || exit 2
M=~/.m2/repository
KC="$M/org/jetbrains/kotlin/kotlin-compiler/1.9.24/kotlin-compiler-1.9.24.jar:$M/org/jetbrains/kotlin/kotlin-stdlib/1.9.24/kotlin-stdlib-1.9.24.jar:$M/org/jetbrains/kotlin/kotlin-script-runtime/1.9.24/kotlin-script-runtime-1.9.24.jar:$M/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$M/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M/org/jetbrains/annotations/13.0/annotations-13.0.jar"
OUT=target/fit; rm -rf $OUT; mkdir -p $OUT
# library classes only: project classes left in target/classes by an earlier build would hide errors
rm -rf target/classes target/aar; mvn -B -q -o initialize >/dev/null 2>&1 || mvn -B -q initialize >/dev/null 2>&1
[ -f target/cp.txt -a ! pom.xml -nt target/cp.txt ] || mvn -B -q initialize >/dev/null 2>&1; [ -f target/cp.txt -a ! pom.xml -nt target/cp.txt ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null 2>&1
cp build/pending.txt $OUT/pending.saved; : > build/pending.txt
python3 build/android_res.py "$REPO/target" >$OUT/aapt.log 2>&1 || { cp $OUT/pending.saved build/pending.txt; echo AAPT FAILED; exit 1; }
CP="$REPO/target/classes:$(tr ':' '\n' < target/cp.txt | grep -vE 'org/robolectric/[^a]|testparameter|junit|hamcrest|/androidx/test/' | paste -sd:)"
{ (cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort); find stubs/java -type f \( -name '*.kt' -o -name '*.java' \) 2>/dev/null | sort; } > $OUT/all.txt
cp $OUT/all.txt $OUT/in.txt
(cd target/src-in && find com/obderen/android/gl com/obderen/android/databinding -name '*.java'; find . -name R.java | sed 's|^\./||') | sort -u | sed "s|^|$REPO/target/src-in/|" > $OUT/gen.txt
for i in $(seq 1 40); do
  sed -E "/^stubs\//! s|^|$REPO/src/main/java/|; /^stubs\// s|^|$REPO/|" $OUT/in.txt > $OUT/in-abs.txt
  cat $OUT/gen.txt >> $OUT/in-abs.txt
  grep '\.kt$' $OUT/in-abs.txt > $OUT/k.txt; grep '\.java$' $OUT/in-abs.txt > $OUT/j.txt
  rm -rf $OUT/kout $OUT/jout; mkdir -p $OUT/kout $OUT/jout
  bad=""
  if [ -s $OUT/k.txt ]; then
    java -Xmx5g -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -nowarn -Xno-call-assertions -Xno-param-assertions -Xnullability-annotations=@android.annotation:warn -cp "$CP" -d $OUT/kout @$OUT/k.txt @$OUT/j.txt > $OUT/k.log 2>&1
    bad=$( { grep -oE "^[^ :]+\.kt:[0-9]+:[0-9]+: error" $OUT/k.log | sed -E 's|:[0-9]+:[0-9]+: error||'; grep "unresolved supertypes" $OUT/k.log | sed -E 's/^ *class ([^,]+), unresolved.*/\1/' | python3 -c "
import sys,os
for fq in sys.stdin:
    parts=fq.strip().split('.')
    for i in range(len(parts),0,-1):
        for ext in ('.java','.kt'):
          for root in ('src/main/java','stubs/java'):
            p=os.path.join(root,*parts[:i])+ext
            if os.path.exists(p): print(p)
"; } | sort -u)
  fi
  if [ -z "$bad" ]; then
    javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 --release 17 -proc:none -cp "$OUT/kout:$CP" -d $OUT/jout @$OUT/j.txt > $OUT/j.log 2>&1
    bad=$(grep -oE "^/[^:]+\.java:[0-9]+: error" $OUT/j.log | sed -E 's|:[0-9]+: error||' | sed "s|^$REPO/||" | sort -u)
  fi
  bad=$(echo "$bad" | grep -E '^(src/main/java|stubs/java)/' | sed 's|^src/main/java/||')
  if [ -z "$bad" ]; then
    # errors left only in generated bindings: make them again for the files now in, and go on
    if grep -q "src-in/com/obderen/android/databinding/.*: error" $OUT/j.log 2>/dev/null && [ "$regen" != "$(wc -l < $OUT/in.txt)" ]; then
      regen=$(wc -l < $OUT/in.txt); python3 "$HERE/write_pending.py" "$REPO" >/dev/null
      python3 build/android_res.py "$REPO/target" >$OUT/aapt.log 2>&1
      (cd target/src-in && find com/obderen/android/gl com/obderen/android/databinding -name '*.java'; find . -name R.java | sed 's|^\./||') | sort -u | sed "s|^|$REPO/target/src-in/|" > $OUT/gen.txt
      echo "round $i: bindings made again"; continue
    fi
    echo "round $i: clean with $(wc -l < $OUT/in.txt) files in"; break
  fi
  echo "round $i: $(echo "$bad" | wc -l) files out"
  echo "$bad" > $OUT/bad.txt
  grep -vxF -f $OUT/bad.txt $OUT/in.txt > $OUT/in2.txt; mv $OUT/in2.txt $OUT/in.txt
done
python3 "$HERE/write_pending.py" "$REPO"
echo "pending: $(grep -vc '^#' build/pending.txt)"
