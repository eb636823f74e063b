#!/usr/bin/env bash
# Builds the stand-in for the native library "native-lib" (stubs/native/native-lib.c, see its head)
# into <target>/native/libnative-lib.so with the machine's gcc and libopus; the tests find it through
# -Djava.library.path=<target>/native. Usage: build.sh <target dir>
set -euo pipefail
target=$1
here=$(cd "$(dirname "$0")" && pwd)
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
[ -f "$java_home/include/jni.h" ] || { echo "stubs/native/build.sh: no jni.h under $java_home/include (set JAVA_HOME to a JDK)" >&2; exit 1; }
command -v gcc >/dev/null || { echo "stubs/native/build.sh: gcc is missing (apt-get install gcc)" >&2; exit 1; }
mkdir -p "$target/native"
gcc -shared -fPIC -O2 -Wall -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$target/native/libnative-lib.so" "$here/native-lib.c" -lpthread -lopus
