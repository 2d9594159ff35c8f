#!/bin/sh
# Run by Maven at generate-sources (there is no Android build tool here): unpacks the AARs that
# copy-dependencies put in target/aar, puts their classes on the class path, makes R and the
# resource table with Debian's aapt, and tells Robolectric where the manifest and resources are.
set -e
cd "$(dirname "$0")/target"
rm -rf aar/x generated-sources/r && mkdir -p aar/x generated-sources/r classes test-classes/com/android/tools
res="" packages=""
for aar in aar/main/*.aar aar/test/*.aar; do
    dir=aar/x/$(basename "$aar" .aar)
    mkdir -p "$dir" && (cd "$dir" && jar xf "../../../$aar")
    case $aar in aar/test/*) out=test-classes ;; *) out=classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$out" && jar xf "../$jar")
    done
    # test libraries' resources stay out of the app's resource table
    if [ "$out" = classes ] && [ -n "$(ls "$dir/res" 2>/dev/null)" ]; then
        # aapt v1 knows no <id name="x"/> shorthand
        find "$dir/res" -name '*.xml' -exec sed -i 's/<id \(name="[^"]*"\) *\/>/<item type="id" \1\/>/g' {} +
        res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
    --extra-packages "${packages#:}" -J generated-sources/r -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$manifest
android_resource_apk=$PWD/resources.ap_
android_custom_package=com.zennora.passwords.hacker.recovery.prank
END
