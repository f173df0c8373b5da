package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN commands for the Home screens (the families list): the account's session and families,
 * a gateway's members, and the gateway's system info (relayed to the gateway; its LAN devices are
 * BlacklistCommands' GET_LAN_DEVICE_LIST). State: "gateways" (the account's families, one gateway
 * each), "members" and "systemInfo" (each keyed by gateway MAC). A rename changes what a later
 * list returns; an unbind or a quit takes the family off the account. A gateway that is not
 * online answers the system info with "020".
 */
public final class HomeCommands {
    /** Error code of a gateway command sent to a gateway that is offline. */
    static final String GATEWAY_OFFLINE = "020";

    private HomeCommands() {
    }

    /** Registers (or registers again) the Home commands. */
    public static void register(StubServer server) {
        server.register("rest/isLogined", (state, param) -> {
            JSONObject account = state.getJSONObject("account");
            boolean logined = account.getString("token").equals(param.getString("token"));
            JSONObject reply = new JSONObject();
            reply.put("logined", logined);
            if (logined) {
                JSONArray gateways = new JSONArray();
                for (JSONObject gateway : gateways(state)) {
                    JSONObject info = new JSONObject();
                    info.put("deviceId", gateway.getString("deviceId"));
                    info.put("managerAccount", gateway.getString("managerAccount"));
                    info.put("gatewayNickname", gateway.getString("familyName"));
                    gateways.add(info);
                }
                JSONObject loginInfo = new JSONObject();
                loginInfo.put("userAccount", account.getString("userAccount"));
                loginInfo.put("phone", account.getString("phone"));
                loginInfo.put("gatewayInfoList", gateways);
                reply.put("loginInfo", loginInfo);
            }
            return reply;
        });
        server.register("rest/queryFamilyInfoList", (state, param) -> {
            JSONArray families = new JSONArray();
            for (JSONObject gateway : gateways(state)) {
                JSONObject family = new JSONObject();
                family.put("mac", gateway.getString("deviceId"));
                family.put("familyID", gateway.getString("familyId"));
                family.put("familyName", gateway.getString("familyName"));
                family.put("adminAccount", gateway.getString("managerAccount"));
                family.put("model", gateway.getString("model"));
                family.put("state", gateway.getBooleanValue("online") ? "ONLINE" : "OFFLINE");
                family.put("memberInfoList", members(state, gateway.getString("deviceId")));
                families.add(family);
            }
            JSONObject reply = new JSONObject();
            reply.put("familyInfoList", families);
            return reply;
        });
        server.register("rest/setGatewayNickname", (state, param) -> {
            gateway(state, param.getString("deviceId")).put("familyName", param.getString("nickname"));
            return null;
        });
        server.register("rest/unbindGateway", (state, param) -> {
            JSONObject gateway = gateway(state, param.getString("deviceId"));
            if (!gateway.getString("managerAccount").equals(state.getJSONObject("account").getString("userAccount"))) {
                throw new StubServer.Failure("-10", "only the family's admin may unbind its gateway");
            }
            state.getJSONArray("gateways").remove(gateway);
            return null;
        });
        server.register("rest/quitShareGateway", (state, param) -> {
            JSONObject gateway = gateway(state, param.getString("deviceId"));
            String userAccount = state.getJSONObject("account").getString("userAccount");
            if (gateway.getString("managerAccount").equals(userAccount)) {
                throw new StubServer.Failure("-10", "the family's admin cannot quit it");
            }
            members(state, gateway.getString("deviceId")).removeIf(
                member -> userAccount.equals(((JSONObject) member).getString("account")));
            state.getJSONArray("gateways").remove(gateway);
            return null;
        });
        server.register("rest/getUserInfoListByGateway", (state, param) -> {
            JSONObject reply = new JSONObject();
            reply.put("memberInfoList", members(state, gateway(state, param.getString("deviceId")).getString("deviceId")));
            return reply;
        });
        server.register("QUERY_SYSTEM_INFO", (state, param) -> {
            JSONObject info = state.getJSONObject("systemInfo").getJSONObject(onlineGateway(state, param));
            return info == null ? null : (JSONObject) info.clone();
        });
    }

    private static List<JSONObject> gateways(JSONObject state) {
        List<JSONObject> gateways = new ArrayList<>();
        for (Object gateway : state.getJSONArray("gateways")) {
            gateways.add((JSONObject) gateway);
        }
        return gateways;
    }

    private static JSONObject gateway(JSONObject state, String deviceId) {
        for (JSONObject gateway : gateways(state)) {
            if (gateway.getString("deviceId").equalsIgnoreCase(String.valueOf(deviceId))) {
                return gateway;
            }
        }
        throw new StubServer.Failure("-5", "no gateway " + deviceId + " on this account");
    }

    private static JSONArray members(JSONObject state, String deviceId) {
        JSONObject members = state.getJSONObject("members");
        JSONArray list = members.getJSONArray(deviceId);
        if (list == null) {
            list = new JSONArray();
            members.put(deviceId, list);
        }
        return list;
    }

    /** The MAC of the gateway a relayed command is for; fails when it is offline. */
    private static String onlineGateway(JSONObject state, JSONObject param) {
        JSONObject gateway = gateway(state, param.getString("DeviceId"));
        if (!gateway.getBooleanValue("online")) {
            throw new StubServer.Failure(GATEWAY_OFFLINE, "gateway offline");
        }
        return gateway.getString("deviceId");
    }
}
