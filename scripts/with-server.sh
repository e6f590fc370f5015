#!/usr/bin/env bash
# Runs a command with the app server stand-in (stubs/appserver) up on 127.0.0.1:8765,
# then takes the server down again. Usage: bash scripts/with-server.sh COMMAND...
set -u
cd "$(dirname "$0")/.."
port=8765
java stubs/appserver/AppServer.java "$port" > stubs/appserver/server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null; wait $server 2>/dev/null' EXIT
for i in $(seq 1 120); do
  if curl -s -o /dev/null "http://127.0.0.1:$port/auth/login"; then break; fi
  if ! kill -0 $server 2>/dev/null; then cat stubs/appserver/server.log; echo "app server did not start"; exit 1; fi
  sleep 0.5
done
"$@"
