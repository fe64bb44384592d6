#!/usr/bin/env bash
# aapt.sh <module dir> <unpacked aars dir> <build dir>: Debian aapt (v1) over app res + every AAR's res, against API-29 framework-res.
# Out: <build>/generated-sources/r/**/R.java (app + each library package), <build>/resources.ap_ (binary res + manifest), <build>/R.txt
set -euo pipefail
base=$1; aars=$2; build=$3; fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
gen=$build/generated-sources/r; rm -rf "$gen"; mkdir -p "$gen"
res=(-S "$base/src/main/res"); pkgs=()                 # app res first: the first -S wins on conflicts
for d in "$aars"/*/; do                               # an R class for every library with resources or a non-empty R.txt
  if [ -d "$d/res" ]; then res+=(-S "${d%/}/res"); fi
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  "${res[@]}" --extra-packages "$extra" ${AAPT_NON_CONSTANT_ID:+--non-constant-id} \
  -J "$gen" --output-text-symbols "$build" -F "$build/resources.ap_"
echo "aapt: $(( ${#res[@]} / 2 )) res dirs, $(tr ':' '\n' <<<"$extra" | wc -l) library R packages -> $gen, $build/resources.ap_"
