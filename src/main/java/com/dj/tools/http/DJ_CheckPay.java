/*
 * Asks the server for the outcome of a payment by posting an order id to the pay-check address,
 * and turns the reply into one call on the given DJ_CheckPayCallback. The constructor keeps the
 * activity and builds its own HTTP helper; checkPayInfo builds the parameters and hands over an
 * anonymous UrlRequestCallBack whose end handler reads Code and Msg from the reply. A Code of 0
 * reports success with the message, while any other code, a request exception or an unreadable
 * reply reports failure with a code.
 */
package com.dj.tools.http;

import android.app.Activity;

import com.dj.tools.utils.DJ_CallBackResult;
import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_HttpUtils;
import com.dj.tools.utils.DJ_Log;
import com.dj.tools.utils.UrlRequestCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Function:再次重试支付结果
 */
public class DJ_CheckPay {
    protected static final String TAG = "DJ";
    private DJ_HttpUtils mHttpUtils;
    private Activity mActivity;

    public DJ_CheckPay(Activity mActivity) {
        this.mActivity = mActivity;
        mHttpUtils = new DJ_HttpUtils();
    }

    public void checkPayInfo(String orderid, final DJ_CheckPayCallback payCallback) {
        String url = DJ_Constants.URL_PAY_CHECK;
        Map<String, String> params = new HashMap<String, String>();
        // The order id is the only parameter, and no parser is passed (the trailing null), so the
        // end handler parses the reply itself.
        params.put("OrderId", orderid);
        DJ_Log.d(TAG,"支付结果地址: " + url);
        mHttpUtils.doPost(mActivity,url, params, new UrlRequestCallBack() {

            @Override
            public void urlRequestStart(DJ_CallBackResult obj) {
                DJ_Log.d(TAG,"DJ_CheckRePay-->urlRequestStart:" + obj);
            }

            @Override
            public void urlRequestException(DJ_CallBackResult obj) {
                // -999 marks a request that failed. It is kept apart from -998, which marks an
                // unreadable reply, and from the codes the server sends.
                payCallback.onFail(-999, "请求异常");
                DJ_Log.d(TAG,"DJ_CheckRePay-->urlRequestException:"+obj);
            }

            @Override
            public void urlRequestEnd(DJ_CallBackResult result) {
                DJ_Log.d(TAG,"--------DJ_CheckRePay-->result.obj:" + result.obj);
                DJ_Log.d(TAG,"--------成功:" + result.backString);
                try {
                    // The text of result.obj is parsed, not backString. A null obj, a non-JSON
                    // body, or a missing Code or Msg all throw into the catch and report -998.
                    // Example: {"Code":0,"Msg":"ok"} gives onSuccess("ok"), while
                    // {"Code":3,"Msg":"x"} gives onFail(3, "x").
                    JSONObject json = new JSONObject(result.obj.toString());
                    DJ_Log.d(TAG, "成功:" + result.backString);
                    int resCode = json.getInt("Code");
                    DJ_Log.d(TAG,"resCode:" + resCode);
                    String msg = json.getString("Msg");
                    DJ_Log.d(TAG, "msg:" + msg);
                    if (resCode == 0) {
                        DJ_Log.d(TAG, "成功:" + result.backString);
                        payCallback.onSuccess(msg);
                    } else {
                        DJ_Log.d(TAG, "失败:" + result.backString + ",result:" + result.obj);
                        payCallback.onFail(resCode, msg);
                    }
                } catch (Exception exception) {
                    payCallback.onFail(-998, "解析异常");
                    DJ_Log.d(TAG, "Exception-->afterFailed：" + result.backString);
                }
            }


        },null);
    }
}
