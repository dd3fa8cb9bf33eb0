#!/usr/bin/env bash
# Builds the app and runs its tests under Robolectric, against the API stand-in of stubs/, which it
# starts on the port of AuthUrl in src/main/assets/Config.properties and stops after.
set -euo pipefail
cd "$(dirname "$0")"
missing=()
command -v aapt >/dev/null || missing+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
command -v unzip >/dev/null || missing+=(unzip)
if [ ${#missing[@]} -gt 0 ]; then
    apt-get update -qq && apt-get install -y -qq "${missing[@]}" >/dev/null
fi
port=$(sed -n 's|^AuthUrl=.*:\([0-9]*\)/.*|\1|p' src/main/assets/Config.properties)
python3 stubs/api_server.py 2>/dev/null &
stub=$!
trap 'kill $stub' EXIT
for _ in $(seq 100); do
    (exec 3<>"/dev/tcp/localhost/$port") 2>/dev/null && break
    sleep 0.1
done
mvn -B test "$@"
