#!/bin/bash
# Maven puts no AAR on a class path: this unpacks each AAR's classes onto it, and makes R and
# the resource package with aapt from src/main/res and the AARs' res/ (run by `mvn` itself).
set -e
T=${1:-$PWD/target}
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=(); pkgs=()
for a in $T/aars/*.aar $T/test-aars/*.aar; do
    d=$T/aar/$(basename $a .aar)
    out=$T/classes; [[ $a == $T/test-aars/* ]] && out=$T/test-classes
    rm -rf $d; unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
        [ -f $j ] && { unzip -qo $j -d $out -x 'META-INF/*' || [ $? = 11 ]; }
    done
    if [ $out = $T/classes ] && [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
        res+=(-S $d/res)
        pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.jaldalin.xingzuo
PROPS
