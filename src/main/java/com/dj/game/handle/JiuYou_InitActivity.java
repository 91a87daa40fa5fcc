/*
 * Launch activity base that stores the data URI of the intent that started it in a static field
 * before running the inherited startup.
 */
package com.dj.game.handle;

import android.os.Bundle;

import com.dj.tools.manager.DJ_SplashActivity;

/**
 * 游戏启动页的父类：记录拉起游戏的intent数据，供initChannel读取
 */
public abstract class JiuYou_InitActivity extends DJ_SplashActivity {
    public static String pullupInfo;

    @Override
    protected void onCreate(Bundle savedInstance) {
        // Read before super.onCreate, so anything that call starts already sees the value;
        // getDataString gives null when the intent carries no data.
        pullupInfo = getIntent().getDataString();
        super.onCreate(savedInstance);
    }
}
