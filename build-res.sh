#!/bin/sh
# Run by exec-maven-plugin at generate-sources: makes R with aapt and unpacks the AARs. $1 = project.build.directory
# target/aar-files/*.aar and target/test-aar-files/*.aar come from maven-dependency-plugin copy-dependencies.
set -eu
T="$1"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN="$T/generated-sources/r"
rm -rf "$GEN" "$T/aars" "$T/test-aars"
mkdir -p "$GEN" "$T/classes" "$T/aars" "$T/test-aars"
# test-only AARs: just their classes.jar, added by surefire's additionalClasspathElements
for f in "$T"/test-aar-files/*.aar; do
  [ -f "$f" ] || continue
  n=$(basename "$f" .aar); mkdir -p "$T/test-aars/$n"
  unzip -qo "$f" classes.jar -d "$T/test-aars/$n"
done
RES="-S src/main/res"
PKGS=""
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d="$T/aars/$n"; mkdir -p "$d"
  unzip -qo "$f" -d "$d" 'classes.jar' 'AndroidManifest.xml' 'res/*' 'libs/*' 'R.txt' 2>/dev/null || true
  # classes of every AAR (and jars under libs/) go into target/classes, so javac and surefire see them
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  # aapt writes an R class for each library package too
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS="$PKGS:$pkg"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES="$RES -S $d/res"; fi
done
PKGS=${PKGS#:}
echo "aapt extra packages: $PKGS"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml $RES \
  -I "$FRAMEWORK" \
  --extra-packages "$PKGS" \
  -J "$GEN" -F "$T/resources.ap_"
