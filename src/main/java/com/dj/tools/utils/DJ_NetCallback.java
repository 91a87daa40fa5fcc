/*
 * Callback for doNetWork: start, then result text or an error string.
 */
package com.dj.tools.utils;

/**
 * doNetWork的回调
 */
public interface DJ_NetCallback {

    void onStart();

    void onSuccess(String result);

    void onFailed(String error);
}
