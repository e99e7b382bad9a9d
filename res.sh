#!/bin/sh
# Unpacks the AARs onto the classpath and makes R with Debian's aapt (see README).
set -e
cd target
for a in aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
done
sed -i -e 's/<id /<item type="id" /' -e '/android:lStar/d' aar/*/res/values*/*.xml 2>/dev/null || true
res=; pkgs=
for d in aar/*/; do
  [ -d "$d/res" ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs="$pkgs${pkgs:+:}$p"
done
# R constants are inlined: drop the app classes so that javac compiles them against the new R.
rm -rf gen classes/com/lorretec classes/com/github test-classes; mkdir -p gen classes
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -J gen -F res.apk
javac -nowarn -d classes $(find gen -name R.java)
