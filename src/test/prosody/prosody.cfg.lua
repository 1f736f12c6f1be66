-- The chat (XMPP) server of the tests and runs: Debian's prosody, started by start.sh beside this
-- file. One host, "127.0.0.1" (the app's server domain in tests), plain sign-in without TLS on
-- 127.0.0.1:5222 (the app's default WEI_PORT); accounts and data under $PROSODY_RUN.
local run = ENV_PROSODY_RUN or "/tmp/lacesecret-prosody"
data_path = run .. "/data"
pidfile = run .. "/prosody.pid"
certificates = run .. "/data"
log = { info = run .. "/prosody.log" }
run_as_root = true

interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
modules_enabled = { "roster"; "saslauth"; "disco"; "ping" }
modules_disabled = { "s2s"; "tls" }
authentication = "internal_plain"
c2s_require_encryption = false
allow_unencrypted_plain_auth = true

VirtualHost "127.0.0.1"
