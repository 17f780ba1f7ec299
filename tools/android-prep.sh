#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources). It
#  1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath),
#  2. puts each AAR's classes.jar (and libs/*.jar) into target/classes (main AARs) or
#     target/test-classes (test-only AARs), so both class paths see them,
#  3. runs Debian's aapt v1 on src/main/res plus every AAR's res/ (app first, so it wins),
#     linked against framework-res.apk, writing R.java for the app and for every library
#     package (--extra-packages) and a resource apk for Robolectric,
#  4. writes com/android/tools/test_config.properties, which tells Robolectric where the
#     manifest, the resource apk (with resources and assets) and the R package are.
#  5. (if src/main/aidl has .aidl files) generates their Java with Debian's aidl tool.
# Environment: TARGET_DIR, MAIN_DIR (required); FRAMEWORK_RES, AAPT, FRAMEWORK_EXTRA_ATTRS (optional).
set -euo pipefail

T=${TARGET_DIR:?TARGET_DIR not set}
M=${MAIN_DIR:?MAIN_DIR not set}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

die() { echo "android-prep: $*" >&2; exit 1; }
command -v "$AAPT" >/dev/null 2>&1 || die "'$AAPT' not found (apt-get install aapt android-framework-res)"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES not found (apt-get install android-framework-res)"
command -v unzip >/dev/null 2>&1 || die "unzip not found (apt-get install unzip)"
[ -f "$M/AndroidManifest.xml" ] || die "$M/AndroidManifest.xml not found"

# dependency:build-classpath writes one line, entries separated by ':'
# (the file has no final newline: add one, or `read` drops the last AAR)
aar_list() { if [ -s "$1" ]; then { tr ':' '\n' < "$1"; echo; } | sed '/^[[:space:]]*$/d'; fi; }

# AARs are built for aapt2; rewrite the two constructs of their values XML that aapt v1 rejects:
#  <id name="x"/>                          -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  <attr format="f" name="android:x"/>     -> <attr name="android:x"/>     ("Attribute "android:x" has already been defined")
normalize_values() {
  local f
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E \
      -e 's#<id[[:space:]]+name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id[[:space:]]+name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
      -e '/<attr[[:space:]][^>]*name="android:/ s#[[:space:]]format="[^"]*"##' \
      "$f"
  done
}

manifest_package() { grep -o 'package="[^"]*"' "$1" 2>/dev/null | head -n 1 | cut -d'"' -f2 || true; }

# unpack_aars LIST_FILE UNPACK_DIR CLASSES_DIR; sets RES_DIRS and PACKAGES
unpack_aars() {
  local list=$1 dir=$2 classes=$3 aar name d pkg j
  rm -rf "$dir"; mkdir -p "$dir" "$classes"
  while IFS= read -r aar; do
    [ -f "$aar" ] || die "AAR not found: $aar"
    name=$(basename "$aar" .aar)
    d="$dir/$name"
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$classes"; fi
    for j in "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes"; fi
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then normalize_values "$d"; RES_DIRS+=("$d/res"); fi
    pkg=$(manifest_package "$d/AndroidManifest.xml")
    # an R class is only needed for a library that has resources (a non-empty R.txt)
    if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then PACKAGES+=("$pkg"); fi
  done < <(aar_list "$list")
}

RES_DIRS=(); PACKAGES=()
unpack_aars "$T/aar/test-aars.txt" "$T/aar/test" "$T/test-classes"
RES_DIRS=(); PACKAGES=()   # test-only AARs give classes only
unpack_aars "$T/aar/main-aars.txt" "$T/aar/main" "$T/classes"

APP_PACKAGE=$(manifest_package "$M/AndroidManifest.xml")
[ -n "$APP_PACKAGE" ] || die "no package attribute in $M/AndroidManifest.xml"

# library packages, once each, without the app's own
EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | awk -v app="$APP_PACKAGE" 'NF && $0 != app && !seen[$0]++' | paste -sd: -)

# Optional: framework attributes newer than the Android-10 framework-res (e.g. android:lStar,
# API 31, used by androidx.core >= 1.7.0), given as "name=0xID ..." (IDs from android.R.attr of
# android-all). They go into a tiny extra "android" package (aapt -x gives it package id 0x01),
# included after framework-res.apk.
EXTRA_INCLUDE=()
if [ -n "${FRAMEWORK_EXTRA_ATTRS:-}" ]; then
  fx="$T/aar/framework-extra"
  rm -rf "$fx"; mkdir -p "$fx/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$fx/AndroidManifest.xml"
  {
    echo '<resources>'
    for a in $FRAMEWORK_EXTRA_ATTRS; do
      echo "  <attr name=\"${a%%=*}\"/>"
      echo "  <public type=\"attr\" name=\"${a%%=*}\" id=\"${a#*=}\"/>"
    done
    echo '</resources>'
  } > "$fx/res/values/public.xml"
  "$AAPT" package -x -f -M "$fx/AndroidManifest.xml" -S "$fx/res" -F "$fx/framework-extra.apk" >/dev/null
  EXTRA_INCLUDE=(-I "$fx/framework-extra.apk")
fi

ARGS=(package -f -m --auto-add-overlay
      -M "$M/AndroidManifest.xml"
      -I "$FRAMEWORK_RES" "${EXTRA_INCLUDE[@]}"
      -J "$T/generated-sources/aapt"
      -F "$T/robolectric/resources.ap_")
[ -d "$M/res" ] && ARGS+=(-S "$M/res")            # the app's own first: the first match wins
for r in "${RES_DIRS[@]}"; do ARGS+=(-S "$r"); done
[ -d "$M/assets" ] && ARGS+=(-A "$M/assets")
[ -n "$EXTRA" ] && ARGS+=(--extra-packages "$EXTRA")

rm -rf "$T/generated-sources/aapt" "$T/generated-sources/aidl"
mkdir -p "$T/generated-sources/aapt" "$T/generated-sources/aidl" "$T/robolectric"

# AIDL files (src/main/aidl), if any, with Debian's aidl tool
if [ -d "$M/aidl" ] && [ -n "$(find "$M/aidl" -name '*.aidl' -print -quit)" ]; then
  command -v aidl >/dev/null 2>&1 || die "aidl not found (apt-get install aidl)"
  find "$M/aidl" -name '*.aidl' -print0 | xargs -0 aidl --lang=java -I"$M/aidl" -o"$T/generated-sources/aidl"
fi

echo "android-prep: aapt ${#RES_DIRS[@]} library res dirs, R for $APP_PACKAGE and ${EXTRA//:/ }"
# aapt warns once per lookup of an attribute given by FRAMEWORK_EXTRA_ATTRS: those lines are dropped
"$AAPT" "${ARGS[@]}" 2> >(grep -v 'ResourceType W' >&2)

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$M/AndroidManifest.xml
android_resource_apk=$T/robolectric/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
