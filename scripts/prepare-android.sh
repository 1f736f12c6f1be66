#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks each AAR that target/aar holds, puts its
# classes on the class path (androidx.test ones, which Robolectric brings, on the test class path),
# runs aapt over the app's and the AARs' resources and the app's assets to make the R classes and target/resources.ap_,
# and writes the file through which Robolectric finds them.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes/com/android/tools" "$target/test-classes" "$target/generated-sources/r" "$target/aar-unpacked"

res_args=(-S "$base/src/main/res")
[ -d "$base/stubs/res" ] && res_args+=(-S "$base/stubs/res")
# the notice sounds, stored uncompressed (aapt leaves .mp3 so) for AssetManager.openFd
res_args+=(-A "$base/src/main/assets")
# R classes of the stubs/ libraries that the code imports
packages=(com.chad.library cn.jiguang.imui com.taobao.accs)
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar-unpacked/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    fi
    case "$name" in androidx.*) out=$target/test-classes ;; *) out=$target/classes ;; esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -J "$target/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
    "${res_args[@]}" --extra-packages "$extra" \
    -I "$framework" -F "$target/resources.ap_"

cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
EOF
