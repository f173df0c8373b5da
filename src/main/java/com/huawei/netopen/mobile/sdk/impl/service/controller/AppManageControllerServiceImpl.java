/*
 * Manages per-terminal application control on a gateway. It reads and sets the feature's enable
 * state, lists application classes and managed terminals, and adds, modifies or deletes a
 * terminal's entry. Each public method follows one sequence: fail with -9 if SDK initialization
 * has not run, fail with -5 on empty arguments, build a command JSON through CmdWrapper, wrap it
 * in a GET Request to rest/TransmissionOnt? with a Response.Listener attached, then call
 * sendRequest. When a response arrives, processResult hands the JSON to that listener, which turns
 * it into the typed value for the caller's Callback. The write operations also record their
 * command name with ReportAppFunctionSdkUtil before sending.
 */
package com.huawei.netopen.mobile.sdk.impl.service.controller;

import com.huawei.netopen.common.cache.MobileSDKInitalCache;
import com.huawei.netopen.common.util.CommonUtil;
import com.huawei.netopen.common.util.FastJsonAdapter;
import com.huawei.netopen.common.util.ReportAppFunctionSdkUtil;
import com.huawei.netopen.common.util.StringUtils;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.BaseService;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.network.Request;
import com.huawei.netopen.mobile.sdk.network.http.Response;
import com.huawei.netopen.mobile.sdk.service.controller.IAppManageControllerService;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AddDeviceAppManageResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AppManageClass;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AppManageEnableStatus;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AppManageInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.DeleteDeviceAppManageResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.ModifyDeviceAppManageResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SetAppManageStatusResult;
import com.huawei.netopen.mobile.sdk.wrapper.CmdWrapper;

import java.util.List;

import org.json.JSONObject;

/**
 * 家长控制(应用管理)
 *
 */
public class AppManageControllerServiceImpl extends BaseService implements IAppManageControllerService
{
    /**
     * Asks the gateway for the feature's enable flag and maps the returned Enable string to an
     * AppManageEnableStatus.
     */
    @Override
    public void queryAppManageStatus(String gatewayId, Callback<AppManageEnableStatus> callback)
    {
        
        // This check runs before anything else, so a call before SDK initialization fails with -9
        // even when gatewayId is also empty. The method then returns without sending anything.
        if (false == MobileSDKInitalCache.hasCalledInitMethod())
        {
            callback.exception(new ActionException("-9"));
            return;
        }
        
        // An empty gateway ID stops here with -5, before any command is built.
        if (CommonUtil.isParamsEmpty(gatewayId))
        {
            callback.exception(new ActionException("-5"));
            return;
        }
        
        // The command name selects the gateway operation, and the gateway ID is placed in the
        // command JSON.
        JSONObject param = CmdWrapper.getGetCommond("GET_APP_MANAGE_STATUS", gatewayId);
        
        // Every method in this class uses the same GET endpoint and tells operations apart only by
        // the command inside param. The gateway ID is passed again as the last constructor
        // argument.
        Request request = new Request(this, 0, Request.Method.GET, "rest/TransmissionOnt?", param, callback, gatewayId);
        
        // The listener must be attached before sendRequest, because processResult reports -7 for a
        // request that has no listener.
        request.setResponseListener(new Response.Listener()
        {
            @Override
            public void onError(ActionException exception)
            {
                callback.exception(exception);
            }
            
            @Override
            public void onSuccess(Object result)
            {
                // The cast holds because processResult passes the JSONObject response straight to
                // this listener.
                JSONObject jObject = (JSONObject)result;
                
                // optString returns an empty string rather than throwing when Enable is absent, so
                // the status mapping receives "" in that case.
                callback.handle(AppManageEnableStatus.createAppManageEnableStatusByValue(jObject.optString("Enable")));
            }
        });
        
        // The caller's callback is invoked from the listener, never directly by this method on the
        // success path.
        sendRequest(request);
    }
    
