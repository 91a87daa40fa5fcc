/*
 * Network request callbacks for start, end and exception, each getting a DJ_CallBackResult.
 */
package com.dj.tools.utils;

/**
 * 网络请求的开始、结束与异常回调
 */
public interface UrlRequestCallBack {

    void urlRequestStart(DJ_CallBackResult result);

    void urlRequestEnd(DJ_CallBackResult result);

    void urlRequestException(DJ_CallBackResult result);
}
