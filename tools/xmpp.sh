#!/usr/bin/env bash
# Starts the chat server, Debian's prosody, on 127.0.0.1:5222 for the domain "localhost", as the current user, with
# its config, data, self-signed certificate and a Java truststore holding that certificate under the given folder.
# The backend sets accounts with `prosodyctl --config <folder>/prosody.cfg.lua register <user> localhost <password>`
# and reads the copies mod_mam keeps in <folder>/data/<user>@localhost.xml. Does nothing when prosody is missing.
# Usage: tools/xmpp.sh <folder>
set -euo pipefail
command -v prosody >/dev/null || exit 0
mkdir -p "$1/data"
dir=$(cd "$1" && pwd)
exec 9>"$dir/lock"
flock 9
if [ ! -f "$dir/truststore.jks" ]; then
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=localhost -addext subjectAltName=DNS:localhost \
        -keyout "$dir/localhost.key" -out "$dir/localhost.crt" 2>/dev/null
    keytool -importcert -noprompt -alias localhost -file "$dir/localhost.crt" -keystore "$dir/truststore.jks.new" \
        -storepass changeit >/dev/null 2>&1
    mv "$dir/truststore.jks.new" "$dir/truststore.jks"
fi
cat > "$dir/prosody.cfg.lua" <<CFG
prosody_user = "$(id -un)"
run_as_root = true
pidfile = "$dir/prosody.pid"
data_path = "$dir/data"
log = { info = "$dir/prosody.log" }
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
plugin_paths = { }
modules_enabled = { "roster"; "saslauth"; "tls"; "disco"; "ping"; "mam"; "posix" }
c2s_require_encryption = true
authentication = "internal_plain"
storage = { accounts = "xep0227"; archive = "xep0227" }
archive_expires_after = "never"
certificates = "$dir"
ssl = { certificate = "$dir/localhost.crt"; key = "$dir/localhost.key" }
VirtualHost "localhost"
CFG
pid=$(cat "$dir/prosody.pid" 2>/dev/null || true)
if [ -n "$pid" ] && kill -0 "$pid" 2>/dev/null; then
    exit 0
fi
prosody --config "$dir/prosody.cfg.lua" -D
for _ in $(seq 50); do
    (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null && exit 0
    sleep 0.1
done
echo "prosody did not start; see $dir/prosody.log" >&2
exit 1
