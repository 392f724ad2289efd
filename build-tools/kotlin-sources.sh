#!/usr/bin/env bash
# Runs at generate-sources. kotlin-maven-plugin has no excludes, so it compiles a mirror of
# src/main/java (target/kotlin-src, symlinks) that leaves out the files pom.xml's java-compile
# <exclude> patterns name: kotlinc and javac then see the same sources.
set -euo pipefail
BASEDIR=${1:?basedir}; OUT=${2:?build dir}/kotlin-src
rm -rf "$OUT"; mkdir -p "$OUT"
mapfile -t EX < <(sed -n 's#.*<exclude>\(.*\)</exclude>.*#\1#p' "$BASEDIR/pom.xml" | sed 's#\*\*#*#g')
cd "$BASEDIR/src/main/java"
find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | while read -r f; do
  for e in "${EX[@]}"; do if [[ $f == $e ]]; then continue 2; fi; done
  mkdir -p "$OUT/$(dirname "$f")"; ln -s "$PWD/$f" "$OUT/$f"
done
