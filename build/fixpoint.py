#!/usr/bin/env python3
"""fixpoint.py [WORKTREE] [--shrink]
Compiles the app module of WORKTREE (offline). While compilation fails, adds every file with an
error to WORKTREE/build/not-compiling.txt and tries again, until it compiles.
--shrink first empties the list (down to first-commit files that no longer exist), so that the
result is the largest set of files that compiles. Prints a line per round."""
import re, subprocess, sys, time, os
args = [a for a in sys.argv[1:] if not a.startswith('--')]
root = os.path.abspath(args[0] if args else os.path.join(os.path.dirname(__file__), '..'))
LIST = root + '/build/not-compiling.txt'
def load():
    return [l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')]
def save(items):
    items = sorted(set(i for i in items if os.path.exists(os.path.join(root, i))))
    open(LIST, 'w').write('\n'.join(items) + ('\n' if items else ''))
if '--shrink' in sys.argv:
    save([])
for it in range(80):
    t = time.time()
    r = subprocess.run(f'cd {root} && mvn -B -o -q compile -pl app.xml', shell=True, capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(root + '/target/fixpoint-last.log', 'w').write(out)
    if r.returncode == 0:
        print('compiles; excluded:', len(load()), flush=True); sys.exit(0)
    bad = set(m.group(1) for m in re.finditer(r'\[ERROR\] (?:file://)?' + re.escape(root) + r'/target/staged/java/(\S+?\.(?:kt|java))[:\s]', out))
    if not bad:
        print('failed without file errors; see target/fixpoint-last.log'); print(out[-3000:]); sys.exit(1)
    save(load() + ['src/main/java/' + b for b in bad])
    print(it, 'files with errors', len(bad), 'excluded now', len(load()), '%.0fs' % (time.time() - t), flush=True)
