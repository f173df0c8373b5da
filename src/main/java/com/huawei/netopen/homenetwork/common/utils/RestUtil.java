/*
 * Shared constants and two small helpers for the app's login and account screens. They cover the
 * UTF-8 charset name, the app port read from resources, validation patterns, login-type codes and
 * the names of stored preference entries. getAccountType classifies an account string by testing
 * the phone pattern first, then the email pattern, and treats anything else as an account name.
 * createProgressDialog builds a cancelable loading dialog with a given message.
 */
package com.huawei.netopen.homenetwork.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.netopen.common.util.BaseSharedPreferences;

import com.huawei.netopen.homenetwork.common.application.BaseApplication;
import com.huawei.netopen.mobile.sdk.service.user.pojo.UserNameTpye;

import jordan.umniah.uconnect.R;

public final class RestUtil
{
    
    public static final String CHARSET_UTF8 = "UTF-8";
    
    /**
     * Read from resources when the class loads, so BaseApplication.getInstance() must already exist the
     * first time RestUtil is touched.
     */
    public static final String APP_PORT = BaseApplication.getInstance().getResources().getString(R.string.APP_PORT);
    
    private RestUtil()
    {
    }
    
    /**
     * Patterns intended for String.matches, which requires the whole input to match.
     */
    public static final class RegexPatterns {
        /**
         * Three forms: "+" or "00" then 8 to 14 digits starting non-zero; "0" then 6 to 10 digits;
         * or 7 to 11 digits starting non-zero. For example, "+96212345678" matches the first: "9",
         * then the ten digits "6212345678".
         */
        public static final String PHONE_REGEX = "(^(\\+|00)[1-9]\\d{7,13})|(^0[1-9]\\d{5,9})|(^[1-9]\\d{6,10})";
        
        public static final String EMAIL_REGEX = "(\\w-*\\.*)+@(\\w-?)+(\\.\\w{2,})+";
        
        /**
         * Exactly 11 digits, and the first three must be one of the listed prefixes; "13812345678"
         * passes through "138" followed by eight digits.
         */
        public static final String MOBILE_REGEX = "^(1[358][0-9]|17[678]|19[89]|166|14[57])[0-9]{8}$";
        
        /**
         * Eight digits: "3" followed by any digit except 1, or "6" followed by 3 or 5 to 9, then
         * six more digits; "32123456" matches.
         */
        public static final String SPECIAL_PHONE_REGEX = "^(3)(0|2|3|4|5|6|7|8|9)\\d{6}|^(6)(3|5|6|7|8|9)\\d{6}";
        
        /**
         * One or more visible ASCII characters from "!" to "~"; a space does not match.
         */
        public static final String PRINTABLE_REGEX = "[\\x21-\\x7e]+";
        
        /**
         * A single character class, so it matches one character from the listed ASCII and
         * full-width punctuation.
         */
        public static final String SPECIAL_CHARS_REGEX = "[`~!@#$%^&*()=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？-]";
        
        /**
         * At least six characters, and not made only of digits, only of letters, or only of other
         * characters. "abc123" passes, while "123456" and "abcdef" fail.
         */
        public static final String PASSWORD_REGEX = "^(?![0-9]+$)(?![a-zA-Z]+$)(?!([^(0-9a-zA-Z)]|[ \n\n])+$)([^(0-9a-zA-Z)]|[ \n\n]|[a-zA-Z]|[0-9]){6,}$";
    }
    
    /**
     * Each type carries the code text returned by getValue: "0" for MOBILE, "1" for ACCOUNT.
     */
    public enum LoginType
    {
        MOBILE("0"), ACCOUNT("1");
        
        private final String _value;
        
        private LoginType(String value)
        {
            this._value = value;
        }
        
        public String getValue()
        {
            return _value;
        }
    }
    
    public static final class PreferenceKeys
    {
        public static final String KEY_MAC_ADDR = "mac";
        public static final String KEY_LAST_CLOUD_MAC = "last_cloud_mac";

        public static final String KEY_NICK_NAME = "nickName";

        public static final String KEY_ONT_NAME = "ontName";
        
        public static final String KEY_SERVER_IP = "SERVERIP";
        
        public static final String KEY_OLD_SERVER_IP = "OLD_SERVERIP";
        
        public static final String KEY_INPUT_SERVER_IP = "INPUT_SERVER_IP";
        
        public static final String KEY_TOKEN = "token";
        
        public static final String KEY_CLIENT_ID = "clientId";
        
        public static final String KEY_FAMILY_ID = "familyID";
        
        public static final String KEY_FAMILY_NAME = "familyName";
        
        public static final String KEY_IS_DEFAULT_ACCOUNT = "isDefaultAccount";
        
        public static final String KEY_NEW_SWITCH_ACCOUNT_ID = "new_switch_account_id";
        
        public static final String KEY_CREATE_USER_ACCOUNT = "createUserAccount";
        
        public static final String KEY_IS_USER_MANAGER = "isUserManger";
        
