#!/usr/bin/env bash
# Run by the build (pom.xml): puts the classes of each AAR in target/aars.txt into target/classes,
# and has Debian's aapt merge src/main/res with the AARs' res/ into target/app.ap_, which
# Robolectric reads, and write R for the app and for each AAR's package under target/r.
set -eu
cd "$(dirname "$0")/target"
mkdir -p aar r
res=(-S ../src/main/res) packages=() n=0
for aar in $(tr : ' ' < aars.txt); do
  n=$((n + 1))
  unzip -qo "$aar" -d aar/$n
  [ -f aar/$n/classes.jar ] && unzip -qo aar/$n/classes.jar -d classes
  [ -d aar/$n/res ] && res+=(-S aar/$n/res)
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/$n/AndroidManifest.xml)")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F app.ap_ \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
