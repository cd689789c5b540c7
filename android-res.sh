#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs copied to target/aar (and target/test-aar), puts their
# classes on the class path, compiles all res with Debian's aapt into R classes and target/resources.ap_,
# and writes the config that tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/gen"
res=() pkgs=com.ofyoti.tdbcxko.eghczqi
for aar in "$T"/aar/*.aar "$T"/test-aar/*.aar; do
    [ -e "$aar" ] || continue
    out=$T/unpacked/$(basename "$aar" .aar)
    classes=$T/classes; [[ $aar == */test-aar/* ]] && classes=$T/test-classes
    if [ ! -d "$out" ]; then
        mkdir -p "$out" && unzip -qo "$aar" -d "$out"
        for jar in "$out"/classes.jar "$out"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$classes"
        done
        if [ -d "$out/res" ]; then
            # aapt v1 does not read these forms: <id name>, format= on android: attrs, @id before @+id.
            find "$out/res" -name '*.xml' -path '*values*' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
            find "$out/res" -name '*.xml' -path '*layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
        fi
    fi
    if [ -d "$out/res" ] && [[ $aar != */test-aar/* ]]; then
        res+=(-S "$out/res")
        pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
    fi
done
M=$PWD/src/main/AndroidManifest.xml
# Nothing to do when no resource changed since the last run.
[ -f "$T/resources.ap_" ] && [ -z "$(find src/main/res src/main/assets "$M" -newer "$T/resources.ap_")" ] && exit 0
aapt package -f -m --auto-add-overlay -M "$M" -S src/main/res "${res[@]}" -I $FW \
    -J "$T/gen" --extra-packages "$pkgs" -F "$T/resources.ap_"
# Added with jar, as aapt refuses asset names that are not ASCII (the font's).
jar u0Mf "$T/resources.ap_" -C src/main assets
find "$T/gen" -name R.java > "$T/gen/files"
javac -nowarn -encoding UTF-8 -d "$T/classes" @"$T/gen/files"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.pelnemex.sfour\n' \
    "$M" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
