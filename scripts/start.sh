#!/usr/bin/env bash
# Starts the app under Robolectric as its host: the launcher activity from the manifest goes
# through its lifecycle; its screen is written to target/start/screen.png and its texts printed.
set -eu
cd "$(dirname "$0")/.."
exec bash scripts/with-server.sh mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false "$@"
