#!/bin/sh
# Android step of the Maven build (run by exec-maven-plugin in generate-sources, from ${basedir},
# after dependency:build-classpath wrote target/aars.txt). Needs: apt-get install aapt android-framework-res unzip
#  1. unzips every .aar (direct and transitive, any scope) and merges its classes.jar (+ libs/*.jar) into target/classes
#  2. aapt2 compile + link: src/main/res over every aar's res/ -> target/resources.ap_ (binary resources for Robolectric)
#     and R.java for the app package plus every aar package that has an R.txt, compiled straight into target/classes
#  3. writes com/android/tools/test_config.properties (Robolectric's build-system API) into target/test-classes
#  4. copies src/main/assets to target/assets and makes each src/main/sql/<name>.sql into target/assets/databases/<name>.db
set -eu
T=target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
# Up to date? (aars.txt is only rewritten by build-classpath when the classpath changes)
STAMP=$T/classes/.android-prepared
if [ -f $STAMP ] && [ -f $T/test-classes/com/android/tools/test_config.properties ] &&
   [ -z "$(find src/main/res src/main/assets src/main/sql $MANIFEST $T/aars.txt "$0" -newer $STAMP 2>/dev/null | head -1)" ]; then
  exit 0
fi
rm -f $STAMP
rm -rf $T/aar $T/flat $T/generated-sources/r $T/classes $T/assets   # a fresh target/classes: no stale library classes
mkdir -p $T/aar $T/flat $T/generated-sources/r $T/classes $T/test-classes/com/android/tools src/main/assets
cp -r src/main/assets $T/assets && mkdir -p $T/assets/databases
for sql in src/main/sql/*.sql; do [ -f "$sql" ] || continue
  python3 -c 'import sqlite3,sys; c=sqlite3.connect(sys.argv[2]); c.executescript(open(sys.argv[1],encoding="utf-8").read()); c.commit()' \
    "$sql" "$T/assets/databases/$(basename "$sql" .sql).db"
done
pkgs=""; overlays=""
for aar in $(tr ':' ' ' < $T/aars.txt); do
  n=$(basename "$aar" .aar); d=$T/aar/$n
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi; done
  if [ -d "$d/res" ]; then
    aapt2 compile --dir "$d/res" -o $T/flat/$n.zip
    overlays="-R $T/flat/$n.zip $overlays"     # reversed: the first (nearest) dependency is applied last and wins
  fi
  if [ -s "$d/R.txt" ]; then                   # the library's code uses <its package>.R
    pkgs="$pkgs${pkgs:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip
# shellcheck disable=SC2086
aapt2 link -o $T/resources.ap_ -I "$FW" --manifest $MANIFEST -A $T/assets --auto-add-overlay \
  $overlays -R $T/flat/app.zip --java $T/generated-sources/r ${pkgs:+--extra-packages $pkgs}
javac -nowarn --release 8 -encoding UTF-8 -d $T/classes $(find $T/generated-sources/r -name '*.java')
B=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$B/$MANIFEST
android_merged_assets=$B/$T/assets
android_resource_apk=$B/$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $MANIFEST | head -1)
PROPS
touch $STAMP
