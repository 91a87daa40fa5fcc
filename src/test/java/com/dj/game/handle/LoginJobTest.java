/*
 * Tests the SDK's login against the local server and UCGameSdk: the user built from the server's
 * answer and the channel account, the failure messages, the notice page, a login asked for before
 * init, the login that follows init for app id 1035, and checking a token with the server. Some
 * cases point DJ_Constants.URL_LOGIN at a fakeServer to get answers the local server never gives,
 * and one stops the server to make it unreachable.
 */
package com.dj.game.handle;

import static com.dj.example.ExampleHost.await;
import static com.dj.example.ExampleHost.fakeServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import cn.uc.gamesdk.UCGameSdk;

import com.dj.example.ExampleHost;
import com.dj.example.GameTestBase;
import com.dj.tools.http.DJ_CheckReLogin_Http;
import com.dj.tools.manager.DJ_Notice;
import com.dj.tools.manager.DJ_User;
import com.dj.tools.start.DJ_CheckAfter;
import com.dj.tools.utils.DJ_Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginJobTest extends GameTestBase {

    @Test
    public void loginExchangesTheChannelSidForTheServersUser() throws Exception {
        login();
        JSONObject answer = server.lastAnswer("/djapi/login");
        // The channel sid sent as ChannelToken is the key to the channel account, so each user
        // field can be traced either to the server's answer or to account.
        String sid = server.lastRequest("/djapi/login").get("ChannelToken");
        String[] account = UCGameSdk.defaultSdk().getAccount(sid);
        assertEquals(answer.getString("UserId"), user.getUserId());
        assertEquals(answer.getString("Token"), user.getToken());
        assertEquals(account[0], user.getChannelUserId());
        assertEquals(account[1], user.getChannelUserName());
        assertEquals(sid, user.getChannelToken());
    }

    @Test
    public void loginFailures() throws Exception {
        login();
        // a sid that the channel never issued: the server's code and message
        UCGameSdk.defaultSdk().raise(4, "forged-sid");
        // The expected entry carries callback code 1 followed by the server's own error text.
        awaitLog("loginFailed 1 登录失败2002#sid无效");

        // an error clears the login result; the next login still succeeds
        JiuYou_ChannelManager.getInstance().onGotError(-1);
        // Cleared so the wait below detects only the new login.
        user = null;
        proxy.login(activity, loginCallBack());
        await(() -> user != null, 10000);

        // an answer whose Ext has no data
        DJ_Constants.URL_LOGIN = fakeServer("{\"Code\":0,\"TransType\":\"CREATE_USER\",\"UserId\":\"1\",\"Token\":\"t\",\"Ext\":\"{}\"}");
        proxy.login(activity, loginCallBack());
        // A well-formed answer whose Ext holds no data ends in the same network-error message as
        // an unreachable server.
        awaitLog("loginFailed 1 网络异常，请稍候重试");

        // the server can't be reached
        log.clear();
        server.stop();
        // The fakeServer would still answer, so the URL is pointed back at the stopped server to
        // make the request fail.
        DJ_Constants.URL_LOGIN = server.url() + "/djapi/login";
        proxy.login(activity, loginCallBack());
        awaitLog("loginFailed 1 网络异常，请稍候重试");
    }

    @Test
    public void noticeOpensTheNoticePage() throws Exception {
        // Set before login so the login's answer carries the notice, which makes the SDK start
        // DJ_Notice on the test activity.
        server.setNotice("http://127.0.0.1/notice.html");
        login();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DJ_Notice.class.getName(), intent.getComponent().getClassName());
        DJ_Notice notice = Robolectric.buildActivity(DJ_Notice.class, intent).setup().get();
        // The page is the first child of the content view, so the cast fails if the notice layout
        // changes.
        WebView page = (WebView) ((android.view.ViewGroup) notice.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1/notice.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void loginAskedBeforeInitStartsWhenInitEnds() throws Exception {
        proxy.appInit(activity, true, null);
        // login is called without waiting for init; the test only checks that the login still ends
        // with a user.
        proxy.login(activity, loginCallBack());
        await(() -> user != null, 10000);
    }

    @Test
    public void appId1035LogsInAgainAfterInit() throws Exception {
        // The mutable package info's metadata is what the SDK reads, so changing it here takes
        // effect on the next read.
        Bundle meta = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
        login();
        meta.putString("DJ_APP_ID", "1035");
        try {
            user = null;
            proxy.appInit(activity, true, null);
            // No login call is made; a user appearing after appInit shows init logged in again by
            // itself.
            await(() -> user != null, 10000);
        } finally {
            // The finally block puts DJ_APP_ID back even when the wait times out.
            meta.putInt("DJ_APP_ID", 1001);
        }
    }

    @Test
    public void checkLoginAcceptsOnlyTheIssuedToken() throws Exception {
        login();
        List<String> results = new ArrayList<>();
        DJ_CheckAfter<String> after = new DJ_CheckAfter<String>() {
            @Override
            public void afterSuccess(String result) {
                results.add("ok");
            }

            @Override
            public void afterFailed(String msg, Exception e) {
                results.add("failed");
            }
        };
        // Each check waits for its result before the next starts, so results holds them in call
        // order.
        new DJ_CheckReLogin_Http(activity).checkLogin(user, after);
        await(() -> results.size() == 1, 10000);
        // Same user id with the token "other", which the server did not issue.
        new DJ_CheckReLogin_Http(activity).checkLogin(new DJ_User(user.getUserId(), "other", "", "", ""), after);
        await(() -> results.size() == 2, 10000);
        assertEquals("[ok, failed]", results.toString());
        assertTrue(server.lastRequest("/djapi/validateLogin") != null);
        // Lets callbacks still queued on the main looper run before the test ends.
        ExampleHost.idle();
    }
}
