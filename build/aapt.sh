#!/usr/bin/env bash
# Makes R.java for the app's packages and the libraries' packages, and the resource package that
# Robolectric loads. Arguments: project root, unzipped AAR folder, build folder.
set -euo pipefail
root=$1; aars=$2; out=$3
args=(); pkgs=()
for d in "$aars"/*/; do
  [ "$(basename "$d")" = monitor ] && continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
pkgs+=(com.mlb.wallet.android com.androidadvance.topsnackbar me.yokeyword.fragmentation com.dalsatix.wallet.kyc com.dalsatix.wallet.base)
extra=$(IFS=:; echo "${pkgs[*]}")
mkdir -p "$out/generated-sources/r" "$out/res-out"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" --extra-packages "$extra" \
  -F "$out/res-out/resources.ap_"
# Robolectric finds the manifest and the resources through this file on the test class path.
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/res-out/resources.ap_
android_custom_package=com.dalsatix.wallet.android
PROPS
