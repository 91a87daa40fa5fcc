/*
 * Base for the SDK tests: before each test it starts the local DJ_PlatformServer with the SDK's
 * hosts pointed at it, builds a plain Activity and takes the game proxy, and after each test stops
 * the server. Helpers wrap init, login and pay with callbacks that append readable entries to the
 * shared log list and keep the logged-in user, so subclasses wait with awaitLog and assert on the
 * text. login calls init itself.
 */
package com.dj.example;

import static com.dj.example.ExampleHost.await;

import android.app.Activity;

import com.dj.stub.DJ_PlatformServer;
import com.dj.tools.manager.DJ_IGameProxy;
import com.dj.tools.manager.DJ_InitCallback;
import com.dj.tools.manager.DJ_LoginCallBack;
import com.dj.tools.manager.DJ_PayCallBack;
import com.dj.tools.manager.DJ_User;
import com.dj.tools.start.DJ_StatSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A game activity with the SDK's proxy on the stand-ins; callbacks are written to log as text.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected DJ_PlatformServer server;
    protected Activity activity;
    protected DJ_IGameProxy proxy;
    /**
     * Entries such as "init msg", "login userId", "loginFailed code msg" and "pay code msg" in
     * arrival order; tests clear it between steps that expect the same entry.
     */
    protected final List<String> log = new ArrayList<>();
    /**
     * Set by the login callback; tests reset it to null and wait for it to be set again to detect
     * the next login.
     */
    protected DJ_User user;

    @Before
    public void startGame() throws Exception {
        server = ExampleHost.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        proxy = DJ_StatSDK.getGameProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void init() throws Exception {
        proxy.appInit(activity, true, new DJ_InitCallback() {
            @Override
            public void onSuccess(String msg) {
                log.add("init " + msg);
            }
        });
        // Waits until the server has answered /djapi/init, then idles so callbacks posted to the
        // main looper run before the caller goes on.
        await(() -> server.lastAnswer("/djapi/init") != null, 10000);
        ExampleHost.idle();
    }

    protected DJ_LoginCallBack loginCallBack() {
        return new DJ_LoginCallBack() {
            @Override
            public void onLoginSuccess(DJ_User loginUser) {
                user = loginUser;
                log.add("login " + loginUser.getUserId());
            }

            @Override
            public void onLoginFailed(int code, String msg) {
                log.add("loginFailed " + code + " " + msg);
            }
        };
    }

    protected void login() throws Exception {
        init();
        proxy.login(activity, loginCallBack());
        // Waits only for a user, so a failed login surfaces as a timeout AssertionError after 10
        // s, not as a logged failure.
        await(() -> user != null, 10000);
    }

    protected DJ_PayCallBack payCallBack() {
        return new DJ_PayCallBack() {
            @Override
            public void onPayCallback(int code, String msg) {
                log.add("pay " + code + " " + msg);
            }
        };
    }

    protected void awaitLog(String entry) throws Exception {
        // Matches a whole entry exactly, so an entry left from an earlier step satisfies the wait
        // at once unless the log is cleared.
        await(() -> log.contains(entry), 10000);
    }
}
