/*
 * Answers both calls from fixed state entries and ignores the parameters.
 */
package stub;

import com.alibaba.fastjson.JSONObject;

/**
 * Cloud calls of the stand-in server that are no gateway command: feature switches and the app's
 * authentication (its one account is always signed in).
 */
final class CloudCommands {
    private CloudCommands() {
    }

    static void register(StubServer server) {
        server.register("rest/getCloudFeatureWithoutLogin", (state, param) -> {
            JSONObject reply = new JSONObject();
            reply.put("features", state.getJSONObject("features"));
            return reply;
        });
        server.register("rest/appAuth", (state, param) -> {
            JSONObject reply = new JSONObject();
            reply.put("token", state.getJSONObject("account").getString("token"));
            return reply;
        });
    }
}
