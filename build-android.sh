#!/bin/bash
# Unpacks the AARs copied by maven-dependency-plugin, then runs Debian's aapt (v1) once to
# produce R.java for the app package, the extra app packages and every AAR package, plus the
# resources APK Robolectric loads (binary resources mode), and test_config.properties.
# Usage: build-android.sh WORK_DIR MANIFEST APP_RES_DIR EXTRA_PKGS(:-separated) FRAMEWORK_RES AAPT ASSETS_DIR
set -euo pipefail
WORK=$1 MANIFEST=$2 APP_RES=$3 EXTRA_PKGS=$4 FRAMEWORK_RES=$5 AAPT=${6:-aapt} ASSETS=${7:-}

rm -rf "$WORK/aar" "$WORK/aar-classes" "$WORK/r-java" "$WORK/test-config" "$WORK/resources.ap_"
mkdir -p "$WORK/aar" "$WORK/aar-classes" "$WORK/r-java"

res_args=(-S "$APP_RES")          # first -S wins on duplicates: the app overrides libraries
packages=$EXTRA_PKGS
rtxt_checks=()
for aar in "$WORK"/aars/*.aar; do
  [ -e "$aar" ] || continue
  dir=$WORK/aar/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  # library classes (AAR classes.jar carries no R classes) -> one directory on the classpath
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$WORK/aar-classes"; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt2-only shorthand <id name="x"/> -> aapt1 syntax <item type="id" name="x"/>
    find "$dir/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  # the library's R class is needed if it has an R.txt with symbols
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    packages=${packages:+$packages:}$pkg
    # an AAR without res/ of its own (firebase-common) lists its build's dependencies' symbols
    if [ -d "$dir/res" ]; then rtxt_checks+=("$pkg=$dir/R.txt"); fi
  fi
done

"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" -I "$FRAMEWORK_RES" \
  --extra-packages "$packages" ${ASSETS:+-A "$ASSETS"} \
  -J "$WORK/r-java" -F "$WORK/resources.ap_"

# safety net: every symbol a library's R.txt promises must exist in its generated R class
for check in "${rtxt_checks[@]}"; do
  pkg=${check%%=*} rtxt=${check#*=}
  awk 'FNR == NR {
         if ($0 ~ /public static final class /) cls = $5
         else if (match($0, /public static (final )?int(\[\])? [A-Za-z0-9_]+/)) {
           n = split(substr($0, RSTART, RLENGTH), w, " "); have[cls "." w[n]] = 1 }
         next }
       !(($2 "." $3) in have) { print "missing " $2 "." $3 " (" FILENAME ")"; bad = 1 }
       END { exit bad }' "$WORK/r-java/${pkg//.//}/R.java" "$rtxt"
done

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
mkdir -p "$WORK/test-config/com/android/tools"
cat > "$WORK/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$WORK/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "build-android.sh: R for $app_pkg:$packages; $(ls "$WORK/aars" | wc -l) AARs; $WORK/resources.ap_"
