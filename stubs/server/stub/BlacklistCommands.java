/*
 * Registers handlers that read and change per-gateway JSON, using perGateway to create an empty
 * list or object on first access under the request's DeviceId. A blacklist set either adds or
 * removes the devices in Data, depending on whether the first Arg is "true". When additions would
 * take the list past its limit, it rejects the whole batch and changes nothing. MAC matching
 * ignores case.
 */
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Commands of the stand-in server (a stand-in for the gateway) for the blacklist, internet-control
 * and app-management screens. State per gateway MAC under the keys "lanDevices", "blacklist" (at
 * most 8 entries), "parentControlTemplates", "internetControl" (per device MAC) and "appManage".
 */
final class BlacklistCommands {
    private static final int BLACKLIST_LIMIT = 8;

    private BlacklistCommands() {
    }

    static void register(StubServer server) {
        server.register("GET_LAN_DEVICE_LIST", (state, param) -> {
            JSONArray devices = list(state, "lanDevices", param);
            JSONArray black = list(state, "blacklist", param);
            for (int i = 0; i < devices.size(); i++) {
                JSONObject device = devices.getJSONObject(i);
                device.put("blackList", indexOf(black, "mac", device.getString("mac")) >= 0);
            }
            return reply("LanDevices", devices);
        });
        server.register("GET_LAN_DEVICE_BLACKLIST", (state, param) -> reply("BlackList", list(state, "blacklist", param)));
        server.register("SET_LAN_DEVICE_BLACKLIST", (state, param) -> {
            JSONArray black = list(state, "blacklist", param);
            JSONArray added = new JSONArray();
            boolean isBlack = "true".equals(arg(param));
            for (Object item : param.getJSONArray("Data")) {
                JSONObject device = (JSONObject) item;
                int at = indexOf(black, "mac", device.getString("mac"));
                if (!isBlack && at >= 0) {
                    black.remove(at);
                } else if (isBlack && at < 0) {
                    JSONObject entry = new JSONObject();
                    entry.put("mac", device.getString("mac"));
                    entry.put("name", device.getString("name"));
                    entry.put("ip", device.getString("ip"));
                    entry.put("blackList", true);
                    entry.put("blackCause", "Manual");
                    added.add(entry);
                }
            }
            if (black.size() + added.size() > BLACKLIST_LIMIT) {
                throw new StubServer.Failure("-1", "BLACKLIST_UPPER_LIMIT");
            }
            black.addAll(added);
            return reply("Success", true);
        });
        server.register("DEL_LAN_DEVICE_BLACKLIST", (state, param) -> {
            JSONArray black = list(state, "blacklist", param);
            int at = indexOf(black, "mac", arg(param));
            if (at >= 0) {
                black.remove(at);
            }
            return reply("Success", at >= 0);
        });
        server.register("GET_PARENT_CONTROL_TEMPLATE_LIST", (state, param) -> {
            JSONArray names = param.getJSONArray("Args");
            JSONArray templates = new JSONArray();
            for (Object template : list(state, "parentControlTemplates", param)) {
                if (names.isEmpty() || names.contains(((JSONObject) template).getString("name"))) {
                    templates.add(template);
                }
            }
            return reply("Templates", templates);
        });
        server.register("GET_INTERNET_CONTROL_CONFIG", (state, param) -> {
            JSONObject config = gateway(state, "internetControl", param).getJSONObject(arg(param));
            if (config == null) {
                throw new StubServer.Failure("-1", "no such device");
            }
            return reply("Config", config);
        });
        server.register("SET_INTERNET_CONTROL_CONFIG", (state, param) -> {
            JSONObject data = param.getJSONObject("Data");
            JSONObject config = gateway(state, "internetControl", param).getJSONObject(data.getString("mac"));
            if (config != null) {
                config.putAll(data);
            }
            return reply("Success", config != null);
        });
        registerAppManage(server);
    }

    private static void registerAppManage(StubServer server) {
        server.register("GET_APP_MANAGE_STATUS",
            (state, param) -> reply("Enable", gateway(state, "appManage", param).getString("Enable")));
        server.register("SET_APP_MANAGE_STATUS", (state, param) -> {
            String enable = arg(param);
            if (!"0".equals(enable) && !"1".equals(enable)) {
                throw new StubServer.Failure("-5", "Enable must be 0 or 1");
            }
            gateway(state, "appManage", param).put("Enable", enable);
            return null;
        });
        server.register("GET_APP_MANAGE_LIST", (state, param) -> reply("class", appManage(state, param, "class")));
        server.register("GET_APP_MANAGE_DEV", (state, param) -> reply("AppManage", appManage(state, param, "AppManage")));
        server.register("ADD_APP_MANAGE_DEV", (state, param) -> {
            JSONObject data = param.getJSONObject("Data");
            JSONArray entries = appManage(state, param, "AppManage");
            if (indexOf(entries, "macAddr", data.getString("macAddr")) >= 0) {
                throw new StubServer.Failure("-1", "entry exists");
            }
            entries.add(data);
            return null;
        });
        server.register("SET_APP_MANAGE_DEV", (state, param) -> {
            JSONObject data = param.getJSONObject("Data");
            JSONArray entries = appManage(state, param, "AppManage");
            entries.set(existing(entries, data.getString("macAddr")), data);
            return null;
        });
        server.register("DEL_APP_MANAGE_DEV", (state, param) -> {
            JSONArray entries = appManage(state, param, "AppManage");
            entries.remove(existing(entries, arg(param)));
            return null;
        });
    }

    private static int existing(JSONArray entries, String macAddr) {
        int at = indexOf(entries, "macAddr", macAddr);
        if (at < 0) {
            throw new StubServer.Failure("-1", "no entry for " + macAddr);
        }
        return at;
    }

    private static JSONArray appManage(JSONObject state, JSONObject param, String key) {
        JSONObject gateway = gateway(state, "appManage", param);
        gateway.putIfAbsent(key, new JSONArray());
        return gateway.getJSONArray(key);
    }

    private static JSONObject gateway(JSONObject state, String key, JSONObject param) {
        return perGateway(state, key, param, new JSONObject());
    }

    private static JSONArray list(JSONObject state, String key, JSONObject param) {
        return perGateway(state, key, param, new JSONArray());
    }

    /** The state under key for the command's gateway; empty is stored first when the gateway has none. */
    @SuppressWarnings("unchecked")
    private static <T> T perGateway(JSONObject state, String key, JSONObject param, T empty) {
        state.putIfAbsent(key, new JSONObject());
        JSONObject all = state.getJSONObject(key);
        all.putIfAbsent(param.getString("DeviceId"), empty);
        return (T) all.get(param.getString("DeviceId"));
    }

    private static int indexOf(JSONArray items, String field, String value) {
        for (int i = 0; i < items.size(); i++) {
            if (items.getJSONObject(i).getString(field).equalsIgnoreCase(value)) {
                return i;
            }
        }
        return -1;
    }

    private static String arg(JSONObject param) {
        JSONArray args = param.getJSONArray("Args");
        return args == null || args.isEmpty() ? null : args.getString(0);
    }

    private static JSONObject reply(String key, Object value) {
        JSONObject reply = new JSONObject();
        reply.put(key, value);
        return reply;
    }
}
