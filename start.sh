#!/usr/bin/env bash
# Starts the app on Robolectric as Android does (CoreApplication_, then the launcher SplashScreenActivity_),
# with the backend replacement on a loopback port; prints the screen it ends on and saves a screenshot.
# Usage: ./start.sh [screenshot.png]   (Maven's output goes to target/start.log)
set -uo pipefail
cd "$(dirname "$0")"
shot=$(realpath -m "${1:-target/screen.png}")
mkdir -p target
if mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dscreenshot="$shot" > target/start.log 2>&1; then
    grep -E '^(Screen|Screenshot):' target/start.log
else
    tail -40 target/start.log
    exit 1
fi
