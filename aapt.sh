#!/bin/bash
# Makes R.java for the app and every library package, and the binary resources (.ap_) that Robolectric loads.
# usage: aapt.sh TARGET_DIR R_OUT_DIR AP_FILE FRAMEWORK_RES_APK
# The libraries are unpacked under TARGET_DIR/aar/**/x (AARs) and TARGET_DIR/pulltorefresh/x (apklib).
set -euo pipefail
TARGET=$1; R_DIR=$2; AP=$3; FW=$4
BASE=$(cd "$(dirname "$0")" && pwd)
S_ARGS=(-S "$BASE/src/main/res")
PKGS=()
while IFS= read -r d; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S_ARGS+=(-S "$d/res")
  fi
  # an R class for every library package (libraries reference their own R even with few resources)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done < <( (find "$TARGET/aar" -type d -name x; echo "$TARGET/pulltorefresh/x") | sort)
EXTRA=$(printf "%s\n" "${PKGS[@]}" | sort -u | paste -sd: -)
mkdir -p "$R_DIR"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${S_ARGS[@]}" \
  -I "$FW" \
  --extra-packages "$EXTRA" \
  -J "$R_DIR" \
  -F "$AP"
