#!/bin/sh
# Maven calls it as android-prepare.sh <basedir> <build dir>: unpacks the AARs' classes, runs aapt
# for R.java and the resources apk, and writes the test_config.properties that Robolectric reads.
set -eu
BASE=$1
OUT=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }

mkdir -p "$OUT/test-classes/com/android/tools" "$OUT/generated-sources/r"
RES=""
PKGS=""
for scope in main test; do
  if [ $scope = main ]; then dest="$OUT/classes"; else dest="$OUT/test-classes"; fi
  mkdir -p "$dest"
  for aar in "$OUT"/aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    x="$OUT/aar-unpacked/$(basename "$aar" .aar)"
    rm -rf "$x" && mkdir -p "$x" && unzip -q -o "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
    if [ $scope = main ] && [ -n "$(find "$x/res" -type f 2>/dev/null | head -n 1)" ]; then
      RES="$RES -S $x/res"
      PKGS="$PKGS${PKGS:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)"
    fi
  done
done

# the app's own res comes first and wins on conflicts
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" $RES \
  -I "$FRAMEWORK" --extra-packages "$PKGS" -J "$OUT/generated-sources/r" -F "$OUT/resources.apk"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.apk
android_custom_package=com.team.forsa
PROPS
