#!/bin/sh
# Run by the build with every AAR it depends on: unpacks each AAR, puts its classes in
# target/classes, then makes R for the app and each library and the resources apk with aapt.
set -e
out=target/aar
rm -rf "$out"
mkdir -p "$out" target/classes target/test-classes/com/android/tools target/generated-sources/r
n=0 res="" packages=""
for aar in "$@"; do
    n=$((n + 1))
    unzip -q -o "$aar" -d "$out/$n"
    if [ -f "$out/$n/classes.jar" ]; then
        unzip -q -o "$out/$n/classes.jar" -d target/classes -x 'META-INF/*'
    fi
    if [ -d "$out/$n/res" ]; then
        res="$res -S $out/$n/res"
    fi
    if [ -s "$out/$n/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$n/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" \
    -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' \
    "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
    > target/test-classes/com/android/tools/test_config.properties
