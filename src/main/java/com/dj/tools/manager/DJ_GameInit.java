/*
 * Reads the app id, channel id and channel code through DJ_Utils and stores them in the static
 * fields of DJ_Constants. initGameInfo runs init only when APP_ID or CHANNEL_ID is empty, or
 * CHANNEL_CODE equals "0". init returns early when all three are already set; otherwise it
 * overwrites them with a first read and retries each value while it is still missing. It then logs
 * a configuration hint for each value that the first read left empty.
 */
package com.dj.tools.manager;

import android.content.Context;
import android.text.TextUtils;

import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_Log;

public class DJ_GameInit {
    /**
     * These hold the first read only; the warnings at the end check them, not DJ_Constants, so a
     * warning is logged even when a later retry got a value.
     */
    private static String channelCode = "";
    private static String channelId = "";
    private static String appId = "";

    public static void initGameInfo(Context context){
        DJ_Log.d("SDK版本:" + DJ_Constants.DJ_SDK_VERSION);
        if (TextUtils.isEmpty(DJ_Constants.APP_ID)||TextUtils.isEmpty(DJ_Constants.CHANNEL_ID)||"0".equals(DJ_Constants.CHANNEL_CODE)){
            DJ_GameInit.init(context);
            DJ_Log.d("DJ_GanmeInit--->Application 调用");
        }
    }
    private static void init(Context context) {

        appId = DJ_Utils.getAppId(context);
        channelId = DJ_Utils.getChannelId(context);
        channelCode = DJ_Utils.getChannelCode(context);

        // For example, CHANNEL_ID "12", CHANNEL_CODE "abc" and APP_ID "34" pass every check, and
        // nothing is read or overwritten.
        if (!TextUtils.isEmpty(DJ_Constants.CHANNEL_ID) && !TextUtils.isEmpty(DJ_Constants.CHANNEL_CODE)
                && !TextUtils.isEmpty(DJ_Constants.APP_ID)
                && !"0".equals(DJ_Constants.CHANNEL_ID) && !"0".equals(DJ_Constants.APP_ID)) {
            DJ_Log.i("已被初始化");
            return;
        }

        // The first read replaces all three constants, including any that were already set, before
        // the retries run.
        DJ_Constants.CHANNEL_ID = channelId;
        DJ_Constants.CHANNEL_CODE = channelCode;
        DJ_Constants.APP_ID = appId;

        DJ_Log.i("初始化参数");

        // retry up to 10 times while a value is still missing
        for (int i = 0; i < 10; i++) {
            if (TextUtils.isEmpty(DJ_Constants.CHANNEL_ID) || "0".equals(DJ_Constants.CHANNEL_ID)) {
                DJ_Constants.CHANNEL_ID = DJ_Utils.getChannelId(context);
            } else {
                break;
            }
        }


        // Channel code is retried only while it is empty; unlike the other two, a "0" value is
        // accepted here.
        for (int i = 0; i < 10; i++) {
            if (TextUtils.isEmpty(DJ_Constants.CHANNEL_CODE)) {
                DJ_Constants.CHANNEL_CODE = DJ_Utils.getChannelCode(context);
            } else {
                break;
            }
        }

        for (int i = 0; i < 10; i++) {
            if (TextUtils.isEmpty(DJ_Constants.APP_ID) || "0".equals(DJ_Constants.APP_ID)) {
                DJ_Constants.APP_ID = DJ_Utils.getAppId(context);
            } else {
                break;
            }
        }

        DJ_Log.d("DJ_GameInit--->channelId--->" + DJ_Constants.CHANNEL_ID + "channelCode--->"
                + DJ_Constants.CHANNEL_CODE + ",appId--->" + DJ_Constants.APP_ID);

        if (TextUtils.isEmpty(channelId)) {
            DJ_Log.d("请在AndroidManifest.xml文件中配置渠道信息(DJ_CHANNEL_ID)");
        }

        if (TextUtils.isEmpty(channelCode)) {
            DJ_Log.d("请在AndroidManifest.xml文件中配置渠道信息(DJ_CHANNEL_CODE)");
        }

        if (TextUtils.isEmpty(appId)) {
            DJ_Log.d("请在AndroidManifest.xml文件中配置渠道信息(DJ_APP_ID)");
        }

    }

}
