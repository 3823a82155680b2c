-- prosody module: hands the backend a copy of every chat message a local user sends, one JSON line per message
-- ({"from", "to", "id", "body", "when"}) appended to <data_path>/messages.jsonl.
local json = require "util.json";
local path = prosody.paths.data .. "/messages.jsonl";

local function copy(event)
	local stanza = event.stanza;
	local body = stanza:get_child_text("body");
	if stanza.attr.type == "chat" and body then
		local f = assert(io.open(path, "a"));
		f:write(json.encode({ from = stanza.attr.from; to = stanza.attr.to; id = stanza.attr.id; body = body; when = os.time() }), "\n");
		f:close();
	end
end

module:hook("pre-message/bare", copy);
module:hook("pre-message/full", copy);
