/*
 * Holds the SDK's mutable static settings: server base addresses, endpoint URLs, app and channel
 * identifiers, and the default orientation. The endpoint URLs start empty and are filled only by
 * initURL. initURL must run after URL_HOST, and APP_ID for the login check, have been set. Calling
 * it again after changing URL_HOST rebuilds every endpoint that is derived from that host.
 */
package com.dj.tools.utils;

public class DJ_Constants {
    /**
     * 链接中服务器的地址
     */
    public static String URL_HOST = "";

    /**
     * sdk固定地址
     */
    public static String URL_HOST_BX ="https://sdkapi.vendor.example"; //外网
    
    public static String URL_HOST_NS_BX ="https://sdkapi.vendor.example"; //外网

    /**
     * sdk测试地址
     */
    public static String URL_HOST_TEST_BX ="http://test.sdkapi.vendor.example"; //测试服


    /**
     * 初始化URL
     */
    public static String URL_INIT = "";

    /**
     * 登录URL
     */
    public static String URL_LOGIN = "";

    /**
     * 登录校验URL
     */
    public static String URL_LOGIN_CHECK = "";

    /**
     * 支付URL
     */
    public static String URL_PAY = "";

    /**
     * 支付结果回调URL
     */
    public static String URL_PAY_CALLBACK = "";

    /**
     * 支付补单URL
     */
    public static String URL_PAY_CHECK = "";

    /**
     * 获取其他类型URL
     */
    public static String URL_GET_TYPE = "";

    /**
     * 角色信息上报
     */
    public static String URL_ROLE_REPORT = "";
    /**
     * sdk json
     */
    public static String DJ_GAME_CONFIG = "dj_params.json";
    /**
     * sdk版本号
     */
    public static String DJ_SDK_VERSION = "1.0.0";
    /**
     * appId 应用的ID
     */
    public static String APP_ID = "";
    /**
     * 渠道ID
     */
    public static String CHANNEL_ID = "";
    /**
     * 渠道code,服务器使用
     */
    public static String CHANNEL_CODE = "";
    /**
     * 上报策略ID,0表示默认
     */
    public static String PLAN_ID = "0";
    /**
     * 默认横版.
     */
    public static Boolean mIsLandscape = true;

    /**
     * 权限授权地址
     */
    public static String URL_POLICY_AUTH =URL_HOST_NS_BX+"/djapi/auth";

    /**
     * 初始化URL
     */
    public static void initURL() {
        URL_INIT = URL_HOST + "/djapi/init";
        URL_LOGIN = URL_HOST + "/djapi/login";
        // Built from URL_HOST_NS_BX rather than URL_HOST, so switching hosts does not move it;
        // APP_ID is read at call time, so an unset id yields ".../djapi/validateLogin/".
        URL_LOGIN_CHECK =URL_HOST_NS_BX+ "/djapi/validateLogin/"+APP_ID;
        DJ_Log.d("URL_LOGIN_CHECK:"+URL_LOGIN_CHECK);
        URL_PAY = URL_HOST + "/djapi/payRequest";
        URL_PAY_CALLBACK = URL_HOST + "/djapi/payNotify";
        URL_PAY_CHECK = URL_HOST + "/djapi/checkOrder";
        // Unlike the others, this is the bare host with no path appended.
        URL_GET_TYPE = URL_HOST;
        URL_ROLE_REPORT = URL_HOST + "/djapi/updateRoleInfo";
    }

    /**
     * 启动图文件存储在assets目录下的默认路径
     */
    public static final String SPLASH_PIC_ASSETS = "dj_photo";
}
