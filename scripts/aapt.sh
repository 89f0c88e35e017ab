#!/usr/bin/env bash
# Unpacks each AAR in target/aar (classes into target/classes) and compiles the resources with
# Debian's aapt into target/resources.ap_, writing R for the app and for every library package.
set -euo pipefail
framework="$1"
mkdir -p target/classes target/generated-sources/r
res=(-S src/main/res)
packages=()
for aar in target/aar/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../$(basename "$aar")")
  fi
  if [ -f "$dir/classes.jar" ]; then
    (cd target/classes && jar xf "../../$dir/classes.jar")
  fi
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I "$framework" -J target/generated-sources/r --extra-packages "$extra" -F target/resources.ap_
