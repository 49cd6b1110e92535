#!/usr/bin/env bash
# Unpacks the AAR dependencies (copied to target/aar by the POM), puts their classes on the class path
# (target/classes) and runs Debian's aapt over the app's resources and theirs: R.java for the app and
# for each AAR package, and target/resources.ap_ with test_config.properties for Robolectric.
set -euo pipefail
framework="$1"
cd "$(dirname "$0")/.."
target=target
out="$target/aar-unpacked"
gen="$target/generated-sources/r"
rm -rf "$out" "$gen"
mkdir -p "$out" "$gen" "$target/classes"
res_args=()
packages=()
for aar in $(find "$target/aar" -name '*.aar' | sort); do
  name=$(basename "$aar" .aar)
  group=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")
  dir="$out/$group-$name"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes" || [ $? -eq 11 ]
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" \
  -F "$target/resources.ap_"
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.valtetia.jfb
PROPS
