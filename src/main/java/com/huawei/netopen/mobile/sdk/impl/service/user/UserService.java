/*
 * Account and gateway-sharing calls against the cloud, all following one pattern: check the
 * arguments with isInvalid, build a JSON parameter with params or toJson, then call send with a
 * lambda that builds the callback's result from the reply. isLogined sends the token that
 * authenticate stored and, on a signed-in reply, refreshes the stored account and phone.
 * queryFamilyInfoList copies each family into the LoginBean of MobileSDKInitalCache, so the cache
 * holds only what the latest listing returned, added on top of earlier entries. Calls whose reply
 * carries no data return a new result object that succeeded marks as successful.
 */
package com.huawei.netopen.mobile.sdk.impl.service.user;

import com.alibaba.fastjson.JSON;
import com.huawei.netopen.common.cache.MobileSDKInitalCache;
import com.huawei.netopen.common.entity.FamilyBean;
import com.huawei.netopen.common.entity.LoginBean;
import com.huawei.netopen.common.entity.ONTBean;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.common.util.FastJsonAdapter;
import com.huawei.netopen.mobile.sdk.BaseResult;
import com.huawei.netopen.mobile.sdk.BaseService;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.network.Request;
import com.huawei.netopen.mobile.sdk.service.smarthome.pojo.UnbindGatewayResult;
import com.huawei.netopen.mobile.sdk.service.user.IUserService;
import com.huawei.netopen.mobile.sdk.service.user.pojo.FamilyInfo;
import com.huawei.netopen.mobile.sdk.service.user.pojo.IsLoginedResult;
import com.huawei.netopen.mobile.sdk.service.user.pojo.LoginInfo;
import com.huawei.netopen.mobile.sdk.service.user.pojo.MemberInfo;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ModifySubAccountPwdParam;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ModifySubAccountPwdResult;
import com.huawei.netopen.mobile.sdk.service.user.pojo.QuitShareGatewayResult;
import com.huawei.netopen.mobile.sdk.service.user.pojo.SearchedUserGateway;
import com.huawei.netopen.mobile.sdk.service.user.pojo.SetGatewayNicknameResult;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ShareGatewayParam;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ShareGatewayResult;
import com.huawei.netopen.mobile.sdk.wrapper.CmdWrapper;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UserService: each method sends its command through BaseService and hands the parsed reply to the callback.
 */
public class UserService extends BaseService implements IUserService {
    @Override
    public void isLogined(Callback<IsLoginedResult> callback) {
        if (isInvalid(callback)) {
            return;
        }
        // The token comes from BaseSharedPreferences under the same "token" key that
        // SystemService.authenticate writes.
        send(Request.Method.GET, "rest/isLogined?", params("token", BaseSharedPreferences.getString("token")), null,
            callback, reply -> {
                IsLoginedResult loginedResult = new IsLoginedResult();
                // optBoolean yields false when "logined" is missing, so such a reply counts as not
                // signed in.
                loginedResult.setSuccess(reply.optBoolean("logined"));
                JSONObject loginInfo = reply.optJSONObject("loginInfo");
                // Account and phone are overwritten only when the reply says signed in and has a
                // loginInfo object. Otherwise the values stored earlier stay, and loginInfo on the
                // result stays unset.
                if (loginedResult.isSuccess() && loginInfo != null) {
                    // the signed-in account and its phone, as a login stores them (as authenticate stores the token)
                    BaseSharedPreferences.setString("userAccount", loginInfo.optString("userAccount"));
                    BaseSharedPreferences.setString("phone", loginInfo.optString("phone"));
                    loginedResult.setLoginInfo(FastJsonAdapter.parseObject(loginInfo.toString(), LoginInfo.class));
                }
                callback.handle(loginedResult);
            });
    }

    /**
     * Lists the families of the signed-in account and keeps each in the login cache
     * (MobileSDKInitalCache's LoginBean: the family by gateway, the gateway by family).
     */
    public void queryFamilyInfoList(Callback<List<FamilyInfo>> callback) {
        if (isInvalid(callback)) {
            return;
        }
        send(Request.Method.GET, "rest/queryFamilyInfoList?", new JSONObject(), null, callback, reply -> {
            List<FamilyInfo> families = FastJsonAdapter.parseArray(reply.optString("familyInfoList"), FamilyInfo.class);
            LoginBean loginBean = MobileSDKInitalCache.getInstance().getLoginBean();
            for (FamilyInfo family : families) {
                // A family without a MAC or a family id is skipped for the cache but still handed
                // to the callback in the list.
                if (family.getMac() != null && family.getFamilyID() != null) {
                    loginBean.putFamilyBean(family.getMac(),
                        new FamilyBean(family.getFamilyID(), family.getFamilyName()));
                    // Each family maps to a one-element list holding only its own gateway, and
                    // this replaces any list stored earlier for that id. Collections.singletonList
                    // cannot be changed, so later code must replace the entry rather than add to
                    // it.
                    loginBean.getBindONTMap().put(family.getFamilyID(),
                        Collections.singletonList(new ONTBean(family.getMac())));
                }
            }
            callback.handle(families);
        });
    }

