#!/bin/bash
# android-prep.sh TARGET_DIR: what the Android build tools do before javac and kotlinc run.
#  - unzips each AAR that Maven copied (target/aar, target/aar-test), puts its classes.jar (and libs/*.jar)
#    into target/classes (test-only AARs into target/test-classes), so every compiler and surefire sees them
#  - copies src/main/java without the files of APP_EXCLUDED into target/generated-sources/app
#  - Debian's aapt makes R for the app and every library package (--extra-packages) and target/resources.ap_
#    with the libraries' assets (threetenabp's time zone data among them)
#  - writes com/android/tools/test_config.properties, Robolectric's way of finding manifest and resources
set -euo pipefail
T=$1; B=$(cd "$(dirname "$0")/.." && pwd)
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
PKG=$(grep -oE 'package="[^"]+"' "$B/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
GEN=$T/generated-sources/r; APP=$T/generated-sources/app; X=$T/aar-x
mkdir -p "$GEN" "$T/classes" "$T/test-classes" "$X"

# 1. AARs: res fixed for aapt v1 once, classes unpacked once
S=(); PK=(); ASSETS=$T/assets; rm -rf "$ASSETS"; mkdir -p "$ASSETS"
unpack() { # aar dest-classes
  local f=$1 d="$X/$(basename "$1" .aar)"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    [ -d "$d/res" ] && python3 "$B/build/aarfix.py" "$X/.attrfmt.json" "$d/res"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' || true; fi; done
    touch "$d/.done"
  fi
}
for f in "$T"/aar/*.aar; do
  [ -e "$f" ] || continue
  unpack "$f" "$T/classes"
  d="$X/$(basename "$f" .aar)"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && S+=(-S "$d/res")
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$ASSETS/"; fi
  if [ -s "$d/R.txt" ]; then
    p=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2); [ -n "$p" ] && PK+=("$p")
  fi
done
for f in "$T"/aar-test/*.aar; do
  [ -e "$f" ] || continue
  [ -e "$T/aar/$(basename "$f")" ] || unpack "$f" "$T/test-classes"
done

# 2. the app's sources without the excluded files
rm -rf "$APP"; mkdir -p "$APP"
EXCL=$(mktemp); printf '%s\n' "${APP_EXCLUDED:-}" | sed 's/^[[:space:]]*//;s/[[:space:]]*$//' | grep -v '^$' > "$EXCL" || true
(cd "$B/src/main/java" && find . -type f | sed 's|^\./||' | grep -vxFf "$EXCL" | while IFS= read -r f; do
  mkdir -p "$APP/$(dirname "$f")"; cp "$f" "$APP/$f"; done)
rm -f "$EXCL"

# 3. R and the resource table. The checked-in com/brinerex/menuitem/R.java stays: res/values/public.xml pins
#    the ids it holds. androidx/cardview/R.java stands twice: its attr ids (type 0x04) can't be pinned, as
#    aapt v1 makes attr the first type (0x01), so aapt's androidx.cardview.R is built and the copy is left out.
rm -f "$APP/androidx/cardview/R.java"
EXTRA=$(printf '%s\n' "${PK[@]}" | sort -u | grep -vx -e "$PKG" | paste -sd: -)
RES=(-S "$B/src/main/res"); [ -d "$B/stubs/res" ] && RES+=(-S "$B/stubs/res")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$GEN" -M "$B/src/main/AndroidManifest.xml" "${RES[@]}" "${S[@]}" \
  -A "$ASSETS" -I "$FW" ${EXTRA:+--extra-packages "$EXTRA"} -F "$T/resources.ap_"

# 4. Robolectric's build-system API
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
P
