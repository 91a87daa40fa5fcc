/*
 * Callback for a payment status query: failure code and message, or result text.
 */
package com.dj.tools.http;

/**
 * 支付结果查询回调
 */
public interface DJ_CheckPayCallback {

    void onFail(int code, String message);

    void onSuccess(String resultInfo);
}