    /**
     * @param gatewayId String   网关ID
     * @param status AppManageEnableStatus    应用管理使能状态
     * @param callback 操作结果
     * @see com.huawei.netopen.mobile.sdk.service.controller.IAppManageControllerService
     *      #setAppManageStatus(java.lang.String,
     *      com.huawei.netopen.mobile.sdk.service.controller.pojo.AppManageEnableStatus,
     *      com.huawei.netopen.mobile.sdk.Callback)
     */
    @Override
    public void setAppManageStatus(String gatewayId, AppManageEnableStatus status,
        Callback<SetAppManageStatusResult> callback)
    {
        
        if (false == MobileSDKInitalCache.hasCalledInitMethod())
        {
            callback.exception(new ActionException("-9"));
            return;
        }
        
        // The -5 check covers status as well as the gateway ID, and it comes before
        // status.getValue() is read below.
        if (CommonUtil.isParamsEmpty(gatewayId,status))
        {
            callback.exception(new ActionException("-5"));
            return;
        }
        
        // String concatenation turns whatever getValue returns into its text form for the command.
        JSONObject param = CmdWrapper.getGetCommond("SET_APP_MANAGE_STATUS", gatewayId,status.getValue()+"");
        // Usage is recorded before the request is sent, so it is counted even when the gateway
        // later answers with an error.
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("SET_APP_MANAGE_STATUS");
        Request request = new Request(this, 0, Request.Method.GET, "rest/TransmissionOnt?", param, callback, gatewayId);
        
        request.setResponseListener(new Response.Listener()
        {
            @Override
            public void onError(ActionException exception)
            {
                callback.exception(exception);
            }
            
            @Override
            public void onSuccess(Object result)
            {
                // The response body is not read: reaching onSuccess alone yields a result with
                // success set to true.
                SetAppManageStatusResult rst = new SetAppManageStatusResult();
                
                rst.setSuccess(true);
                
                callback.handle(rst);
            }
        });
        
        sendRequest(request);
        
    }
    

    
    
    /**
     * @param deviceId String 网关ID
     * @param callback Callback<List<AppManageClass>> 操作结果
     * @see com.huawei.netopen.mobile.sdk.service.controller.IAppManageControllerService
     *      #queryAppManageClassList(java.lang.String,
     *      com.huawei.netopen.mobile.sdk.Callback)
     */
    @Override
    public void queryAppManageClassList(String deviceId, Callback<List<AppManageClass>> callback)
    {
        
        if (false == MobileSDKInitalCache.hasCalledInitMethod())
        {
            callback.exception(new ActionException("-9"));
            return;
        }
        
        // Although named deviceId, this value is used exactly as gatewayId is in the other
        // methods: validated, put into the command and passed to the Request.
        if (CommonUtil.isParamsEmpty(deviceId))
        {
            callback.exception(new ActionException("-5"));
            return;
        }
        
        JSONObject param = CmdWrapper.getGetCommond("GET_APP_MANAGE_LIST", deviceId);
        
        Request request = new Request(this, 0, Request.Method.GET, "rest/TransmissionOnt?", param, callback, deviceId);
        
        request.setResponseListener(new Response.Listener()
        {
            @Override
            public void onError(ActionException exception)
            {
                callback.exception(exception);
            }
            
            @Override
            public void onSuccess(Object result)
            {
                JSONObject jObject = (JSONObject)result;
                
                // The class field is parsed as a JSON array of AppManageClass. If the key is
                // missing, optString passes an empty string to the parser.
                callback.handle(FastJsonAdapter.parseArray(jObject.optString("class"),
                    AppManageClass.class));
            }
        });
        
        sendRequest(request);
        
    }

