#!/bin/bash
# Does the Android build's resource step for Maven: unpacks the AAR dependencies (their classes go
# to the class paths), makes aapt1-readable copies of their resources, runs Debian's aapt to make
# the R classes and the compiled resources Robolectric loads, and writes Robolectric's test config.
set -euo pipefail
B="$1"
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
FW=/usr/share/android-framework-res/framework-res.apk
R="$B/generated-sources/r"
mkdir -p "$B/classes" "$B/test-classes/com/android/tools" "$R"

unpack() { # unpack <aar> <dir> <classes dir>
    mkdir -p "$2"
    unzip -q -o "$1" -d "$2"
    if [ -f "$2/classes.jar" ]; then unzip -q -o "$2/classes.jar" -d "$3"; fi
    for jar in "$2"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$3"; fi
    done
}

stamp="$(ls "$B/aars/main" "$B/aars/test" | md5sum | cut -d' ' -f1)"
if [ "$(cat "$B/aars/.stamp" 2>/dev/null)" != "$stamp" ]; then
    rm -rf "$B/aars/unpacked" "$B/libres"
    for aar in "$B"/aars/main/*.aar; do
        unpack "$aar" "$B/aars/unpacked/$(basename "$aar" .aar)" "$B/classes"
    done
    for aar in "$B"/aars/test/*.aar; do
        if [ ! -f "$B/aars/main/$(basename "$aar")" ]; then
            unpack "$aar" "$B/aars/unpacked-test/$(basename "$aar" .aar)" "$B/test-classes"
        fi
    done
    # aapt1 reads the resources of aapt2-era libraries only after these edits of a copy.
    for d in "$B"/aars/unpacked/*/; do
        n="$(basename "$d")"
        if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
            mkdir -p "$B/libres/$n"
            cp -r "$d/res" "$B/libres/$n/"
            sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 > "$B/libres/$n/package"
            find "$B/libres/$n/res" -maxdepth 1 -type d -regex '.*-v\([3-9][0-9]\)\(-.*\)?$' -prune -exec rm -rf {} +
            find "$B/libres/$n/res" -path '*values*' -name '*.xml' -exec perl -0pi -e '
                s#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
                s#<attr name="android:lStar"\s*/>##g;
                s#(<attr name="android:[^"]*")\s+format="[^"]*"#$1#g;
                s#<attr format="[^"]*" (name="android:)#<attr $1#g;
                s#<dimen name="([^"]*)">([^<]*%)</dimen>#<item type="dimen" format="fraction" name="$1">$2</item>#g;
            ' {} +
            find "$B/libres/$n/res" -path '*layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
        fi
    done
    echo "$stamp" > "$B/aars/.stamp"
fi

res=(-S "$ROOT/src/main/res")
pkgs="com.facebook.lib"
for d in "$B"/libres/*/; do
    res+=(-S "$d/res")
    pkgs="$pkgs:$(cat "$d/package")"
done
assets=()
if [ -d "$ROOT/src/main/assets" ]; then assets=(-A "$ROOT/src/main/assets"); fi

rm -rf "$R" && mkdir -p "$R"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$ROOT/src/main/AndroidManifest.xml" -I "$FW" "${res[@]}" "${assets[@]}" \
    --extra-packages "$pkgs" -J "$R" -F "$B/resources.ap_" --output-text-symbols "$B"

# aapt's javadoc makes the R files huge; without it javac is much faster.
find "$R" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g' {} +
# core 1.9 reads ColorStateListItem_android_lStar, an API-31 attribute the API-29 framework lacks.
core="$R/androidx/core/R.java"
if [ -f "$core" ] && ! grep -q ColorStateListItem_android_lStar "$core"; then
    perl -0pi -e 's{(public static final int ColorStateListItem_lStar\s*=\s*(\d+);)}{$1\n        public static final int ColorStateListItem_android_lStar = $2;}' "$core"
fi

cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.belvirex.bluechat
PROPS
