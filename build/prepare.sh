#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml): unpacks the AARs into the class paths, makes R.java
# and target/resources.ap_ with Debian's aapt, writes Robolectric's test_config.properties and builds
# the native library kashou-lib with gcc for this machine.
# Arguments: target folder, java.home, the app key (may be empty).
set -euo pipefail
target=$1; javahome=$2; appkey=${3:-}
cd "$(dirname "$0")/.."
base=$PWD
unpacked=$target/aars-unpacked
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" \
    "$target/generated-sources/r" "$target/native"

res_args=(); packages=()
for kind in main test; do
    classes=$target/classes; [ $kind = test ] && classes=$target/test-classes
    [ -d "$target/aars/$kind" ] || continue
    for aar in $(find "$target/aars/$kind" -name '*.aar' | sort); do
        dir=$unpacked/$kind/$(basename "$aar" .aar)
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                [ -f "$jar" ] && { unzip -qo "$jar" -d "$classes" -x 'META-INF/*' || true; }
            done
        fi
        [ $kind = main ] || continue
        [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    done
done

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.galrotia.cashou
PROPS

gcc -shared -fPIC -O2 -I"$javahome/include" -I"$javahome/include/linux" \
    -DAPP_KEY="\"$appkey\"" -o "$target/native/libkashou-lib.so" src/main/cpp/kashou-lib.c
