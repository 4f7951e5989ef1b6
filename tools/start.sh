#!/usr/bin/env bash
# Starts the program: the backend stand-in on 127.0.0.1:PORT, then the app's launcher under
# Robolectric against it (src/test/java/cn/milafen/android/AppStart.java): it saves a PNG of the
# screen to target/screenshots/launcher.png and prints the screen's texts.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT="${1:-8765}"
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dbackend.port="$PORT" -Dsurefire.useFile=false -DtrimStackTrace=false
