#!/usr/bin/env bash
# sources.sh <project root> <out dir>: copies <root>/src/main/java and <root>/stubs/java into <out>, leaving out each path
# (relative to src/main/java) listed in <root>/build/not-yet-compiling.txt: first-commit files that do not compile yet.
set -euo pipefail
root=$1; out=$2; list=$root/build/not-yet-compiling.txt
rm -rf "$out"; mkdir -p "$out"
cp -r "$root/src/main/java/." "$out/"
if [ -d "$root/stubs/java" ]; then cp -r "$root/stubs/java/." "$out/"; fi
n=0
if [ -f "$list" ]; then
  while IFS= read -r f; do
    f=${f%%#*}; f=$(echo "$f" | xargs); [ -n "$f" ] || continue
    rm -f "$out/$f"; n=$((n + 1))
  done < "$list"
fi
echo "sources: $(find "$out" -name '*.kt' -o -name '*.java' | wc -l) files -> $out ($n left out, see build/not-yet-compiling.txt)"
