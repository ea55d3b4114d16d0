#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that Maven resolved (classes onto the class
# path), compiles and links their resources and the app's with aapt2, keeps the ids of the
# committed R classes, and tells Robolectric where the linked app is.
set -euo pipefail
FRAMEWORK=$1
cd "$(dirname "$0")"
T=target
rm -rf $T/aars $T/res $T/generated-sources/r
mkdir -p $T/aars $T/res $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

LIBS=()
PACKAGES=()
for aar in $(tr ':' ' ' < $T/aars.txt); do
    d=$T/aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        aapt2 compile --legacy --dir "$d/res" -o "$T/res/$(basename "$d").zip"
        LIBS+=(-R "$T/res/$(basename "$d").zip")
        PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
rm -rf $T/classes/META-INF
aapt2 compile --legacy --dir src/main/res -o $T/res/app.zip

# Pins every id of the committed R classes (a style field A_B names the resource A.B).
for r in src/main/java/com/draletia/bluetoothMicspeaker/R.java src/main/java/androidx/cardview/R.java; do
    awk '/static final class/ {type=$5} /int [A-Za-z_0-9]+ = 0x7f/ {
        name=$5; if (type == "style") gsub("_", ".", name);
        sub(";", "", $7); print "com.draletia.bluetoothMicspeaker:" type "/" name " = " $7 }' "$r"
done | sort -u > $T/stable-ids.txt

aapt2 link --auto-add-overlay --no-version-vectors \
    --manifest src/main/AndroidManifest.xml -I "$FRAMEWORK" -o $T/resources.ap_ \
    "${LIBS[@]}" -R $T/res/app.zip -A src/main/assets \
    --java $T/generated-sources/r --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")" \
    --stable-ids $T/stable-ids.txt --emit-ids $T/emitted-ids.txt
rm -f $T/generated-sources/r/com/draletia/bluetoothMicspeaker/R.java \
    $T/generated-sources/r/androidx/cardview/R.java

# Every pinned resource that exists must carry its committed id.
if grep -vxFf $T/emitted-ids.txt $T/stable-ids.txt | cut -d' ' -f1 \
        | grep -xFf <(cut -d' ' -f1 $T/emitted-ids.txt); then
    echo "resource ids above differ from the committed R classes" >&2
    exit 1
fi

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.draletia.bluetoothMicspeaker
EOF
