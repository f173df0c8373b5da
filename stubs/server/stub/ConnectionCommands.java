/*
 * Both WAN handlers go through wan, which refuses a gateway listed offline before it looks up the
 * settings object that a set merges Data into.
 */
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * STAND-IN commands for the Connection screens: the LAN gateway search (answered from the state's
 * "lanSearch", the gateways on the phone's network) and the gateway's Internet WAN settings
 * (state "wan", keyed by gateway MAC; a set changes what a later get returns). A gateway that the
 * state's "gateways" lists as offline refuses the WAN commands.
 */
final class ConnectionCommands {
    static final String OFFLINE = "HomeGatewayService.ont.offline";

    private ConnectionCommands() {
    }

    static void register(StubServer server) {
        server.register("SEARCH_GATEWAY", (state, param) -> {
            JSONObject reply = new JSONObject();
            reply.put("gateways", state.getJSONArray("lanSearch"));
            return reply;
        });
        server.register("GET_INTERNET_WAN_INFO", (state, param) -> (JSONObject) wan(state, param).clone());
        server.register("SET_INTERNET_WAN_INFO", (state, param) -> {
            wan(state, param).putAll(param.getJSONObject("Data"));
            return null;
        });
    }

    private static JSONObject wan(JSONObject state, JSONObject param) {
        String mac = param.getString("DeviceId");
        JSONArray gateways = state.getJSONArray("gateways");
        for (int i = 0; i < gateways.size(); i++) {
            JSONObject gateway = gateways.getJSONObject(i);
            if (gateway.getString("deviceId").equalsIgnoreCase(mac) && !gateway.getBooleanValue("online")) {
                throw new StubServer.Failure(OFFLINE, "gateway " + mac + " is offline");
            }
        }
        JSONObject wan = state.getJSONObject("wan").getJSONObject(mac);
        if (wan == null) {
            throw new StubServer.Failure("HomeGatewayService.ont.notFound", "no gateway " + mac);
        }
        return wan;
    }
}
