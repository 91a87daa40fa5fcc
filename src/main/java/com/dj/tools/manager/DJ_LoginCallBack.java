/*
 * Login result callback: a DJ_User on success, or a failure code and message.
 */
package com.dj.tools.manager;

/**
 * 登录结果回调
 */
public interface DJ_LoginCallBack {

    void onLoginSuccess(DJ_User user);

    void onLoginFailed(int code, String msg);
}
