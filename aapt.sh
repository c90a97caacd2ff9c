#!/usr/bin/env bash
# Unpacks the AARs listed by maven-dependency-plugin (classes into target/classes, test-only ones
# into target/test-classes, res/ into target/aar) and makes R and the resource APK with aapt.
set -e
top=$PWD t=$PWD/target
rm -rf $t/aar $t/generated-sources/r && mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
res=() pkgs=()
for aar in $(tr ':' ' ' < $t/aars-test.txt); do
    out=$t/classes; grep -q "$aar" $t/aars-runtime.txt || out=$t/test-classes
    d=$t/aar/$(basename $aar .aar); mkdir -p $d; (cd $d && jar xf $aar)
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && (cd $out && jar xf $j); done
    if [ -d $d/res ]; then
        find $d/res -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S $d/res) pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
    fi
done
aapt package -f -m --auto-add-overlay -M $top/src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S $top/src/main/res "${res[@]}" \
    --extra-packages $(IFS=:; echo "${pkgs[*]}") -J $t/generated-sources/r -F $t/app.ap_
mkdir -p $t/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.daltezo.ramkathaaudio\n' \
    $top/src/main/AndroidManifest.xml $t/app.ap_ > $t/test-classes/com/android/tools/test_config.properties
