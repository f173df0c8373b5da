package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

/**
 * Commands of the stand-in server for the Member screens: the members of each gateway (state key
 * "members", by gateway MAC), the accounts registered with the cloud that can be invited
 * ("cloudUsers"), and the feedback it has received ("feedback", files larger than
 * "feedbackMaxFileBytes" refused).
 */
final class MemberCommands {
    /** Reason codes of a refused invitee. */
    static final String NOT_REGISTERED = "165";

    static final String ALREADY_MEMBER = "166";

    /** No such gateway, no such member, a session that is no longer valid, a file too large. */
    static final String NO_GATEWAY = "30000117";

    static final String NO_ACCOUNT = "007";

    static final String SESSION_INVALID = "-6";

    static final String FILE_TOO_LARGE = "144";

    private MemberCommands() {
    }

    static void register(StubServer server) {
        server.register("rest/modifySubAccountPwd", (state, param) -> {
            JSONObject member = null;
            for (Object item : members(state, param)) {
                if (((JSONObject) item).getString("account").equals(param.getString("account"))) {
                    member = (JSONObject) item;
                }
            }
            if (member == null) {
                throw new StubServer.Failure(NO_ACCOUNT, "no such member");
            }
            member.put("password", param.getString("password"));
            return null;
        });
        server.register("rest/shareGateway", (state, param) -> {
            JSONArray members = members(state, param);
            JSONArray successList = new JSONArray();
            JSONArray failList = new JSONArray();
            for (Object item : param.getJSONArray("accountInfoList")) {
                String account = ((JSONObject) item).getString("account");
                JSONObject user = registeredUser(state, account);
                String reason = null;
                if (user == null) {
                    reason = NOT_REGISTERED;
                } else if (user.getString("account").equals(state.getJSONObject("account").getString("userAccount"))) {
                    // the inviter's own number: nothing to add
                    continue;
                } else if (isMember(members, user.getString("account"))) {
                    reason = ALREADY_MEMBER;
                }
                JSONObject result = new JSONObject();
                result.put("account", account);
                if (reason == null) {
                    JSONObject member = new JSONObject();
                    member.put("account", user.getString("account"));
                    member.put("phone", user.getString("phone"));
                    member.put("nickname", ((JSONObject) item).getString("comment"));
                    members.add(member);
                    successList.add(result);
                } else {
                    result.put("failedReason", reason);
                    failList.add(result);
                }
            }
            JSONObject reply = new JSONObject();
            reply.put("successList", successList);
            reply.put("failList", failList);
            return reply;
        });
        server.register("rest/feedback", (state, param) -> {
            if (!state.getJSONObject("account").getString("token").equals(param.getString("token"))) {
                throw new StubServer.Failure(SESSION_INVALID, "session invalid");
            }
            JSONObject entry = new JSONObject();
            for (String key : new String[] {"deviceId", "description", "phone", "feedbackCategory"}) {
                entry.put(key, param.get(key));
            }
            JSONArray files = new JSONArray();
            entry.put("files", files);
            JSONObject reply = new JSONObject();
            for (String kind : new String[] {"screenshot", "log"}) {
                JSONObject file = param.getJSONObject(kind);
                if (file == null) {
                    continue;
                }
                byte[] data = Base64.getDecoder().decode(file.getString("data"));
                if (data.length > state.getIntValue("feedbackMaxFileBytes")) {
                    reply.put(kind + "FailedReason", FILE_TOO_LARGE);
                    continue;
                }
                JSONObject stored = new JSONObject();
                stored.put("kind", kind);
                stored.put("name", file.getString("name"));
                stored.put("data", file.getString("data"));
                files.add(stored);
                reply.put(kind + "Success", true);
            }
            state.getJSONArray("feedback").add(entry);
            return reply;
        });
    }

    private static JSONArray members(JSONObject state, JSONObject param) {
        JSONArray members = state.getJSONObject("members").getJSONArray(param.getString("deviceId"));
        if (members == null) {
            throw new StubServer.Failure(NO_GATEWAY, "no such gateway");
        }
        return members;
    }

    /** The registered account whose phone the given number is, with or without its area code. */
    private static JSONObject registeredUser(JSONObject state, String number) {
        String digits = number == null ? "" : number.replaceAll("[\\s-]", "");
        for (Object item : state.getJSONArray("cloudUsers")) {
            JSONObject user = (JSONObject) item;
            String phone = user.getString("phone");
            if (digits.equals(phone) || digits.equals(user.getString("areaCode") + phone)) {
                return user;
            }
        }
        return null;
    }

    private static boolean isMember(JSONArray members, String account) {
        for (Object item : members) {
            if (account.equals(((JSONObject) item).getString("account"))) {
                return true;
            }
        }
        return false;
    }
}
