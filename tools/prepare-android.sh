#!/usr/bin/env bash
# Build step run by Maven at generate-sources (pom.xml, exec plugin): puts the AARs' classes on the
# class paths, compiles the app's and the AARs' resources with Debian's aapt into R classes and a
# resource package, and points Robolectric at them.
set -euo pipefail
app_package=$1
cd "$(dirname "$0")/.."
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk

# A build without clean would otherwise keep classes that kapt's factories no longer match.
rm -rf "$target/classes" "$target/kotlin-classes" "$target/aar-test-classes" "$target/res"
mkdir -p "$target/classes" "$target/aar-test-classes" "$target/res" "$target/generated-sources/r"

unpack_classes() { # aar, destination
  local tmp
  tmp=$(mktemp -d)
  unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [[ -f $jar ]] && unzip -q -o "$jar" -d "$2"
  done
  rm -rf "$tmp"
}

# aapt v1 reads neither the newer id nor the android: attribute forms, nor navigation resources.
patch_res() { # res folder
  if [[ -d $1/navigation ]]; then
    mkdir -p "$1/xml"
    mv "$1"/navigation/* "$1/xml/"
    rmdir "$1/navigation"
  fi
  find "$1" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' -e 's#@navigation/#@xml/#g' {} +
}

packages=()
res_args=()
for aar in "$target"/aars/main/*.aar; do
  name=$(basename "$aar" .aar)
  unpack_classes "$aar" "$target/classes"
  unzip -q -o "$aar" 'AndroidManifest.xml' 'res/*' -d "$target/res/$name" 2>/dev/null || true
  packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$target/res/$name/AndroidManifest.xml" | head -n 1)")
  if [[ -d $target/res/$name/res ]]; then
    patch_res "$target/res/$name/res"
    res_args+=(-S "$target/res/$name/res")
  fi
done
for aar in "$target"/aars/test/*.aar; do
  unpack_classes "$aar" "$target/aar-test-classes"
done
rm -f "$target"/aar-test-classes/META-INF/*.kotlin_module

# Kotlin 1.7 cannot read modules written with metadata 2 or later (databinding-ktx's).
for module in "$target"/classes/META-INF/*.kotlin_module; do
  [[ -f $module ]] || continue
  major=$(od -An -j4 -N4 -tu1 "$module" | awk '{print $4}')
  if (( major >= 2 )); then rm -f "$module"; fi
done

cp -r src/main/res "$target/res/app"
patch_res "$target/res/app"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S "$target/res/app" "${res_args[@]}" -I "$framework" -J "$target/generated-sources/r" \
  --custom-package "$app_package" --extra-packages "$extra" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
EOF
