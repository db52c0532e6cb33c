#!/usr/bin/env bash
# Args: <basedir> <main-aar-list> <all-aar-list>  (lists from dependency:build-classpath)
set -euo pipefail
BASE=$(cd "$1" && pwd); MAIN_LIST=$2; ALL_LIST=$3
T=$BASE/target; OUT=$T/android; GEN=$T/generated-sources/r
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "android-res.sh: aapt missing (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PKG=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t MAIN < <(split "$MAIN_LIST")
mapfile -t ALL < <(split "$ALL_LIST")
rm -rf "$OUT/aars" "$GEN"; mkdir -p "$OUT/aars" "$GEN" "$T/classes" "$T/test-classes"
aardir() { local p=${1%/*}; p=${p%/*}; p=${p%/*}; echo "$OUT/aars/${p##*/}.$(basename "$1" .aar)"; }
explode() { # aar dest-classes-dir
  local d; d=$(aardir "$1")
  mkdir -p "$d"; unzip -qo "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; fi
  done
  return 0
}
for a in "${MAIN[@]}"; do explode "$a" "$T/classes"; done
for a in "${ALL[@]}"; do
  case " ${MAIN[*]} " in *" $a "*) ;; *) explode "$a" "$T/test-classes";; esac
done
S_ARGS=(-S "$BASE/src/main/res"); PKGS=()
for a in "${MAIN[@]}"; do
  d=$(aardir "$a")
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then S_ARGS+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ "$p" != "$APP_PKG" ] && PKGS+=("$p")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | awk '!seen[$0]++' | paste -sd: -)
A_ARGS=(); [ -d "$BASE/src/main/assets" ] && A_ARGS=(-A "$BASE/src/main/assets")
"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" "${S_ARGS[@]}" "${A_ARGS[@]}" \
  -I "$FRAMEWORK_RES" -J "$GEN" --extra-packages "$EXTRA" \
  -F "$OUT/resources.ap_"
CFG=$OUT/test-config/com/android/tools; mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
