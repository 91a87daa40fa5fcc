/*
 * Callback for the end of SDK initialization; only success is reported, with a message.
 */
package com.dj.tools.manager;

/**
 * 初始化结果回调
 */
public interface DJ_InitCallback {

    void onSuccess(String msg);
}
