/*
 * Activity whose whole content is a WebView loading the page named by the intent's "url" string
 * extra, with no settings or navigation handling of its own.
 */
package com.dj.tools.manager;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 登录公告页，展示intent中"url"指向的网页
 */
public class DJ_Notice extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
