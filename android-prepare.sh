#!/usr/bin/env bash
# Called by the build (generate-sources): unpacks the AARs that Maven copied to target/aars, puts
# their classes into target/classes, makes R for the app and every library with Debian's aapt, and
# writes the config through which Robolectric finds the manifest, resources and assets.
set -euo pipefail
cd "$(dirname "$0")"
t=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/unpacked $t/classes $t/test-libs $t/generated-sources/r $t/test-classes/com/android/tools

res_args=() packages=()
for aar in $t/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/unpacked/$name
    [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
    case "$name" in
        androidx.test.*)  # Robolectric's own AAR: its classes serve the tests only
            cp "$dir/classes.jar" "$t/test-libs/${name%%-[0-9]*}.jar"; continue ;;
    esac
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $t/classes -x 'META-INF/*'
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I "$framework" -J $t/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_

root=$(pwd)
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$t/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.rdr2.wallpaper.show
EOF
