/*
 * General callback with three outcomes: success message, failure code and message, or cancel.
 */
package com.dj.tools.manager;

/**
 * 通用结果回调
 */
public interface DJ_Callback {

    void onSuccess(String msg);

    void onFailed(int code, String message);

    void onCancel();
}
