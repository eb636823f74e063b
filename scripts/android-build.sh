#!/usr/bin/env bash
# The Android part of the build, run by Maven in generate-sources (pom.xml, "android-resources"):
#  1. unpacks the classes of each AAR dependency into target/classes, and builds the native-lib stand-in;
#  2. compiles the AARs' res/ and src/main/res with Debian's aapt2 and links them against
#     framework-res.apk into target/resources.ap_ (what Robolectric loads);
#  3. writes R for com.valrebex.live and for each package that the code imports R from, and an R with
#     each library's own names for its package, and compiles them into target/classes;
#  4. for the debug build type, writes the debug BuildConfig over the copied sources;
#  5. points Robolectric at the linked resources (test_config.properties).
set -euo pipefail
target=$1
build_type=${2:-release}
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
app_package=com.valrebex.live
# Packages that the code imports the app's R from
r_aliases=app:app.ui:app.resources:app.live.core:app.config:lib.live.sdk:lib.live.core:core.sdk.app:app.stream.core:com.live.app:com.atelind.facecreator:com.valrebex.live.bootstrap

for tool in aapt2 unzip javac python3; do
  command -v $tool >/dev/null || { echo "android-build.sh: $tool is missing (apt-get install aapt unzip)" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "android-build.sh: $framework is missing (apt-get install android-framework-res)" >&2; exit 1; }

aars=$target/aars
work=$target/android
mkdir -p "$work/unpacked" "$work/compiled" "$target/classes"

# 1. AARs: classes into target/classes, res compiled once per AAR version
lib_res=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" || true
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" || true; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$work/compiled/$name.zip"
    fi
  fi
  [ -f "$work/compiled/$name.zip" ] && lib_res+=(-R "$work/compiled/$name.zip")
done

# The native library that the app loads (native-lib): a stand-in built from C (stubs/native)
bash "$root/stubs/native/build.sh" "$target"

# 2. The app's resources, linked last so that they override the libraries'
rm -f "$work/compiled/app.zip"
aapt2 compile --dir "$root/src/main/res" -o "$work/compiled/app.zip"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$work/r-src"
mkdir -p "$work/r-src"
aapt2 link -o "$target/resources.ap_" --manifest "$root/src/main/AndroidManifest.xml" -I "$framework" \
  --auto-add-overlay --no-version-vectors "${lib_res[@]}" -R "$work/compiled/app.zip" "${assets[@]}" \
  --java "$work/r-src" --extra-packages "$r_aliases" --output-text-symbols "$work/R.txt"

# 3. Each library reads its own R: the names of its R.txt with the app's values
python3 - "$work" <<'EOF'
import os, re, sys
work = sys.argv[1]
values = {}
for line in open(os.path.join(work, 'R.txt')):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    values[(typ, name)] = (kind, value)
done = set()
for lib in sorted(os.listdir(os.path.join(work, 'unpacked'))):
    d = os.path.join(work, 'unpacked', lib)
    rtxt, manifest = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
    if not (os.path.exists(rtxt) and os.path.exists(manifest)) or os.path.getsize(rtxt) == 0:
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    if package in done or package == 'com.valrebex.live':
        continue
    done.add(package)
    types = {}
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in values:
            types.setdefault(parts[1], []).append(parts[2])
    out = ['package %s;' % package, 'public final class R {']
    for typ in sorted(types):
        out.append('  public static final class %s {' % typ)
        for name in types[typ]:
            kind, value = values[(typ, name)]
            out.append('    public static %s %s = %s;' % (kind, name, value))
        out.append('  }')
    out.append('}')
    path = os.path.join(work, 'r-src', *package.split('.'))
    os.makedirs(path, exist_ok=True)
    open(os.path.join(path, 'R.java'), 'w').write('\n'.join(out) + '\n')
EOF
find "$work/r-src" -name R.java > "$work/r-files.txt"
javac -nowarn -d "$target/classes" @"$work/r-files.txt"

# 4. Build types: the checked-in app.config.BuildConfig is the release one
if [ "$build_type" = debug ]; then
  sed -i -e 's/DEBUG = false/DEBUG = true/' -e 's/BUILD_TYPE = "release"/BUILD_TYPE = "debug"/' \
    "$target/main-src/app/config/BuildConfig.java"
fi

# 5. Robolectric reads the linked resources, manifest and assets from here
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=$app_package
EOF
