/*
 * Callback fired once the channel has finished its exit flow, carrying no data.
 */
package com.dj.tools.manager;

/**
 * 渠道退出回调
 */
public interface DJ_ExitCallback {

    void onChannelExit();
}
