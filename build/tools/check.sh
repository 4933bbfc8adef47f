#!/bin/bash
# Developer tools: check.sh compiles every source (pending ones too) and counts errors by file;
# fit.sh finds the files that compile together and writes build/pending.txt; NAMES.md records
# which real library member each shrunk or invented name stands for.
# Usage: check.sh [REPO_DIR]  - compiles ALL first-commit sources (pending ignored) + stubs + generated
# R/bindings, with kotlinc then javac; writes errors to REPO/target/check/{kotlin,java}.log and
# prints per-file error counts to REPO/target/check/errors-by-file.txt
REPO=${1:-$(pwd)}
cd "$REPO" || exit 2
# at most 3 checks at once on this machine (memory): wait for a free slot
if [ -z "$CHECK_SLOT" ]; then
  while true; do
    for s in 1 2 3; do
      exec 9>/tmp/check-slot-$s.lock
      if flock -n 9; then export CHECK_SLOT=$s; break 2; fi
    done
    sleep 10
  done
fi
M=~/.m2/repository
KC="$M/org/jetbrains/kotlin/kotlin-compiler/1.9.24/kotlin-compiler-1.9.24.jar:$M/org/jetbrains/kotlin/kotlin-stdlib/1.9.24/kotlin-stdlib-1.9.24.jar:$M/org/jetbrains/kotlin/kotlin-script-runtime/1.9.24/kotlin-script-runtime-1.9.24.jar:$M/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$M/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M/org/jetbrains/annotations/13.0/annotations-13.0.jar"
OUT=target/check; rm -rf $OUT; mkdir -p $OUT/kout $OUT/jout $OUT/gen
if [ ! -f target/classes/androidx/core/app/ComponentActivity.class ] || [ ! -f target/cp.txt ] || [ pom.xml -nt target/cp.txt ]; then
  mvn -B -q initialize >/dev/null 2>&1
  mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=compile >/dev/null 2>&1
fi
# always refresh generated R / bindings from current res
# every binding is made here (none waits for pending views), so all sources can be checked
cp build/pending.txt $OUT/pending.saved; : > build/pending.txt
python3 build/android_res.py "$REPO/target" >$OUT/aapt.log 2>&1 || { echo "AAPT FAILED"; cat $OUT/aapt.log | head -30; }
cp $OUT/pending.saved build/pending.txt
CP="$REPO/target/classes:$(tr ':' '\n' < target/cp.txt | grep -vE 'org/robolectric/[^a]|testparameter|junit|hamcrest|/androidx/test/' | paste -sd:)"
# generated sources only (R, BuildConfig, bindings)
(cd target/src-in && find com/obderen/android/gl com/obderen/android/databinding -name '*.java' 2>/dev/null; find . -path ./com -prune -o -name 'R.java' -print) | sort -u | sed "s|^\./||;s|^|$REPO/target/src-in/|" > $OUT/gen.txt
find "$REPO/src/main/java" "$REPO/stubs/java" -name '*.kt' > $OUT/kt.txt 2>/dev/null
find "$REPO/src/main/java" "$REPO/stubs/java" -name '*.java' > $OUT/java.txt 2>/dev/null
cat $OUT/gen.txt >> $OUT/java.txt
cp $OUT/java.txt $OUT/java-for-k.txt
for round in 1 2 3 4; do
java -Xmx5g -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -nowarn \
  -Xno-call-assertions -Xno-param-assertions -Xnullability-annotations=@android.annotation:warn -cp "$CP" -d $OUT/kout @$OUT/kt.txt @$OUT/java-for-k.txt > $OUT/kotlin.log 2>&1
rc=$?
# kotlinc stops before analysis when supertypes can't be resolved: leave those files out of its input and retry
grep -q "supertypes of the following classes cannot be resolved" $OUT/kotlin.log || break
cp $OUT/kotlin.log $OUT/kotlin-supertypes-round$round.log
grep "unresolved supertypes" $OUT/kotlin.log | sed -E 's/^ *class ([^,]+), unresolved.*/\1/' | python3 -c "
import sys,os
drop=set()
for fq in sys.stdin:
    parts=fq.strip().split('.')
    for i in range(len(parts),0,-1):
        for root in ('src/main/java','stubs/java'):
            for ext in ('.java','.kt'):
                p=os.path.join('$REPO',root,*parts[:i])+ext
                if os.path.exists(p): drop.add(p)
lines=[l for l in open('$OUT/java-for-k.txt').read().split() if l not in drop]
open('$OUT/java-for-k.txt','w').write('\\n'.join(lines)+'\\n')
kt=[l for l in open('$OUT/kt.txt').read().split() if l not in drop]
open('$OUT/kt.txt','w').write('\\n'.join(kt)+'\\n')
print('left out of kotlinc input:',len(drop))
"
done
echo "kotlinc exit $rc"
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 --release 17 -proc:none -cp "$OUT/kout:$CP" -d $OUT/jout @$OUT/java.txt > $OUT/java.log 2>&1
echo "javac exit $?"
{ grep -oE "^[^ :]+\.kt:[0-9]+:[0-9]+: error" $OUT/kotlin.log | sed -E 's|:[0-9]+:[0-9]+: error||'; grep -oE "^/[^:]+\.java:[0-9]+: error" $OUT/java.log | sed 's|:[0-9]*: error||'; } | sed "s|^$REPO/||" | sort | uniq -c | sort -rn > $OUT/errors-by-file.txt
echo "kotlin errors: $(grep -cE '\.kt:[0-9]+:[0-9]+: error' $OUT/kotlin.log)  java errors: $(grep -c ': error' $OUT/java.log)  files with errors: $(wc -l < $OUT/errors-by-file.txt)"
