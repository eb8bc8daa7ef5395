#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars (their classes join target/classes), then links
# src/main/res with their resources: R.java for the app and each library, and the apk Robolectric loads.
set -euo pipefail
t=target; res=(-S src/main/res -S $t/compat-res); pk=()
fw=/usr/share/android-framework-res/framework-res.apk
stamp=$t/aapt.stamp
if [ -f $stamp ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $t/aars -newer $stamp -print -quit)" ]; then exit 0; fi
touch $stamp.new  # taken before linking, so a resource written meanwhile links next time
mkdir -p $t/compat-res/values $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
for a in $t/aars/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  # classes, and the .kotlin_module files through which kotlinc sees a library's top-level functions
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/classes -x 'META-INF/*' 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" 'META-INF/*.kotlin_module' -d $t/classes 2>/dev/null || true
  if [ -d "$d/res" ]; then
    bash build/patchres.sh "$d/res"
    res+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pk+=("$p")
done
# framework attributes newer than framework-res (such as lStar) become plain attributes of the same R field name
new=$(grep -rhoE 'name="android:[A-Za-z_]+"' $t/aars/*/res/values*/ 2>/dev/null | sed 's/name="android://; s/"//' | sort -u |
  grep -vxF -f <(aapt dump resources $fw | grep -oE 'android:attr/[A-Za-z_]+' | sed 's#android:attr/##' | sort -u) || true)
{ echo '<resources>'; for a in $new; do echo "  <attr name=\"android_$a\" format=\"float|integer|reference|color|dimension|boolean|string\"/>"; done; echo '</resources>'; } > $t/compat-res/values/attrs.xml
for a in $new; do grep -rlE "android:$a\b" $t/aars/*/res | xargs -r sed -i -E "s#android:$a\b#android_$a#g"; done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I $fw -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pk[*]}" | tr ':' '\n' | sort -u | grep -vx com.app.tgtg | paste -sd:)"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.app.tgtg\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
mv $stamp.new $stamp
