#!/usr/bin/env bash
# Builds the app and runs its Robolectric tests against the app server stand-in.
set -eu
cd "$(dirname "$0")/.."
exec bash scripts/with-server.sh mvn -B test "$@"
