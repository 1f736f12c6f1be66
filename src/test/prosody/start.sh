#!/usr/bin/env bash
# Starts the chat server of the tests and runs (Debian's prosody, `apt-get install prosody`) with
# prosody.cfg.lua beside this script, unless it already runs, and waits for 127.0.0.1:5222. Then
# registers each account named as an argument on host 127.0.0.1, with the name as its password
# (the app signs in with the user id as both). Data and log: $PROSODY_RUN (default
# /tmp/lacesecret-prosody). Usage: src/test/prosody/start.sh [user ...]
set -euo pipefail
cfg=$(cd "$(dirname "$0")" && pwd)/prosody.cfg.lua
export PROSODY_RUN=${PROSODY_RUN:-/tmp/lacesecret-prosody}
mkdir -p "$PROSODY_RUN/data"
if ! { [ -f "$PROSODY_RUN/prosody.pid" ] && kill -0 "$(cat "$PROSODY_RUN/prosody.pid")" 2>/dev/null; }; then
    prosody --config "$cfg" -D
    for i in $(seq 50); do
        (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null && break
        [ "$i" = 50 ] && { echo "prosody did not open 127.0.0.1:5222, see $PROSODY_RUN/prosody.log" >&2; exit 1; }
        sleep 0.2
    done
fi
for user in "$@"; do
    prosodyctl --config "$cfg" register "$user" 127.0.0.1 "$user"
done
