#!/usr/bin/env bash
# Build step, run by pom.xml before compiling: unpacks the AARs that Maven copied to target/aar,
# puts their classes on the class path, and has Debian's aapt make R and the resource package
# from src/main/res, stubs/res and the AARs' resources. Robolectric finds the app through
# test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
res=(-S src/main/res -S stubs/res)
packages=com.pelletro.mylibrary:com.youyi.yyviewsdklibrary
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
for aar in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
    dir=$t/aar/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    case $aar in
        "$t"/aar/main/*) classes=$t/classes ;;
        *) classes=$t/test-classes ;;
    esac
    if [ -f "$dir/classes.jar" ]; then
        unzip -qqo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    fi
    if [ "$classes" = "$t/classes" ] && [ -d "$dir/res" ]; then
        # aapt1 reads no <id name="…"/> shorthand of aapt2
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$packages" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.pelletro.flopdecision
PROPERTIES
