#!/usr/bin/env bash
# Unpacks the AAR dependencies (copied by Maven to target/aar-files), puts their classes on the
# class paths and generates R (app, base library and every AAR package) with aapt.
set -e
t=target
fw=${1:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aars
for f in $t/aar-files/*.aar; do
  d=$t/aars/$(basename $f .aar)
  [ -d $d ] || unzip -qo $f -d $d
done
for d in $t/aars/*/; do
  out=$t/classes
  case $(basename $d) in androidx.test*) out=$t/test-classes;; esac
  if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d $out; fi
done
pkgs=$(for m in $t/aars/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' $m | head -1; done | sort -u | paste -sd:)
res=""
for d in $t/aars/*/res; do [ -d $d ] && res="$res -S $d"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I $fw -J $t/generated-sources/r -F $t/app.ap_ --extra-packages $pkgs:com.att.amzlibra
