#!/bin/bash
# Run by maven-antrun-plugin in generate-sources (see pom.xml). Needs Debian packages aapt,
# android-framework-res and unzip.
#  1. fetches the flat list tools/deps.txt (group:artifact:version:type [test]) through a throw-away
#     pom with no transitive dependencies (androidx POMs carry ranges and AARs typed as jars),
#  2. unzips each jar, and each AAR's classes.jar and libs/*.jar, into target/classes (main) or
#     target/test-classes (test), so kotlinc and surefire see them,
#  3. compiles app + library resources with aapt v1 into target/aapt/resources.apk (used by
#     Robolectric) and R.java for the app and every library package with resources.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/aapt $T/generated-sources/r
mkdir -p $T/deps $T/aar $T/aapt/res $T/generated-sources/r $T/classes $T/test-classes
{
  echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
  echo '<groupId>x</groupId><artifactId>deps</artifactId><version>1</version><dependencies>'
  while read -r coord scope; do
    IFS=: read -r g a v t <<<"$coord"
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type>"
    echo '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
  done < tools/deps.txt
  echo '</dependencies></project>'
} > $T/deps/pom.xml
mvn -B -q -f $T/deps/pom.xml \
  org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies -Dmdep.prependGroupId=true -DoutputDirectory="$PWD/$T/deps/lib"
res=() pkgs=()
skip=(-x '*module-info.class' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA')
while read -r coord scope; do
  IFS=: read -r g a v t <<<"$coord"
  f=$T/deps/lib/$g.$a-$v.$t dest=$T/classes
  [ "$scope" = test ] && dest=$T/test-classes
  if [ "$t" = jar ]; then unzip -q -o "$f" -d "$dest" "${skip[@]}"; continue; fi
  d=$T/aar/$g.$a
  unzip -q "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest" "${skip[@]}"; done
  if [ -s "$d/R.txt" ]; then   # library has resources -> its bytecode references <package>.R
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
  if [ -d "$d/res" ]; then cp -r "$d/res" "$T/aapt/res/$g.$a"; res+=(-S "$T/aapt/res/$g.$a"); fi
done < tools/deps.txt
# aapt v1 fixes: the API-29 framework-res.apk has no android:lStar (API 31): drop it from colour XMLs
# and declare a local attr android_lStar so that androidx.core's R.styleable field still exists;
# AARs built with aapt2 use <id name="x"/>, which aapt v1 wants as <item type="id" .../>.
grep -rlZ 'android:lStar' $T/aapt/res | xargs -0 -r sed -i \
  -e 's/ *android:lStar="[^"]*"//g' -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g'
grep -rlZ '<id ' $T/aapt/res | xargs -0 -r sed -i 's/<id /<item type="id" /g; s#</id>#</item>#g'
# aapt merges no library manifests: the <application> children of these go into the one Robolectric
# reads: ui-test-manifest (ComponentActivity for createComposeRule), camera-camera2 (CameraX's provider).
for a in ui-test-manifest camera-camera2; do
  awk '/<application/ {tag=1} tag {if (/\/>/) {tag=0} else if (/>/) {tag=0; app=1}; next}
       /<\/application>/ {app=0} app' $T/aar/*.$a/AndroidManifest.xml
done | sed -e 's/ *tools:[a-zA-Z]*="[^"]*"//g' -e 's/\${applicationId}/com.lanmevia.smarttools/g' > $T/aapt/children.xml
awk -v f=$T/aapt/children.xml '/<\/application>/ {while ((getline l < f) > 0) print l} {print}' \
  src/main/AndroidManifest.xml > $T/aapt/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M $T/aapt/AndroidManifest.xml -S src/main/res "${res[@]}" -I $FRAMEWORK \
  -J $T/generated-sources/r -F $T/aapt/resources.apk --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
