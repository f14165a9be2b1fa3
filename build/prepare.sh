#!/usr/bin/env bash
# Build step run by the pom (antrun, generate-sources): unpacks the AARs that copy-dependencies left in
# target/aars, puts their classes into target/classes, and makes R (and ButterKnife's R2 copies) with aapt.
set -euo pipefail
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES="com.torrelix.operations com.example.base_lib com.torrelix.daily com.torrelix.login com.torrelix.me com.torrelix.message com.torrelix.photovoltaic"
R2_PACKAGES="com/torrelix/login com/torrelix/me com/torrelix/photovoltaic"

mkdir -p "$T/classes" "$T/aars-unpacked" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res_args=(-S src/main/res)
extra=$(echo $APP_PACKAGES | tr ' ' ':')
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aars-unpacked/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir" -x '*/' || [ $? -eq 11 ]
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ ! -f "$jar" ] || unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*' '*/' || [ $? -eq 11 ]
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    extra="$extra:$pkg"
  fi
done

assets=src/main/assets
[ -d "$assets" ] || { assets="$T/empty-assets"; mkdir -p "$assets"; }
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -A "$assets" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"

for p in $R2_PACKAGES; do
  sed 's/public final class R {/public final class R2 {/' "$T/generated-sources/r/$p/R.java" > "$T/generated-sources/r/$p/R2.java"
done

echo "android_resource_apk=$(cd "$T" && pwd)/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
