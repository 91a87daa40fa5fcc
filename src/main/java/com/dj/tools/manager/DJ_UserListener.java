/*
 * Account callbacks: logout with a code and message, and account switch with the new user.
 */
package com.dj.tools.manager;

/**
 * 注销与切换账号回调
 */
public interface DJ_UserListener {

    void onLogout(int code, String msg);

    void onSwitchUser(DJ_User user, int code);
}
