#!/bin/bash
# Android build step (run by Maven at generate-sources): puts the classes of the unpacked AARs on the
# class path, runs aapt over the app's and the libraries' resources (R.java + target/resources.ap_),
# and writes Robolectric's test_config.properties.
set -e
BASE="$1"; TARGET="$2"
AARS="$TARGET/aars"; GEN="$TARGET/generated-sources/r"
mkdir -p "$TARGET/classes" "$TARGET/test-classes/com/android/tools" "$GEN"
RES_ARGS=(); PACKAGES=()
for aar in "$TARGET"/aar-files/*.aar; do
  dir="$AARS/$(basename "$aar" .aar)"
  [ "$aar" -nt "$dir" ] && rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
done
for dir in "$AARS"/*/; do
  name=$(basename "$dir")
  case "$name" in
    monitor|espresso-idling-resource) out="$TARGET/test-classes" ;;
    *) out="$TARGET/classes" ;;
  esac
  [ -f "$dir/classes.jar" ] && { unzip -qo "$dir/classes.jar" -x "META-INF/*" -d "$out" 2>/dev/null || [ $? = 11 ]; }
  if [ "$out" = "$TARGET/classes" ] && [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    RES_ARGS+=(-S "$dir/res")
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay -J "$GEN" -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$EXTRA" -F "$TARGET/resources.ap_"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=com.jalrivio.power.clean.cache
PROPS
