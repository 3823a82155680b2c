#!/usr/bin/env bash
# Unpacks every AAR (classes into target/classes, res/ beside it) and runs Debian's aapt once for the app
# and every library package: R sources into target/generated-sources/r, the resource apk Robolectric loads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aar=$target/aar
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools"
res_args=()
packages=()
for f in "$aar"/*.aar; do
    name=$(basename "$f" .aar)
    dir=$aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$f" 'classes.jar' 'res/*' 'libs/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && { unzip -qq -o "$jar" -x "META-INF/*" -d "$target/classes" || [ $? = 11 ]; }
        done
        # Debian's aapt knows the API-29 framework only: drop core's android:lStar attribute line,
        # and write aapt2's <id> tags the way aapt reads them
        find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i -e '/<attr name="android:lStar"\/>/d' \
            -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    # the old support library is there for its classes alone (slidinguppanel); its resources repeat androidx.core's
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [[ $name != support-compat-* ]]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
apk=$target/resources.ap_
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" --auto-add-overlay --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=app.com.myscoop
PROPS
# aapt dropped android:lStar above; androidx.core reads ColorStateListItem_android_lStar, so put the framework
# attribute (0x01010647) back into that styleable, in id order, in every generated R
python3 - "$gen" <<'PY'
import pathlib, re, sys
for r in pathlib.Path(sys.argv[1]).rglob('R.java'):
    s = r.read_text()
    m = re.search(r'int\[\] ColorStateListItem = \{\s*0x010101a5, 0x0101031f, ', s)
    if not m or 'ColorStateListItem_android_lStar' in s:
        continue
    s = s[:m.end()] + '0x01010647, ' + s[m.end():]
    s = re.sub(r'ColorStateListItem_(alpha|lStar) = (\d+);', lambda g: 'ColorStateListItem_%s = %d;' % (g[1], int(g[2]) + 1), s)
    s = s.replace('public static final int ColorStateListItem_android_alpha = 1;',
                  'public static final int ColorStateListItem_android_alpha = 1;\n        public static final int ColorStateListItem_android_lStar = 2;')
    r.write_text(s)
PY
