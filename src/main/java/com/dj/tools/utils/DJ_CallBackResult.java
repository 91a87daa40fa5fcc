/*
 * Holder for one network request's outcome; all fields are public and set directly by their users.
 */
package com.dj.tools.utils;

/**
 * 一次网络请求的结果：tag 0为已发出，-1为失败；obj为解析结果，backString为原始返回
 */
public class DJ_CallBackResult {
    public int tag;
    public String url;
    public String param;
    public Object obj;
    public String backString;

    @Override
    public String toString() {
        // param and obj are left out of the text, so logs show the url and raw reply only.
        return "DJ_CallBackResult [tag=" + tag + ", url=" + url + ", backString=" + backString + "]";
    }
}