    /**
     * @param deviceId String 网关ID
     * @param callback Callback<List<AppManageInfo>> 操作结果
     * @see com.huawei.netopen.mobile.sdk.service.controller.IAppManageControllerService
     *      #queryAppManageList(java.lang.String,
     *      com.huawei.netopen.mobile.sdk.Callback)
     */
    @Override
    public void queryAppManageList(String deviceId, Callback<List<AppManageInfo>> callback)
    {

        if (false == MobileSDKInitalCache.hasCalledInitMethod())
        {
            callback.exception(new ActionException("-9"));
            return;
        }

        if (CommonUtil.isParamsEmpty(deviceId))
        {
            callback.exception(new ActionException("-5"));
            return;
        }

        // Same flow as the class list, but this command lists managed terminals, which are read
        // from the AppManage key.
        JSONObject param = CmdWrapper.getGetCommond("GET_APP_MANAGE_DEV", deviceId);

        Request request = new Request(this, 0, Request.Method.GET, "rest/TransmissionOnt?", param, callback, deviceId);

        request.setResponseListener(new Response.Listener()
        {
            @Override
            public void onError(ActionException exception)
            {
                callback.exception(exception);
            }

            @Override
            public void onSuccess(Object result)
            {
                JSONObject jObject = (JSONObject)result;

                // The AppManage field is parsed as a JSON array of AppManageInfo. A missing key
                // reaches the parser as an empty string.
                callback.handle(FastJsonAdapter.parseArray(jObject.optString("AppManage"), AppManageInfo.class));
            }
        });

        sendRequest(request);


    }

    /**
     * @param gatewayId String 网关ID
     * @param appManageInfo AppManageInfo 待添加的实体类
     * @param callback Callback<AddDeviceAppManageResult> 操作结果
     * @see com.huawei.netopen.mobile.sdk.service.controller.IAppManageControllerService
     *      #addDeviceAppManage(java.lang.String,
     *      AppManageInfo, com.huawei.netopen.mobile.sdk.Callback)
     */
    @Override
    public void addDeviceAppManage(String gatewayId, AppManageInfo appManageInfo, Callback<AddDeviceAppManageResult> callback)
    {
        if (false == MobileSDKInitalCache.hasCalledInitMethod())
        {
            callback.exception(new ActionException("-9"));
            return;
        }

        // The entry is only checked for presence here; CmdWrapper turns its fields into the
        // command.
        if (CommonUtil.isParamsEmpty(gatewayId,appManageInfo))
        {
            callback.exception(new ActionException("-5"));
            return;
        }

        JSONObject param = CmdWrapper.createAddDeviceAppManage("ADD_APP_MANAGE_DEV", gatewayId, appManageInfo);
        // As with the other writes, the function is recorded even if the request later fails.
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("ADD_APP_MANAGE_DEV");
        Request request = new Request(this, 0, Request.Method.GET, "rest/TransmissionOnt?", param, callback, gatewayId);

        request.setResponseListener(new Response.Listener()
        {
            @Override
            public void onError(ActionException exception)
            {
                callback.exception(exception);
            }

            @Override
            public void onSuccess(Object result)
            {
                // As with setAppManageStatus, success is inferred from reaching onSuccess, not
                // from the response content.
                AddDeviceAppManageResult rst = new AddDeviceAppManageResult();

                rst.setSuccess(true);

                callback.handle(rst);
            }
        });

        sendRequest(request);
    }

