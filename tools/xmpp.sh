#!/usr/bin/env bash
# Starts the chat server, Debian's prosody, on 127.0.0.1:5222 for the domain "localhost", as the current user, with
# its config, data, self-signed certificate and a Java truststore (the JDK's CAs and that certificate) under the given
# folder. The backend sets accounts with `prosodyctl --config <folder>/prosody.cfg.lua register <user> localhost
# <password>` and reads the message copies that mod_message_copies (beside this script) writes to
# <folder>/data/messages.jsonl. Does nothing without prosody.
# Usage: tools/xmpp.sh <folder>
set -euo pipefail
tools=$(cd "$(dirname "$0")" && pwd)
command -v prosody >/dev/null || exit 0
mkdir -p "$1/data"
dir=$(cd "$1" && pwd -P)
exec 9>"$dir/lock"
flock 9
if [ ! -f "$dir/truststore.jks" ]; then
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=localhost -addext subjectAltName=DNS:localhost \
        -keyout "$dir/localhost.key" -out "$dir/localhost.crt" 2>/dev/null
    java_home=$(dirname "$(dirname "$(readlink -f "$(command -v keytool)")")")
    cp "$java_home/lib/security/cacerts" "$dir/truststore.jks.new"
    chmod u+w "$dir/truststore.jks.new"
    keytool -importcert -noprompt -alias myscoop-xmpp -file "$dir/localhost.crt" -keystore "$dir/truststore.jks.new" \
        -storepass changeit >/dev/null 2>&1
    mv "$dir/truststore.jks.new" "$dir/truststore.jks"
fi
cp "$tools/mod_message_copies.lua" "$dir/"
cat > "$dir/prosody.cfg.lua.new" <<CFG
prosody_user = "$(id -un)"
run_as_root = true
pidfile = "$dir/prosody.pid"
data_path = "$dir/data"
log = { info = "$dir/prosody.log" }
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
plugin_paths = { "$dir" }
modules_enabled = { "roster"; "saslauth"; "tls"; "disco"; "ping"; "posix"; "message_copies" }
c2s_require_encryption = true
authentication = "internal_plain"
certificates = "$dir"
ssl = { certificate = "$dir/localhost.crt"; key = "$dir/localhost.key" }
VirtualHost "localhost"
CFG
pid=$(cat "$dir/prosody.pid" 2>/dev/null || true)
if [ -n "$pid" ] && kill -0 "$pid" 2>/dev/null; then
    if cmp -s "$dir/prosody.cfg.lua.new" "$dir/prosody.cfg.lua"; then
        rm "$dir/prosody.cfg.lua.new"
        exit 0
    fi
    kill "$pid"
    while kill -0 "$pid" 2>/dev/null; do sleep 0.1; done
fi
mv "$dir/prosody.cfg.lua.new" "$dir/prosody.cfg.lua"
listening() { (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; }
# A server this script started for the same folder, whose files were since removed (mvn clean)
for old in $(pgrep -f -x "lua[0-9.]* /usr/bin/prosody --config $dir/prosody.cfg.lua -D" || true); do
    kill "$old"
    while kill -0 "$old" 2>/dev/null; do sleep 0.1; done
done
if listening; then
    echo "port 5222 is taken by another server; stop it to start prosody from $dir" >&2
    exit 1
fi
prosody --config "$dir/prosody.cfg.lua" -D 9>&-
for _ in $(seq 50); do
    listening && exit 0
    sleep 0.1
done
echo "prosody did not start; see $dir/prosody.log" >&2
exit 1