    @Override
    public void searchGateway(Callback<List<SearchedUserGateway>> callback) {
        if (isInvalid(callback)) {
            return;
        }
        // The LAN search has no gateway to name yet: the gateway on the phone's network answers it.
        send(Request.Method.GET, "rest/TransmissionOnt?", CmdWrapper.getGetCommond("SEARCH_GATEWAY", ""), "", callback,
            reply -> {
                // A missing "gateways" array passes null to parseArray instead of a string.
                JSONArray gateways = reply.optJSONArray("gateways");
                callback.handle(FastJsonAdapter.parseArray(gateways == null ? null : gateways.toString(),
                    SearchedUserGateway.class));
            });
    }

    @Override
    public void modifySubAccountPwd(String deviceId, ModifySubAccountPwdParam param, Callback<ModifySubAccountPwdResult> callback) {
        // The first check comes first so that param is known to be non-null before getAccount and
        // getPassword are read; the || stops at the first check that reports a problem.
        if (isInvalid(callback, deviceId, param) || isInvalid(callback, param.getAccount(), param.getPassword())) {
            return;
        }
        // POST, so that the password stays out of the URL
        send(Request.Method.POST, "rest/modifySubAccountPwd?", toJson(deviceId, param), deviceId, callback,
            reply -> callback.handle(succeeded(new ModifySubAccountPwdResult())));
    }

    @Override
    public void shareGateway(String deviceId, ShareGatewayParam param, Callback<ShareGatewayResult> callback) {
        // param is null-checked before its account list is read, and an empty or missing list is
        // handed to isInvalid as well.
        if (isInvalid(callback, deviceId, param, param == null ? null : param.getAccountInfoList())) {
            return;
        }
        // the reply lists the accounts added (successList) and those refused, each with its reason
        send(Request.Method.POST, "rest/shareGateway?", toJson(deviceId, param), deviceId, callback,
            reply -> callback.handle(succeeded(FastJsonAdapter.parseObject(reply.toString(), ShareGatewayResult.class))));
    }

    @Override
    public void setGatewayNickname(String deviceId, String nickname, Callback<SetGatewayNicknameResult> callback) {
        if (isInvalid(callback, deviceId, nickname)) {
            return;
        }
        // Both values travel as request parameters of a GET, and the reply's content is not read.
        send(Request.Method.GET, "rest/setGatewayNickname?", params("deviceId", deviceId, "nickname", nickname),
            deviceId, callback, reply -> callback.handle(succeeded(new SetGatewayNicknameResult())));
    }

    @Override
    public void unbindGateway(String deviceId, Callback<UnbindGatewayResult> callback) {
        if (isInvalid(callback, deviceId)) {
            return;
        }
        send(Request.Method.GET, "rest/unbindGateway?", params("deviceId", deviceId), deviceId, callback,
            reply -> callback.handle(succeeded(new UnbindGatewayResult())));
    }

    @Override
    public void getUserInfoListByGateway(String deviceId, Callback<List<MemberInfo>> callback) {
        if (isInvalid(callback, deviceId)) {
            return;
        }
        send(Request.Method.GET, "rest/getUserInfoListByGateway?", params("deviceId", deviceId), deviceId, callback,
            reply -> callback.handle(FastJsonAdapter.parseArray(reply.optString("memberInfoList"), MemberInfo.class)));
    }

    @Override
    public void quitShareGateway(String deviceId, Callback<QuitShareGatewayResult> callback) {
        if (isInvalid(callback, deviceId)) {
            return;
        }
        send(Request.Method.GET, "rest/quitShareGateway?", params("deviceId", deviceId), deviceId, callback,
            reply -> callback.handle(succeeded(new QuitShareGatewayResult())));
    }

    /**
     * A cloud call whose reply has no error code has succeeded.
     */
    private static <T extends BaseResult> T succeeded(T result) {
        // The same object is changed and returned, so the call can wrap a constructor inline, as
        // in succeeded(new UnbindGatewayResult()).
        result.setSuccess(true);
        return result;
    }

    /**
     * The request parameter from key-value pairs.
     */
    private static JSONObject params(String... keyValues) {
        try {
            JSONObject param = new JSONObject();
            // Arguments are read as key, value pairs: params("deviceId", "d1", "nickname", "n")
            // gives {"deviceId":"d1","nickname":"n"}. An odd count makes the last keyValues[i + 1]
            // throw ArrayIndexOutOfBoundsException. A repeated key keeps its last value, and a
            // null value drops the key.
            for (int i = 0; i < keyValues.length; i += 2) {
                param.put(keyValues[i], keyValues[i + 1]);
            }
            return param;
        } catch (JSONException e) {
            // JSONException is checked, so it is wrapped to let the helper be called inside an
            // argument list.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The request parameter: the bean's properties and the gateway's deviceId.
     */
    private static JSONObject toJson(String deviceId, Object param) {
        try {
            // The bean is serialised with fastjson and read back by org.json, and deviceId is then
            // put last, so it replaces any bean property of that name.
            JSONObject json = new JSONObject(JSON.toJSONString(param));
            json.put("deviceId", deviceId);
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
