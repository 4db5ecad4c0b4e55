#!/bin/bash
# Puts the AARs' classes on the class paths and makes R.java and the resources APK with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/aapt $T/aar
# support and android.arch first, androidx last: androidx's newer copies of shared classes win.
aars=$(ls $T/aars/main/*.aar | awk '/\/(com.android.support|android.arch)/{print 0, $0; next} /\/androidx/{print 2, $0; next} {print 1, $0}' | sort -s -k1,1n | cut -d' ' -f2)
res_x=() res_o=() pkgs=()
for a in $aars; do
  d=$T/aar/$(basename "$a" .aar)
  rm -rf "$d"; unzip -q -o "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [[ -f $j ]] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*'; done
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  [[ -d $d/res ]] || continue
  case $(basename "$d") in
    com.android.support.appcompat-v7|com.android.support.support-compat) ;;
    androidx.*) res_x+=(-S "$d/res") ;;
    *) res_o+=(-S "$d/res") ;;
  esac
done
for a in $T/aars/test/*.aar; do
  [[ -f $a ]] || continue
  unzip -p "$a" classes.jar > $T/aar/test.jar && unzip -q -o $T/aar/test.jar -d $T/test-classes -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_x[@]}" "${res_o[@]}" \
  -A src/main/assets -J $T/generated-sources/aapt -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.jalmevio.superphotoframer
P
