/*
 * Listener for a channel authorization result: a DJ_User, or an error code.
 */
package com.dj.tools.manager;

/**
 * 渠道用户授权结果监听
 */
public interface DJ_UserVoListener {

    void onGotAuthorizationCode(DJ_User user);

    void onGotError(int code);
}
