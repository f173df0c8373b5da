/*
 * Builds gateway command objects as org.json JSONObjects. getGetCommond sets the command type, the
 * gateway id and an argument array. createCommand adds Data by serialising a bean with fastjson
 * and parsing that text back into org.json values. The app-management helpers are thin shortcuts
 * over these two methods. A JSONException is rethrown as an unchecked IllegalStateException, so
 * callers need no try block.
 */
package com.huawei.netopen.mobile.sdk.wrapper;

import com.alibaba.fastjson.JSON;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AppManageInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Builds the parameter of a gateway command sent through rest/TransmissionOnt (see BaseService):
 * {"CmdType": name, "DeviceId": gateway MAC, "Args": [strings], "Data": object}.
 */
public final class CmdWrapper {
    private CmdWrapper() {
    }

    public static JSONObject getGetCommond(String cmdType, String deviceId, String... args) {
        JSONObject command = new JSONObject();
        try {
            command.put("CmdType", cmdType);
            command.put("DeviceId", deviceId);
            JSONArray array = new JSONArray();
            // Arguments keep their order; calling with no varargs still puts an empty Args array.
            for (String arg : args) {
                array.put(arg);
            }
            command.put("Args", array);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return command;
    }

    /**
     * A command whose data is an object, serialised with its bean properties.
     */
    public static JSONObject createCommand(String cmdType, String deviceId, Object data, String... args) {
        // Reuses getGetCommond so that the CmdType, DeviceId and Args layout stays the same for
        // commands with and without Data.
        JSONObject command = getGetCommond(cmdType, deviceId, args);
        try {
            // Round-trips through text because fastjson's output is not an org.json value:
            // nextValue turns "{...}" into a JSONObject and "[...]" into a JSONArray, and null
            // data, serialised as "null", becomes JSONObject.NULL.
            command.put("Data", new JSONTokener(JSON.toJSONString(data)).nextValue());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return command;
    }

    public static JSONObject createAddDeviceAppManage(String cmdType, String deviceId, AppManageInfo info) {
        return createCommand(cmdType, deviceId, info);
    }

    public static JSONObject createDeleteDeviceAppManage(String cmdType, String deviceId, String macAddr) {
        // Delete sends the device MAC as the only Args entry and sets no Data.
        return getGetCommond(cmdType, deviceId, macAddr);
    }
}
