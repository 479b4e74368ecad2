#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unzips the classes of the AARs that Maven copied to
# target/aar (the test AARs' into target/test-classes, the others' into target/classes), then
# compiles the app's resources with those of the AARs by Debian's aapt into R and target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
res=(-S src/main/res)
for aar in $(find target/aar -name '*.aar' | sort); do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    case $aar in
        */androidx/test/*) out=target/test-classes ;;
        *) out=target/classes ;;
    esac
    mkdir -p $out
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d $out -x 'META-INF/*'; fi
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res+=(-S "$dir/res"); fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:android.support.mediacompat \
    -J target/generated-sources/r -F target/resources.ap_
