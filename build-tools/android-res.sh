#!/bin/bash
# Android resources and AAR classes for a plain-Maven build (no Gradle, no Android SDK).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every
# AAR dependency to <build>/aar-files.
#   1. unpack each AAR to <build>/aar/<name>/
#   2. unzip each AAR's classes.jar (and libs/*.jar) into <build>/classes, so that javac,
#      kotlinc and surefire all see them (target/classes is on every class path)
#   3. patch aapt2-only syntax in the AAR values files so Debian's aapt 1 accepts them
#   4. aapt 1: resources.ap_ (binary resources + manifest + assets, read by Robolectric)
#      and R.java for the app and for every AAR package (--extra-packages)
#   5. write com/android/tools/test_config.properties into <build>/test-classes
# usage: android-res.sh <project basedir> <build dir> [extra R packages, colon-separated]
set -euo pipefail

BASE=$1
OUT=$2
EXTRA_R_PACKAGES=${3:-}   # more packages that need a copy of the app's R (e.g. old module packages)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
AAR_FILES=$OUT/aar-files
AAR_DIR=$OUT/aar
GEN=$OUT/generated-sources/aapt
EXTRA_RES=$OUT/aapt-extra-res

command -v aapt >/dev/null || { echo "android-res.sh: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FW" ] || { echo "android-res.sh: $FW not found (apt-get install android-framework-res)" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-res.sh: unzip not found (apt-get install unzip)" >&2; exit 1; }

rm -rf "$AAR_DIR" "$GEN" "$EXTRA_RES"
mkdir -p "$AAR_DIR" "$GEN" "$EXTRA_RES/values" "$OUT/classes" "$OUT/test-classes/com/android/tools"

# 1 + 2: unpack AARs; their classes go into target/classes
shopt -s nullglob
for aar in "$AAR_FILES"/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$AAR_DIR/$name"
  for jar in "$AAR_DIR/$name"/classes.jar "$AAR_DIR/$name"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$OUT/classes"; fi
  done
done

# 3: aapt 1 cannot read some things that aapt 2 accepts
#  - resource dirs for API 30+ (-v30, -v31 ...) use framework attributes/colours that the
#    Android 10 framework-res.apk lacks: drop them (the base resources remain)
find "$AAR_DIR" -mindepth 3 -maxdepth 3 -type d -path '*/res/*' -regex '.*-v[3-9][0-9]$' -exec rm -rf {} +
#  - <id name="x"/>                     -> <item type="id" name="x"/>
#  - <attr name="android:x" format=".."/> inside declare-styleable: aapt 1 says "already defined"
#  - <dimen name="x">30%</dimen>        -> fraction item ("Fraction types not allowed")
find "$AAR_DIR" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
#  - layouts that refer to @id/x before the @+id/x that creates it: declare every id up front
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$AAR_DIR"/*/res "$RES" 2>/dev/null \
    | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'
} > "$EXTRA_RES/values/aar_ids.xml"

# 4a: aapt 1 always numbers the type 'attr' 0x01 ("First type is not attr!" otherwise). When
# public.xml pins attrs to another type id T (ids fixed by an earlier aapt 2 build), run aapt on
# a copy of the resources whose public.xml has T and 0x01 exchanged, and exchange them back in
# aapt's output afterwards (swap-res-types.py).
APP_RES=$RES
swap=""
if [ -f "$RES/values/public.xml" ]; then
  t=$(grep 'type="attr"' "$RES/values/public.xml" | grep -oiE 'id="0x7f[0-9a-f]{2}' | head -1 | cut -c9-10 | tr A-F a-f || true)
  if [ -n "$t" ] && [ "$t" != "01" ]; then
    swap=$t
    APP_RES=$OUT/aapt-app-res
    rm -rf "$APP_RES"
    cp -r "$RES" "$APP_RES"
    sed -i -E -e 's/"0x7[fF]01([0-9a-fA-F]{4})"/"0x7fSWAP\1"/g' \
              -e "s/\"0x7[fF]$t([0-9a-fA-F]{4})\"/\"0x7f01\\1\"/g" \
              -e "s/\"0x7fSWAP([0-9a-fA-F]{4})\"/\"0x7f$t\\1\"/g" "$APP_RES/values/public.xml"
  fi
fi

# 4b: aapt 1. First -S wins on conflicts: app resources, then the AARs, then the generated ids.
args=(-S "$APP_RES")
packages=()
for d in "$AAR_DIR"/*; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  [ -d "$d/assets" ] && args+=(-A "$d/assets")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && packages+=("$p")
  fi
done
args+=(-S "$EXTRA_RES")
[ -d "$ASSETS" ] && args=(-A "$ASSETS" "${args[@]}")
# R classes only for the AAR packages whose R some AAR class refers to (e.g. androidx/core/R$styleable):
# a class file names them as plain strings, so a fixed-string grep over the classes finds them all.
printf '%s/R$\n' "${packages[@]//.//}" | sort -u > "$OUT/aar-r-patterns.txt"
extra=$(for d in "$AAR_DIR"/*; do
          for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -p "$jar"; done
        done | { grep -aoF -f "$OUT/aar-r-patterns.txt" || true; } | sort -u | sed 's#/R\$$##; s#/#.#g' | paste -sd: -)
[ -n "$EXTRA_R_PACKAGES" ] && extra="$extra:$EXTRA_R_PACKAGES"

aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FW" \
  "${args[@]}" \
  -J "$GEN" --extra-packages "$extra" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

if [ -n "$swap" ]; then
  python3 "$BASE/build-tools/swap-res-types.py" 01 "$swap" "$OUT/resources.ap_" "$OUT/R.txt" $(find "$GEN" -name R.java)
  echo "android-res.sh: resource types 0x01 and 0x$swap exchanged after aapt (attr is 0x$swap)"
fi

# ButterKnife's R2 (constant ids for @BindView in com.daltatix.vfit): a copy of the app's R
sed 's/^public final class R {/public final class R2 {/' "$GEN/com/daltatix/vfit/R.java" > "$GEN/com/daltatix/vfit/R2.java"

# 5: tell Robolectric where the manifest and the binary resources are
app_package=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$app_package
EOF
echo "android-res.sh: $(ls "$AAR_FILES" | wc -l) AARs, R for $app_package and $(tr : "\n" <<<"$extra" | grep -c .) more packages, resources.ap_ $(stat -c %s "$OUT/resources.ap_") bytes"
