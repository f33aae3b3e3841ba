#!/usr/bin/env bash
# Android build step, run by Maven in generate-sources with the build folder as its argument.
# Unpacks the AARs that Maven copied (target/aar, target/test-aar): their classes.jar into the
# class folders, their res/ readied for Android 10's aapt (Debian's). Then aapt links the app's
# resources with the libraries': R for the app and each library package, and the binary resource
# package that Robolectric loads (target/resources.ap_, named in test_config.properties).
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # folder of AARs, class folder
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        dir=$target/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        if [ -f "$dir/classes.jar" ]; then (cd "$2" && jar xf "$dir/classes.jar"); fi
    done
}
unpack "$target/aar" "$target/classes"
[ -d "$target/test-aar" ] && unpack "$target/test-aar" "$target/test-classes"

resdirs=() packages=()
for dir in "$target"/unpacked/*/; do
    [ -f "$dir/AndroidManifest.xml" ] || continue
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    [ -d "$dir/res" ] || continue
    resdirs+=(-S "$dir/res")
    # aapt 10 knows <item type="id">, not <id>, and no format on an android: attribute.
    find "$dir/res" -name '*.xml' -exec sed -i -E \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' \
        -e 's/<attr (name="android:[^"]*") format="[^"]*"/<attr \1/g' {} +
done

# aapt 10 wants an id declared before a file of another library refers to it.
mkdir -p "$target/ids/values"
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$target"/unpacked/*/res 2>/dev/null | sort -u \
        | sed -E 's#@\+id/(.*)#    <item type="id" name="\1"/>#'
    echo '</resources>'
} > "$target/ids/values/ids.xml"

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${resdirs[@]}" -S "$target/ids" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
