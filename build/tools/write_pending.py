import sys, os
repo=sys.argv[1]
inn=set(open(f'{repo}/target/fit/in.txt').read().split())
parts={}
for line in open(f'{repo}/../shared/parts.tsv'):
    if line.startswith('#'): continue
    part,path=line.rstrip('\n').split('\t')
    parts.setdefault(part,[]).append(path[len('src/main/java/'):])
out=['# First-commit files (under src/main/java) not in the build yet, by part; build/android_res.py',
     '# leaves them out. Each landing shrinks this list.']
for part in sorted(parts):
    out.append(f'## {part}')
    out+=[p for p in sorted(parts[part]) if p not in inn and os.path.exists(f'{repo}/src/main/java/{p}')]
first={p for ps in parts.values() for p in ps}
allf=open(f'{repo}/target/fit/all.txt').read().split()
new=[p for p in allf if p not in first and p not in inn]
if new:
    out.append('## files added since the first commit that do not compile yet')
    out+=new
gone=[p for ps in parts.values() for p in ps if not os.path.exists(f'{repo}/src/main/java/{p}')]
if gone:
    out.append('## pieces (A.2, A.3) removed once all their lines stood in A')
    out+=sorted(gone)
open(f'{repo}/build/pending.txt','w').write('\n'.join(out)+'\n')
print('pending', len(out)-2-len(parts)-(1 if new else 0), 'of which new', len(new))
