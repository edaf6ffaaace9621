#!/usr/bin/env bash
# The build's resource step, run by Maven: unpacks the AARs in target/aar and has Debian's aapt
# make the resource table that Robolectric loads and the libraries' R classes.
set -e
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-x $t/gen
mkdir -p $t/classes $t/gen $t/test-classes/com/android/tools
res=() pkgs=()
for a in $t/aar/*.aar; do
  d=$t/aar-x/$(basename "$a" .aar)
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  # Debian's aapt (v1) takes <id name="x"/> in values only as an item.
  [ -f "$d/res/values/values.xml" ] && sed -i 's/<id name="\([^"]*\)" *\/>/<item type="id" name="\1"\/>/g' "$d/res/values/values.xml"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/gen -F $t/resources.ap_
# These packages' R$ classes are in src/, their ids pinned in res/values/public.xml.
rm -rf $t/gen/com/teltavel/moviemod $t/gen/androidx/lifecycle/runtime
javac -d $t/classes $(find $t/gen -name '*.java')
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$t/resources.ap_" \
  "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
