/*
 * Network result callback: an untyped result object, or a failure code and message.
 */
package com.dj.tools.manager;

/**
 * 网络请求结果回调
 */
public interface DJ_HttpCallback {

    void onSuccess(Object obj);

    void onFailed(int code, String msg);
}
