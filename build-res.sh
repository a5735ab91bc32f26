#!/usr/bin/env bash
# Unpacks the library AARs (classes into target/classes, resources for aapt), then has Debian's aapt
# make R.java for the app and the libraries, and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
out=target/aar-unpacked
rm -rf "$out" target/generated-sources/aapt
mkdir -p "$out" target/classes target/generated-sources/aapt
res_args=(-S src/main/res)
packages=()
for aar in target/aar/*.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p "$out/$name"
    unzip -qo "$aar" -d "$out/$name"
    if [[ -f $out/$name/classes.jar ]]; then
        unzip -qo "$out/$name/classes.jar" -d target/classes -x 'META-INF/*'
    fi
    [[ -d $out/$name/res ]] && res_args+=(-S "$out/$name/res")
    if [[ -s $out/$name/R.txt ]]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$name/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/aapt ${extra:+--extra-packages "$extra"} -F target/app.ap_
