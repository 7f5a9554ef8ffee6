#!/usr/bin/env bash
# Unpacks the module's AAR dependencies, makes R and the resource table with Debian's aapt,
# puts the AAR classes on the class path and writes Robolectric's test_config.properties.
# Run by Maven (generate-sources) in the module folder; $1 is the R package.
set -e
t=target
rm -rf $t/aar
mkdir -p $t/aar $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
res=() pkgs=()
for f in $t/aars/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  if [ -d "$d/res" ]; then
    grep -rl '<id name=' "$d/res" | xargs -r sed -i 's/<id name=\("[^"]*"\) *\/>/<item type="id" name=\1\/>/g'
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes -x META-INF/MANIFEST.MF; done
done
for f in $t/test-aars/*.aar; do
  [ -f "$f" ] || continue
  unzip -qo "$f" classes.jar -d $t/aar/test
  unzip -qo $t/aar/test/classes.jar -d $t/test-classes -x META-INF/MANIFEST.MF
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r --custom-package "$1" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_ "${assets[@]}"
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=$1
END
