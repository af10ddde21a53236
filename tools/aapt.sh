#!/usr/bin/env bash
# Build step (run by pom.xml in generate-sources): links src/main/res with the resources of the AAR
# libraries in target/aar through Debian's aapt, makes R for the app and for each library that has
# one, puts the libraries' classes in target/classes, and tells Robolectric where the linked
# resources and the manifest are (test_config.properties). The test libraries' AAR classes go to
# target/test-classes.
set -euo pipefail
root=$(pwd)
t=$root/target
mkdir -p "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools" "$t/assets"
res=(-S "$root/src/main/res")
packages=()
for aar in "$t"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then (cd "$t/classes" && jar xf "$dir/classes.jar"); fi
    if [ -d "$dir/res" ]; then
        # Debian's aapt knows ids only in the older form <item type="id" name="..."/>.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name="\([^"]*\)"/<item type="id" name="\1"/' {} +
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
for aar in "$t"/aar-test/*.aar; do
    (cd "$t/test-classes" && jar xf "$aar" classes.jar && jar xf classes.jar && rm classes.jar)
done
rm -rf "$t/classes/META-INF" "$t/test-classes/META-INF"
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$t/assets
EOF
