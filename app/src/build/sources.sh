#!/usr/bin/env bash
# sources.sh <project root> <out dir>: copies <root>/src/main/java and <root>/stubs/java into <out>.
set -euo pipefail
root=$1; out=$2
rm -rf "$out"; mkdir -p "$out"
cp -r "$root/src/main/java/." "$out/"
if [ -d "$root/stubs/java" ]; then cp -r "$root/stubs/java/." "$out/"; fi
echo "sources: $(find "$out" -name '*.kt' -o -name '*.java' | wc -l) files -> $out"
