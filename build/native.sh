#!/bin/bash
# Builds the app's native library (src/main/c) for this machine into target/native.
set -e
BASE="$1"; TARGET="$2"
JAVA_HOME="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
mkdir -p "$TARGET/native"
gcc -shared -fPIC -O2 -Wall -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
  -o "$TARGET/native/libhttpEncode.so" "$BASE/src/main/c/httpEncode.c"