    /**
     * @param gatewayId String：    网关ID
     * @param appManageInfo AppManageInfo：    待修改的实体类
     * @param callback Callback<ModifyDeviceAppManageResult>  操作结果
     * @see com.huawei.netopen.mobile.sdk.service.controller.IAppManageControllerService#modifyDeviceAppManage(String, AppManageInfo, com.huawei.netopen.mobile.sdk.Callback)
     */
    @Override
    public void modifyDeviceAppManage(String gatewayId, AppManageInfo appManageInfo, Callback<ModifyDeviceAppManageResult> callback)
    {
        if (false == MobileSDKInitalCache.hasCalledInitMethod())
        {
            callback.exception(new ActionException("-9"));
            return;
        }
        
        // Unlike add, modify also requires a non-empty MAC address on the entry. Because ||
        // short-circuits, getMacAddr() is read only when the first check passes.
        if (CommonUtil.isParamsEmpty(gatewayId,appManageInfo) || StringUtils.isEmpty(appManageInfo.getMacAddr()))
        {
            callback.exception(new ActionException("-5"));
            return;
        }
        
        // The add builder is reused here; only the SET_APP_MANAGE_DEV command name makes this a
        // modification.
        JSONObject param = CmdWrapper.createAddDeviceAppManage("SET_APP_MANAGE_DEV", gatewayId, appManageInfo);
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("SET_APP_MANAGE_DEV");
        Request request = new Request(this, 0, Request.Method.GET, "rest/TransmissionOnt?", param, callback, gatewayId);
        
        request.setResponseListener(new Response.Listener()
        {
            @Override
            public void onError(ActionException exception)
            {
                callback.exception(exception);
            }
            
            @Override
            public void onSuccess(Object result)
            {
                ModifyDeviceAppManageResult rst = new ModifyDeviceAppManageResult();
                
                rst.setSuccess(true);
                
                callback.handle(rst);
            }
        });
        
        sendRequest(request);
    }

    /**
     *  删除应用设备
     * @param gatewayId String：    网关ID
     * @param macAddr String：    终端的MAC地址
     * @param callback Callback<DeleteDeviceAppManageResult>  操作结果
     * @see com.huawei.netopen.mobile.sdk.service.controller.IAppManageControllerService#deleteDeviceAppManage(String, String, com.huawei.netopen.mobile.sdk.Callback)
     */
    @Override
    public void deleteDeviceAppManage(String gatewayId, String macAddr, Callback<DeleteDeviceAppManageResult> callback)
    {
        if (false == MobileSDKInitalCache.hasCalledInitMethod())
        {
            callback.exception(new ActionException("-9"));
            return;
        }
        
        // Deletion is keyed by MAC address alone, so both the MAC and the gateway ID must be
        // non-empty.
        if (CommonUtil.isParamsEmpty(gatewayId,macAddr))
        {
            callback.exception(new ActionException("-5"));
            return;
        }
        
        // A separate builder takes just the MAC instead of a whole AppManageInfo.
        JSONObject param = CmdWrapper.createDeleteDeviceAppManage("DEL_APP_MANAGE_DEV", gatewayId, macAddr);
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("DEL_APP_MANAGE_DEV");
        Request request = new Request(this, 0, Request.Method.GET, "rest/TransmissionOnt?", param, callback, gatewayId);
        
        request.setResponseListener(new Response.Listener()
        {
            @Override
            public void onError(ActionException exception)
            {
                callback.exception(exception);
            }
            
            @Override
            public void onSuccess(Object result)
            {
                // Delete success is likewise set without reading the response body.
                DeleteDeviceAppManageResult rst = new DeleteDeviceAppManageResult();
                
                rst.setSuccess(true);
                
                callback.handle(rst);
            }
        });
        
        sendRequest(request);
    }

    /**
     * 将响应转交给请求的监听器，无监听器时回调错误
     *
     * @see com.huawei.netopen.mobile.sdk.BaseService
     *      #processResult(com.huawei.netopen.mobile.sdk.network.Request, org.json.JSONObject, com.huawei.netopen.mobile.sdk.Callback)
     */
    @Override
    public void processResult(Request<?> request, JSONObject result, Callback<?> callback)
    {
        if (null != request.getResponseListener())
        {
            // The JSONObject passed here is what each listener's onSuccess casts back to
            // JSONObject.
            request.postMainThreadSuccess(request.getResponseListener(), result);
        }
        else
        {
            callback.exception(new ActionException("-7"));
        }
    }
    
}