        public static final String KEY_PPPOE_ACCOUNT = "PPPoEAccount";
        
        public static final String KEY_BEFORE_FAMILY_ID = "beforeFamilyID";
        
        public static final String KEY_ACCOUNT_ID = "accountID";
        
        public static final String KEY_USER_ACCOUNT = "userAccount";

        public static final String KEY_LOGIN_PHONE_NUM = "loginPhoneNum";

        public static final String KEY_LOGIN_USER_NAME = "loginUserName";
        
        public static final String KEY_NIKE_NAME = "NIKE_NAME";

        public static final String KEY_MAC = "MAC";
        
        public static final String KEY_MODEL = "Model";
        
        public static final String KEY_IP = "IP";
        
        public static final String KEY_NAME = "name";
        
        public static final String KEY_BIND_FAMILY_LIST = "bindFamilyList";
        
        public static final String KEY_BIND_ONT_LIST = "bindONTList";
        
        public static final String KEY_BIND_PPPOE_LIST = "bindPPPoEList";
        
        public static final String KEY_SN = "sn";
        
        public static final String KEY_ACCESS_TOKEN = "accessToken";
        
        public static final String KEY_TY_ACCOUNT = "tyAccount";
        
        public static final String KEY_APP_SECRET = "appSecret";
        
        public static final String KEY_SESSION_ALIVE = "sessionAlive";
        
        public static final String KEY_IS_OPENED = "isopened";
        
        public static final String KEY_CHALLENGE_CODE = "ChallengeCode";
        
        public static final String KEY_SKIP_TYPE = "skipType";
        
        public static final String KEY_IS_THIRD_PARTY_LOGIN = "isThirdPartyLogin";
        
        public static final String KEY_IS_SUPPORT_THIRD_PARTY_LOGIN = "isSupportThirdPartyLogin";
        
        public static final String KEY_HEAD_IMAGE_URL = "headImageUrl";
        
        public static final String KEY_BIND_ACCOUNT = "bindAccount";
        
        public static final String KEY_PHONE = "phone";
        
        public static final String KEY_EMAIL = "email";
        
        public static final String KEY_CLOUD_FAMILY_DATA = "CLOUD_FAMILY_DATA";
        
        public static final String KEY_CLOUD_DATA_APP = "CLOUD_DATA_APP";

        public static final String KEY_LOGIN_TYPE = "LOGIN_TYPE";
        
        public static final String KEY_IS_ALWAYS_UP_DOWN = "IS_ALWAYS_UP_DOWN";
        
        public static final String KEY_IS_SUPPORT_NO_VERIFY_BIND_ONT = "isSupportNoVerifyBindOnt";

        public static final String KEY_IS_FROM_LOGIN = "isFromLogin";

        public static final String KEY_ONLY_RESET_PSD = "onlyResetPsd";

        public static final String KEY_IS_PWD_AUTH = "isPwdAuth";

        public static final String WEBSOCKET_SERVICE_ACTION = "com.huawei.netopen.homenetwork.common.service.WEBSOCKETSERVICE";
        
        public static final String KEY_LOCAL_LOGIN = "LOCAL_LOGIN";

        public static final String KEY_LOCAL_MODE = "LOCAL_MODE";

        public static final String KEY_LOCAL_ONT_MAC = "LOCAL_ONT_MAC";

        /**
         * The suffix is read from the stored user account when PreferenceKeys is first loaded, so
         * it stays the same for the rest of the process even if the stored account changes.
         */
        public static final String KEY_REGISTER_STEP = "register_step" + BaseSharedPreferences.getString("userAccount");
        
        public static final String KEY_WIFI_SETTING = "wifi_setting";
        
        public static final String KEY_INSTALL_AP = "install_ap";
        
        /**
         * Status values paired with the step keys above.
         */
        public static final String STATUS_DONE = "Done";
        
        public static final String STATUS_PENDING = "Pending";
        
        public static final String KEY_INIT_CONFIG_STATUS = "initConfigStatus;";
        
        public static final String KEY_PLAT_CONN_STATUS = "PlatConnStatus";
        
        public static final String KEY_DEVICE_MANUFACTURING_INFO = "DeviceManufacturingInfo";
        
        public static final String KEY_TOPO_MANUFACTURING_INFO = "TopoManufacturingInfo";
        
    }
    
    /**
     * Built from the progressdialog_no_deal layout and the loading_dialog style; back-press
     * cancels it, and the caller must still call show().
     */
    public static Dialog createProgressDialog(Context context, String content)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.progressdialog_no_deal, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);
        TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
        tipTextView.setText(content);
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return loadingDialog;
    }
    
    public static String getAccountType(String account)
    {
        if (account.matches(RegexPatterns.PHONE_REGEX))
        {
            return UserNameTpye.PHONE_NUMBER.getValue();
        }
        else if (account.matches(RegexPatterns.EMAIL_REGEX))
        {
            return UserNameTpye.EMAIl.getValue();
        }
        else
        {
            return UserNameTpye.ACOUNT_NAME.getValue();
        }
    }
    
}
