#!/usr/bin/env bash
# Run by Maven in generate-sources (exec-maven-plugin). Maven puts no AAR on a class path, so this
# unpacks the AARs that copy-dependencies left in target/aars (the app's libraries) and
# target/test-aars (Robolectric's), puts their classes on the class path, and links the app's
# resources with Debian's aapt: R.java for the app and for each library, and target/app.apk
# (resources, assets and manifest) that Robolectric loads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # unpack AAR CLASSES_DIR
    local dir="$T/aar/$(basename "$1" .aar)"
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    return 0
}

for aar in "$T"/test-aars/*.aar; do unpack "$aar" "$T/test-classes"; done

res=() packages=()
for aar in "$T"/aars/*.aar; do
    unpack "$aar" "$T/classes"
    dir="$T/aar/$(basename "$aar" .aar)"
    if [ -d "$dir/res" ]; then
        # aapt v1 rejects a framework attribute redeclared with a format, and the short <id/>.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
            's{<attr\b([^>]*)>}{my $a = $1; $a =~ s/\s*format="[^"]*"// if $a =~ /name="android:/; "<attr$a>"}ge;
             s/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
    fi
    if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$T/app.apk"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.apk
android_custom_package=com.daltara.barbalance
EOF
