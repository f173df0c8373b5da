/*
 * Each handler reads or writes per-gateway JSON under the request's DeviceId. gatewayEntry fails
 * for a gateway with no entry, while store and storeList create the controller store and its lists
 * on first use, once gatewayFeatures shows the gateway is known. Replies are wrapped by data, list
 * or ok. Handlers read Args through arg, which fails when an argument is missing.
 * registerKeyedList's set checks every id before it writes any. Guest Wi-Fi timing uses the wall
 * clock, so enabled and remainSec are recomputed on every call.
 */
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * STAND-IN gateway commands of the controller service (the gateway is a host these machines lack):
 * guest Wi-Fi per band, the gateway's capabilities, Wi-Fi devices, AP Wi-Fi info, and the
 * IControllerService commands (speed limits, radio optimisation, steering, WLAN SSIDs, WAN
 * interfaces, AP and PON info, reward time, device levels). State per gateway MAC under the keys
 * gatewayFeatures, guestWifi, wlanSsids and controller; the LAN devices are the blacklist commands'
 * lanDevices (with their Wi-Fi fields). A set changes what a later get returns. Guest Wi-Fi keeps an
 * expiry time, so the remaining time counts down and a band whose time is up reads as off; turning a
 * band off takes its devices offline. The password is never read back (empty in a get). An unknown
 * gateway, AP (an AP's entity id is its MAC) or policy id is an error, and a set without the id or
 * name it needs is refused.
 */
final class ControllerCommands {
    private static final int MAX_SSID = 32;

    private static final int MIN_PASSWORD = 8;

    private static final int MAX_PASSWORD = 63;

    private ControllerCommands() {
    }

    static void register(StubServer server) {
        server.register("GET_DEVICE_FEATURE", (state, param) -> data(gateway(state, "gatewayFeatures", param)));
        server.register("GET_GUEST_SSID_INDEX", (state, param) -> {
            JSONObject reply = new JSONObject();
            reply.put("GuestIndex2G", -1);
            reply.put("GuestIndex5G", -1);
            for (Object item : gatewayList(state, "guestWifi", param)) {
                JSONObject band = (JSONObject) item;
                reply.put("G5".equals(band.getString("radioType")) ? "GuestIndex5G" : "GuestIndex2G", band.getIntValue("ssidIndex"));
            }
            return reply;
        });
        server.register("GET_GUEST_WIFI_INFO", ControllerCommands::getGuestWifi);
        server.register("SET_GUEST_WIFI_INFO", ControllerCommands::setGuestWifi);
        server.register("GET_WIFI_DEVICE_LIST", (state, param) -> {
            JSONArray wifiDevices = new JSONArray();
            for (JSONObject device : lanDevices(state, param)) {
                int index = ssidIndexOf(device);
                if (online(state, param, device) && index > 0 && isEmpty(device.getString("apMac"))) {
                    JSONObject wifiDevice = new JSONObject();
                    wifiDevice.put("mac", device.getString("mac"));
                    wifiDevice.put("ssid", ssidName(state, param, index));
                    wifiDevices.add(wifiDevice);
                }
            }
            return list(wifiDevices);
        });
        server.register("GET_AP_WIFI_INFO", (state, param) -> {
            requireAp(state, param, arg(param, 0));
            // An AP carries the gateway's SSIDs (guest ones while they are on), per band.
            JSONObject radios = new JSONObject();
            for (String radio : new String[] {"G2P4", "G5"}) {
                JSONArray wifiInfos = new JSONArray();
                for (Object ssid : gatewayList(state, "wlanSsids", param)) {
                    addWifiInfo(wifiInfos, radio, (JSONObject) ssid);
                }
                for (Object band : gatewayList(state, "guestWifi", param)) {
                    if (enabled((JSONObject) band)) {
                        addWifiInfo(wifiInfos, radio, (JSONObject) band);
                    }
                }
                JSONObject radioInfo = new JSONObject();
                radioInfo.put("wifiInfoList", wifiInfos);
                radios.put(radio, radioInfo);
            }
            return data(radios);
        });
        registerControllerCommands(server);
    }

    /** The IControllerService commands, each from the controller store (or the LAN devices). */
    private static void registerControllerCommands(StubServer server) {
        for (String name : new String[] {"GLOBAL_SPEED_LIMIT", "GLOBAL_AP_SPEED_LIMIT", "STEERING_SENSITIVITY"}) {
            String key = name.toLowerCase();
            server.register("SET_" + name, (state, param) -> {
                store(state, param).put(key, param.getJSONObject("Data"));
                return ok();
            });
            server.register("QUERY_" + name, (state, param) -> data(store(state, param).getJSONObject(key)));
        }
        server.register("SET_SPEED_LIMIT_POLICY", (state, param) -> {
            JSONArray policies = storeList(state, param, "speedLimitPolicies");
            JSONObject policy = param.getJSONObject("Data");
            if (policy.containsKey("policyId")) {
                policyIndex(policies, policy.getString("policyId"));
            } else {
                int next = store(state, param).getIntValue("nextPolicyId") + 1;
                store(state, param).put("nextPolicyId", next);
                policy.put("policyId", String.valueOf(next));
            }
            policies.removeIf(p -> ((JSONObject) p).getString("policyId").equals(policy.getString("policyId")));
            policies.add(policy);
            return data(policy);
        });
        server.register("QUERY_SPEED_LIMIT_POLICY", (state, param) -> list(storeList(state, param, "speedLimitPolicies")));
        server.register("DEL_SPEED_LIMIT_POLICY", (state, param) -> {
            JSONArray policies = storeList(state, param, "speedLimitPolicies");
            policies.remove(policyIndex(policies, arg(param, 0)));
            return ok();
        });
        registerKeyedList(server, "STA_SPEED_LIMIT", "staSpeedLimits", "mac", false);
        registerKeyedList(server, "AP_SPEED_LIMIT", "apSpeedLimits", "apEntityId", true);
        server.register("SET_RADIO_OPTIMIZE", (state, param) -> {
            // ENABLE switches the scenario optimisation on, so the radios read as optimised.
            String scenarioType = arg(param, 0);
            if (!"ENABLE".equals(scenarioType) && !"DISABLE".equals(scenarioType)) {
                throw new StubServer.Failure("-5", "bad scenario type " + scenarioType);
            }
            JSONObject config = new JSONObject();
            config.put("scenarioType", scenarioType);
            store(state, param).put("radioOptimize", config);
            JSONObject result = new JSONObject();
            result.put("status", "ENABLE".equals(scenarioType) ? "optimized" : "none");
            store(state, param).put("radioOptimizeResult", result);
            return ok();
        });
        server.register("QUERY_RADIO_OPTIMIZE", (state, param) -> data(store(state, param).getJSONObject("radioOptimize")));
        server.register("QUERY_RADIO_OPTIMIZE_RESULT",
            (state, param) -> data(store(state, param).getJSONObject("radioOptimizeResult")));
        server.register("QUERY_LAN_PON_PHYSICAL_INFO", (state, param) -> list(filter(
            storeList(state, param, "lanPonPhysicalInfo"), "portId", args(param))));
        server.register("QUERY_WLAN_RADIO_LIST", (state, param) -> list(storeList(state, param, "wlanRadios")));
        server.register("ADD_WLAN_SSID", (state, param) -> {
            JSONObject wifi = param.getJSONObject("Data");
            if (isEmpty(wifi.getString("ssid"))) {
                throw new StubServer.Failure("-5", "no SSID name");
            }
            JSONArray ssids = gatewayList(state, "wlanSsids", param);
            int index = wifi.getIntValue("ssidIndex");
            if (index <= 0) {
                index = 1;
                while (ssidName(state, param, index) != null) {
                    index++;
                }
            } else if (ssidName(state, param, index) != null) {
                throw new StubServer.Failure("-1", "SSID index " + index + " in use");
            }
            JSONObject ssid = new JSONObject();
            ssid.put("ssidIndex", index);
            ssid.put("ssid", wifi.getString("ssid"));
            ssid.put("password", wifi.getString("password"));
            ssids.add(ssid);
            JSONObject result = new JSONObject();
            result.put("ssidIndex", index);
            return data(result);
        });
        server.register("DEL_WLAN_SSID", (state, param) -> {
            if (!gatewayList(state, "wlanSsids", param).removeIf(s -> ((JSONObject) s).getString("ssidIndex").equals(arg(param, 0)))) {
                throw new StubServer.Failure("-1", "no SSID index " + arg(param, 0));
            }
            return ok();
        });
        server.register("ADD_WAN_INTERFACE", (state, param) -> {
            JSONObject wan = param.getJSONObject("Data");
            if (isEmpty(wan.getString("wanName")) || isEmpty(wan.getString("connectionType"))) {
                throw new StubServer.Failure("-5", "no WAN name or connection type");
            }
            storeList(state, param, "wanInterfaces").add(wan);
            return ok();
        });
        server.register("QUERY_AP_LAN_PORT_INFO", (state, param) -> {
            JSONObject ports = store(state, param).getJSONObject("apLanPorts");
            String apId = arg(param, 0);
            requireAp(state, param, apId);
            return data(ports == null ? null : ports.getJSONObject(apId));
        });
        server.register("QUERY_AP_UPLINK_INFO", (state, param) -> {
            JSONArray uplinks = new JSONArray();
            for (JSONObject device : lanDevices(state, param)) {
                if (device.getBooleanValue("ap")) {
                    JSONObject uplink = new JSONObject();
                    uplink.put("mac", device.getString("mac"));
                    uplink.put("uplinkType", device.getString("connectInterface").startsWith("LAN") ? "LAN" : "WIFI");
                    uplink.put("upMac", isEmpty(device.getString("apMac")) ? param.getString("DeviceId")
                        : device.getString("apMac"));
                    uplinks.add(uplink);
                }
            }
            return list(filter(uplinks, "mac", args(param)));
        });
        server.register("SET_INTERNET_CONTROL_REWARD_TIME", (state, param) -> {
            JSONObject rewards = store(state, param).getJSONObject("rewardTimes");
            if (rewards == null) {
                rewards = new JSONObject();
                store(state, param).put("rewardTimes", rewards);
            }
            rewards.put(arg(param, 0), arg(param, 1));
            return ok();
        });
        server.register("QUERY_LAN_DEVICE_LEVEL", (state, param) -> {
            // Level 2: attached to the gateway; level 3: behind an AP.
            JSONArray levels = new JSONArray();
            for (JSONObject device : lanDevices(state, param)) {
                JSONObject level = new JSONObject();
                level.put("mac", device.getString("mac"));
                level.put("level", isEmpty(device.getString("apMac")) ? "2" : "3");
                levels.add(level);
            }
            return list(filter(levels, "level", args(param)));
        });
    }

    /**
     * SET_x (Data for each key in Args; without Args, Data under its own key, as setApSpeedLimit sends
     * it), QUERY_x (those keys, or all), DEL_x (those keys). With aps, each key must be an AP's.
     */
    private static void registerKeyedList(StubServer server, String name, String listKey, String idKey, boolean aps) {
        server.register("SET_" + name, (state, param) -> {
            JSONArray entries = storeList(state, param, listKey);
            List<String> ids = args(param).isEmpty()
                ? Collections.singletonList(param.getJSONObject("Data").getString(idKey)) : args(param);
            for (String id : ids) {
                if (isEmpty(id)) {
                    throw new StubServer.Failure("-5", "no " + idKey);
                }
                if (aps) {
                    requireAp(state, param, id);
                }
            }
            for (String id : ids) {
                JSONObject entry = (JSONObject) param.getJSONObject("Data").clone();
                entry.put(idKey, id);
                entries.removeIf(e -> Objects.equals(id, ((JSONObject) e).getString(idKey)));
                entries.add(entry);
            }
            return ok();
        });
        server.register("QUERY_" + name, (state, param) -> {
            if (aps) {
                args(param).forEach(id -> requireAp(state, param, id));
            }
            return list(filter(storeList(state, param, listKey), idKey, args(param)));
        });
        server.register("DEL_" + name, (state, param) -> {
            List<String> ids = args(param);
            if (aps) {
                ids.forEach(id -> requireAp(state, param, id));
            }
            storeList(state, param, listKey).removeIf(e -> ids.contains(((JSONObject) e).getString(idKey)));
            return ok();
        });
    }

    private static JSONObject getGuestWifi(JSONObject state, JSONObject param) {
        JSONObject band = param.getJSONArray("Args").isEmpty() ? bandByRadio(state, param, "G2P4")
            : bandByIndex(state, param, Integer.parseInt(arg(param, 0)));
        if (band == null) {
            throw new StubServer.Failure("-1", "no guest SSID " + param.getJSONArray("Args"));
        }
        long remainSec = remainSec(band);
        JSONObject info = new JSONObject();
        info.put("ssid", band.getString("ssid"));
        info.put("password", "");
        info.put("encrypt", band.getString("encrypt"));
        info.put("enabled", enabled(band));
        info.put("duration", band.getIntValue("duration"));
        info.put("remainSec", remainSec);
        info.put("remaining", (remainSec + 59) / 60);
        info.put("ssidIndex", band.getIntValue("ssidIndex"));
        JSONObject band5g = bandByRadio(state, param, "G5");
        info.put("ssidIndex5G", band5g == null ? 0 : band5g.getIntValue("ssidIndex"));
        info.put("radioType", band.getString("radioType"));
        info.put("raidoTypeEnable", true);
        return data(info);
    }

    /**
     * The band is the one of the SSID index sent, else the one of the radio type sent, else 2.4 GHz.
     * A new SSID that is already a main SSID of the gateway, a bad password, or a secured network
     * without a password is refused with Success false (no change).
     */
    private static JSONObject setGuestWifi(JSONObject state, JSONObject param) {
        JSONObject data = param.getJSONObject("Data");
        JSONObject band = bandByIndex(state, param, data.getIntValue("ssidIndex"));
        if (band == null && data.getBooleanValue("raidoTypeEnable") && data.getString("radioType") != null) {
            band = bandByRadio(state, param, data.getString("radioType"));
        }
        if (band == null) {
            band = bandByRadio(state, param, "G2P4");
        }
        if (band == null) {
            throw new StubServer.Failure("-1", "no guest SSID");
        }
        String ssid = isEmpty(data.getString("ssid")) ? band.getString("ssid") : data.getString("ssid");
        String password = isEmpty(data.getString("password")) ? band.getString("password") : data.getString("password");
        String encrypt = data.getString("encrypt") == null ? band.getString("encrypt") : data.getString("encrypt");
        boolean refused = ssid.isEmpty() || ssid.length() > MAX_SSID
            || (!isEmpty(data.getString("password"))
                && (password.length() < MIN_PASSWORD || password.length() > MAX_PASSWORD))
            || (!"OPEN".equals(encrypt) && password.isEmpty());
        for (Object main : gatewayList(state, "wlanSsids", param)) {
            refused |= ssid.equals(((JSONObject) main).getString("ssid"));
        }
        JSONObject reply = new JSONObject();
        reply.put("Success", !refused);
        if (refused) {
            return reply;
        }
        band.put("ssid", ssid);
        band.put("password", password);
        band.put("encrypt", encrypt);
        band.put("enabled", data.getBooleanValue("enabled"));
        if (data.getBooleanValue("enabled")) {
            int duration = Math.max(data.getIntValue("duration"), 0);
            band.put("duration", duration);
            band.put("expiresAt", duration == 0 ? 0 : System.currentTimeMillis() + duration * 60_000L);
        } else {
            band.put("expiresAt", 0);
            for (JSONObject device : lanDevices(state, param)) {
                if (ssidIndexOf(device) == band.getIntValue("ssidIndex") && device.getBooleanValue("online")) {
                    device.put("online", false);
                    device.put("lastOnlineTime", System.currentTimeMillis());
                }
            }
        }
        return reply;
    }

    private static long remainSec(JSONObject band) {
        long expiresAt = band.getLongValue("expiresAt");
        return !enabled(band) || expiresAt == 0 ? 0 : (expiresAt - System.currentTimeMillis() + 999) / 1000;
    }

    /** Off once its time is up. */
    private static boolean enabled(JSONObject band) {
        long expiresAt = band.getLongValue("expiresAt");
        return band.getBooleanValue("enabled") && (expiresAt == 0 || expiresAt > System.currentTimeMillis());
    }

    private static List<JSONObject> lanDevices(JSONObject state, JSONObject param) {
        List<JSONObject> devices = new ArrayList<>();
        for (Object device : gatewayList(state, "lanDevices", param)) {
            devices.add((JSONObject) device);
        }
        return devices;
    }

    /** Online, and (on a guest SSID) its band on and within its time. */
    private static boolean online(JSONObject state, JSONObject param, JSONObject device) {
        JSONObject band = bandByIndex(state, param, ssidIndexOf(device));
        return device.getBooleanValue("online") && (band == null || enabled(band));
    }

    private static int ssidIndexOf(JSONObject device) {
        String connectInterface = device.getString("connectInterface");
        return connectInterface != null && connectInterface.startsWith("SSID")
            ? Integer.parseInt(connectInterface.substring(4).trim()) : 0;
    }

    /** The name of SSID index (a main or a guest SSID), or null. */
    private static String ssidName(JSONObject state, JSONObject param, int index) {
        for (String key : new String[] {"wlanSsids", "guestWifi"}) {
            for (Object ssid : gatewayList(state, key, param)) {
                if (((JSONObject) ssid).getIntValue("ssidIndex") == index) {
                    return ((JSONObject) ssid).getString("ssid");
                }
            }
        }
        return null;
    }

    private static void addWifiInfo(JSONArray wifiInfos, String radio, JSONObject ssid) {
        int index = ssid.getIntValue("ssidIndex");
        if ((index > 4) == "G5".equals(radio)) {
            JSONObject wifiInfo = new JSONObject();
            wifiInfo.put("ssid", ssid.getString("ssid"));
            wifiInfo.put("ssidIndex", index);
            wifiInfos.add(wifiInfo);
        }
    }

    private static JSONObject bandByIndex(JSONObject state, JSONObject param, int index) {
        for (Object band : gatewayList(state, "guestWifi", param)) {
            if (((JSONObject) band).getIntValue("ssidIndex") == index) {
                return (JSONObject) band;
            }
        }
        return null;
    }

    private static JSONObject bandByRadio(JSONObject state, JSONObject param, String radioType) {
        for (Object band : gatewayList(state, "guestWifi", param)) {
            if (radioType.equals(((JSONObject) band).getString("radioType"))) {
                return (JSONObject) band;
            }
        }
        return null;
    }

    /** state[key][gateway MAC]; an unknown gateway is an error. */
    private static Object gatewayEntry(JSONObject state, String key, JSONObject param) {
        JSONObject perGateway = state.getJSONObject(key);
        Object entry = perGateway == null ? null : perGateway.get(param.getString("DeviceId"));
        if (entry == null) {
            throw new StubServer.Failure("-1", "unknown gateway " + param.getString("DeviceId"));
        }
        return entry;
    }

    private static JSONObject gateway(JSONObject state, String key, JSONObject param) {
        return (JSONObject) gatewayEntry(state, key, param);
    }

    private static JSONArray gatewayList(JSONObject state, String key, JSONObject param) {
        return (JSONArray) gatewayEntry(state, key, param);
    }

    /** The index of the policy policyId; an unknown one is an error. */
    private static int policyIndex(JSONArray policies, String policyId) {
        for (int i = 0; i < policies.size(); i++) {
            if (policies.getJSONObject(i).getString("policyId").equals(policyId)) {
                return i;
            }
        }
        throw new StubServer.Failure("-1", "no policy " + policyId);
    }

    private static void requireAp(JSONObject state, JSONObject param, String apId) {
        if (lanDevices(state, param).stream().noneMatch(d -> d.getBooleanValue("ap") && d.getString("mac").equals(apId))) {
            throw new StubServer.Failure("-1", "no AP " + apId);
        }
    }

    /** The IControllerService store of a known gateway (made on first use). */
    private static JSONObject store(JSONObject state, JSONObject param) {
        gateway(state, "gatewayFeatures", param);
        JSONObject controller = state.getJSONObject("controller");
        if (controller == null) {
            controller = new JSONObject();
            state.put("controller", controller);
        }
        JSONObject store = controller.getJSONObject(param.getString("DeviceId"));
        if (store == null) {
            store = new JSONObject();
            controller.put(param.getString("DeviceId"), store);
        }
        return store;
    }

    private static JSONArray storeList(JSONObject state, JSONObject param, String key) {
        JSONArray list = store(state, param).getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            store(state, param).put(key, list);
        }
        return list;
    }

    /** The entries whose idKey is one of ids (all when ids is empty). */
    private static JSONArray filter(List<?> entries, String idKey, List<String> ids) {
        JSONArray kept = new JSONArray();
        for (Object entry : entries) {
            if (ids.isEmpty() || ids.contains(((JSONObject) entry).getString(idKey))) {
                kept.add(entry);
            }
        }
        return kept;
    }

    private static List<String> args(JSONObject param) {
        JSONArray args = param.getJSONArray("Args");
        return args == null ? new ArrayList<>() : args.toJavaList(String.class);
    }

    private static String arg(JSONObject param, int index) {
        List<String> args = args(param);
        if (args.size() <= index) {
            throw new StubServer.Failure("-5", "missing argument " + index);
        }
        return args.get(index);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static JSONObject data(Object data) {
        JSONObject reply = new JSONObject();
        reply.put("Data", data == null ? new JSONObject() : data);
        return reply;
    }

    /** A write's reply: the gateway took it. */
    private static JSONObject ok() {
        JSONObject reply = new JSONObject();
        reply.put("Success", true);
        return reply;
    }

    private static JSONObject list(List<?> list) {
        JSONObject reply = new JSONObject();
        reply.put("List", list);
        return reply;
    }
}
