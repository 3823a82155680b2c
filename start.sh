#!/usr/bin/env bash
# Starts the app on Robolectric as Android does (CoreApplication_, then the launcher SplashScreenActivity_),
# with the backend replacement on a loopback port; prints the screen it ends on and saves a screenshot.
# Usage: ./start.sh [screenshot.png]
set -euo pipefail
cd "$(dirname "$0")"
shot=$(realpath -m "${1:-target/screen.png}")
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dscreenshot="$shot" \
    -Dsurefire.printSummary=false | grep -E '^(Screen|Screenshot):'
