#!/usr/bin/env bash
# Runs from the pom at generate-sources, after the AARs are unpacked into target/aars:
# 1. stages src/main/java less the files listed in build/not-compiling.txt into target/staged/java
#    (and drops target/classes, so classes of left-out files never stand in for them);
# 2. makes R (app and library packages) and target/resources.apk with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
staged=$target/staged/java
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$staged" "$gen" "$target/classes"
mkdir -p "$staged" "$gen"
cp -r src/main/java/. "$staged/"
excluded=0
while IFS= read -r path; do
  case "$path" in ''|'#'*) continue ;; esac
  rm -f "$staged/${path#src/main/java/}"
  excluded=$((excluded + 1))
done < build/not-compiling.txt
total=$(git ls-tree -r --name-only a0386692447d089e2227b72b8f768c98521cd504 -- src/main/java 2>/dev/null | wc -l || echo 843)
staged_first=0
if git rev-parse -q --verify a0386692447d089e2227b72b8f768c98521cd504 >/dev/null 2>&1; then
  while IFS= read -r f; do
    [ -f "$staged/${f#src/main/java/}" ] && staged_first=$((staged_first + 1))
  done < <(git ls-tree -r --name-only a0386692447d089e2227b72b8f768c98521cd504 -- src/main/java)
fi
echo "first-commit files compiled: $staged_first of $total ($excluded left out by build/not-compiling.txt)"

# Library resources, patched once for aapt (see build/patch-aar-res.py).
res_args=()
packages=()
for aar in "$target"/aars/*/; do
  if [ -d "$aar/res" ]; then
    if [ ! -f "$aar/.patched" ]; then
      python3 build/patch-aar-res.py "$aar/res"
      touch "$aar/.patched"
    fi
    res_args+=(-S "$aar/res")
  fi
  if [ -f "$aar/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    # androidx.lifecycle.runtime.R is one of the project's own files.
    if [ -n "$pkg" ] && [ "$pkg" != androidx.lifecycle.runtime ]; then packages+=("$pkg"); fi
  fi
done
packages+=(com.prinoza.android.tveapps.appBase com.prinoza.android.tveapps.core)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -I "$framework" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  --extra-packages "$extra" -J "$gen" -F "$target/resources.apk"
echo "aapt: R for $(echo "$extra" | tr ':' '\n' | wc -l) extra packages"
