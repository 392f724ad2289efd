#!/usr/bin/env bash
# Runs at generate-sources (exec-maven-plugin). Inputs: target/aar-files/*.aar (copied by
# maven-dependency-plugin). Outputs:
#   target/aars/<aar>/            each AAR unpacked (res/, AndroidManifest.xml, classes.jar, ...)
#   target/classes/               classes.jar + libs/*.jar of every AAR unpacked (compile + test class path)
#   target/test-classes/          the same for test-scope AARs (target/aar-files-test/*.aar)
#   target/generated-sources/r/   R.java: the app's (aapt -J) and one per library package (lib-r.awk)
#   target/resources.ap_          binary resources (resources.arsc, compiled XML, assets) for Robolectric
# Needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res).
set -euo pipefail
shopt -s nullglob
BASEDIR=${1:?basedir}; BUILD=${2:?build dir}; JAVA_HOME_DIR=${3:-${JAVA_HOME:-}}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
JAR=jar; [ -n "$JAVA_HOME_DIR" ] && [ -x "$JAVA_HOME_DIR/bin/jar" ] && JAR="$JAVA_HOME_DIR/bin/jar"
FRAMEWORK_API=29   # Debian's aapt/framework-res are Android 10
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# Rewrite aapt2-era library resources into what aapt (v1, Android 10) accepts.
fix_res() {
  local res=$1 sedf vals
  vals=("$res"/values*/*.xml)
  # aapt2 resolves forward @id/ references in layouts, aapt (v1) only @+id/
  for d in "$res"/layout*; do sed -i 's#"@id/#"@+id/#g' "$d"/*.xml; done
  [ ${#vals[@]} -gt 0 ] || return 0   # no values files (multidex): nothing else to rewrite
  # <macro> (Material 1.9+; 1.6.0 has none): inline every @macro/NAME reference, drop the definitions
  sedf=$(mktemp)
  cat "${vals[@]}" | { grep -oE '<macro name="[^"]+">[^<#]*</macro>' || true; } \
    | sed -E 's|<macro name="([^"]+)">([^<#]*)</macro>|s#@macro/\1([^A-Za-z0-9_.])#\2\\1#g|' > "$sedf"
  if [ -s "$sedf" ]; then
    { grep -rlE '@macro/' "$res" || true; } | xargs -r sed -E -i -f "$sedf"
    sed -E -i '/<macro name=/d' "${vals[@]}"
  fi
  rm -f "$sedf"
  # <id name="x"/> -> <item type="id" name="x"/>; no format= on android: attrs in styleables;
  # android:lStar (API 31) -> private attr android_lStar, so R.styleable.ColorStateListItem_android_lStar,
  # which androidx.core's classes read, still exists
  sed -E -i \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e 's#<attr name="android:lStar"\s*/>#<attr format="float" name="android_lStar"/>#g' \
    "${vals[@]}"
}

AARS="$BUILD/aars"; CLASSES="$BUILD/classes"; GEN="$BUILD/generated-sources/r"
STAMP="$BUILD/android-res.stamp"; MARK="$CLASSES/META-INF/aar-classes.txt"; TMARK="$BUILD/test-classes/META-INF/aar-classes.txt"
# up to date? (nothing newer than the last run; the AAR classes still in target/classes)
if [ -f "$STAMP" ] && [ -f "$MARK" ] && [ -f "$TMARK" ] && [ -f "$BUILD/resources.ap_" ] && [ -z "$(find "$BASEDIR/pom.xml" "$BASEDIR/build-tools" \
     "$BASEDIR/src/main/AndroidManifest.xml" "$BASEDIR/src/main/res" "$BASEDIR/src/main/assets" \
     "$BUILD/aar-files" "$BUILD/aar-files-test" -newer "$STAMP" -print -quit 2>/dev/null)" ]; then
  echo "android resources and AAR classes up to date"; exit 0
fi
rm -rf "$AARS" "$GEN"; mkdir -p "$AARS" "$CLASSES" "$GEN" "$CLASSES/META-INF"
: > "$MARK"

declare -A lib_rtxt=(); resdirs=(); assetdirs=()
for aar in "$BUILD"/aar-files/*.aar; do
  name=$(basename "$aar" .aar); dir="$AARS/$name"; mkdir -p "$dir"
  (cd "$dir" && "$JAR" xf "$aar")
  echo "$name" >> "$MARK"
  # 1. library classes onto the class path: unpack into target/classes
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$CLASSES" && "$JAR" xf "$j"); fi
  done
  # 2. resources: drop configurations newer than aapt's framework (-v30 and up), rename android:lStar
  if [ -d "$dir/res" ]; then
    if [ "${ANDROID_RES_FIX:-1}" = 1 ]; then
      for d in "$dir"/res/*-v[0-9]*; do
        v=${d##*-v}
        if [[ "$v" =~ ^[0-9]+$ ]] && [ "$v" -gt "$FRAMEWORK_API" ]; then rm -rf "$d"; fi
      done
      fix_res "$dir/res"
    fi
    if [ -n "$(ls -A "$dir/res")" ]; then
      resdirs+=("$dir/res")
      pkg=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      # a library needs an R class only if it has resources (R.txt not empty)
      if [ -s "$dir/R.txt" ]; then lib_rtxt[$pkg]="${lib_rtxt[$pkg]:-} $dir/R.txt"; fi
    fi
  fi
  if [ -d "$dir/assets" ]; then assetdirs+=("$dir/assets"); fi
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"

# test-scope AARs (androidx.test:monitor, espresso-idling-resource from Robolectric): classes only
TEST_CLASSES="$BUILD/test-classes"; mkdir -p "$TEST_CLASSES"
for aar in "$BUILD"/aar-files-test/*.aar; do
  name=$(basename "$aar" .aar); dir="$AARS/test/$name"; mkdir -p "$dir"
  (cd "$dir" && "$JAR" xf "$aar")
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$TEST_CLASSES" && "$JAR" xf "$j"); fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then echo "warning: test AAR $name has resources; not linked" >&2; fi
done
rm -f "$TEST_CLASSES/META-INF/MANIFEST.MF"
mkdir -p "$TEST_CLASSES/META-INF"; ls "$BUILD"/aar-files-test > "$TMARK"

# merged assets: app assets + library assets
MERGED_ASSETS="$BUILD/merged-assets"; rm -rf "$MERGED_ASSETS"; mkdir -p "$MERGED_ASSETS"
for a in "${assetdirs[@]}" "$BASEDIR/src/main/assets"; do if [ -d "$a" ]; then cp -r "$a"/. "$MERGED_ASSETS"/; fi; done

RTXT="$BUILD/r-txt"; RAPP="$BUILD/r-app"; rm -rf "$RTXT" "$RAPP"; mkdir -p "$RTXT" "$RAPP"
args=(package -f -m --no-crunch --auto-add-overlay --no-version-vectors
      -M "$BASEDIR/src/main/AndroidManifest.xml"
      -I "$FRAMEWORK_RES"
      -S "$BASEDIR/src/main/res")
for r in "${resdirs[@]}"; do args+=(-S "$r"); done
args+=(-A "$MERGED_ASSETS" -J "$RAPP" --output-text-symbols "$RTXT" -F "$BUILD/resources.ap_")
echo "aapt: app res + ${#resdirs[@]} library res dirs"
"$AAPT" "${args[@]}"
# the app's R (all resources, constant ids) ...
cp -r "$RAPP"/. "$GEN"/
# ... and one small R per library package, holding only that library's symbols (as AGP does)
for pkg in "${!lib_rtxt[@]}"; do
  out="$GEN/${pkg//.//}"; mkdir -p "$out"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" -f "$BASEDIR/build-tools/lib-r.awk" "$RTXT/R.txt" ${lib_rtxt[$pkg]} > "$out/R.java"
done
echo "R.java for the app and ${#lib_rtxt[@]} library packages: ${!lib_rtxt[*]}"
touch "$STAMP"
