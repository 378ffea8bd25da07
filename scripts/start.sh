#!/usr/bin/env bash
# Starts the app under Robolectric the way Android starts it, with the photo API stand-in running
# on 127.0.0.1:8089 (started here unless one already answers), and writes target/screen.png.
# Usage: scripts/start.sh [link], e.g. scripts/start.sh app://palette/detail/photo-3
set -euo pipefail
cd "$(dirname "$0")/.."
if ! (exec 3<>/dev/tcp/127.0.0.1/8089) 2>/dev/null; then
  java stubs/server/stubs/photoapi/PhotoApiServer.java 8089 50 &
  server=$!
  trap 'kill $server' EXIT
  sleep 3
fi
mvn -B -q test -Dtest=StartApp -Dpalette.link="${1:-}" -Dsurefire.failIfNoSpecifiedTests=false
