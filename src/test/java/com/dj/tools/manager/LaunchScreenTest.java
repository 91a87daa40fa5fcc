/*
 * Drives ExampleLauncherActivity under Robolectric through the privacy-policy screen and the
 * READ_PHONE_STATE request, and treats the launcher finishing itself as entering the game. The
 * config keys policyui_show and permission_check_state decide whether the policy shows and what a
 * refusal leads to: a tips dialog that asks again, the app settings screen, or the game. config()
 * overrides single entries in the static DJ_Utils.config, and the @After method clears it, so
 * overrides never leak into the next test. launch() builds a fresh controller and activity each
 * time, so several launches in one test each see the latest overrides.
 */
package com.dj.tools.manager;

import static com.dj.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.dj.example.ExampleHost;
import com.dj.example.ExampleLauncherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchScreenTest {
    private static final String PHONE = "android.permission.READ_PHONE_STATE";
    private ActivityController<ExampleLauncherActivity> controller;
    private ExampleLauncherActivity activity;

    /** Points the policy page's address at loopback; Robolectric's WebView loads nothing. */
    @Before
    public void pointAtServer() throws Exception {
        ExampleHost.startServer().stop();
    }

    @After
    public void shippedConfig() {
        // Dropping the static map discards the entries that config() put into it, so the next test
        // starts from whatever getConfig loads again.
        DJ_Utils.config = null;
    }

    private void config(String key, String value) throws Exception {
        // Called only so that DJ_Utils.config is loaded before the put below; the returned value
        // is discarded.
        DJ_Utils.getConfig(RuntimeEnvironment.getApplication(), key);
        DJ_Utils.config.put(key, value);
    }

    private void launch() {
        // setup() takes the activity through create, start and resume, and each call replaces both
        // controller and activity.
        controller = Robolectric.buildActivity(ExampleLauncherActivity.class).setup();
        activity = controller.get();
    }

    private View view(Activity owner, String id) {
        return owner.findViewById(DJ_Utils.getId(owner, id));
    }

    private boolean policyShown() {
        View buttonBar = view(activity, "dj_privacy_policy_btn_rl");
        // A missing button bar counts as the policy not being shown, the same as a hidden one.
        return buttonBar != null && buttonBar.getVisibility() == View.VISIBLE;
    }

    private void awaitGame() throws Exception {
        // The game counts as entered once the launcher is finishing; the wait is limited by 12000
        // passed to ExampleHost.await.
        await(activity::isFinishing, 12000);
    }

    private Button dialogButton(String id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Asserting that the latest dialog is showing keeps a dismissed dialog from an earlier
        // step from being used.
        assertTrue(dialog.isShowing());
        return dialog.findViewById(DJ_Utils.getId(activity, id));
    }

    private void answerPermission(int result) {
        // Reads the request Robolectric recorded and checks that PHONE was the permission asked
        // for.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(PHONE, asked[0]);
        // Stands in for the system dialog's answer: request code 1202 and one result for the
        // single permission asked.
        activity.onRequestPermissionsResult(1202, asked, new int[]{result});
    }

    @Test
    public void agreeGrantAndSplashLeadToTheGame() throws Exception {
        launch();
        assertTrue(policyShown());
        view(activity, "dj_privacy_policy_agree_btn").performClick();
        // The grant is also recorded on the shadow application, because the ContextCompat stub
        // answers checkSelfPermission through the platform's own permission check, which sees this
        // grant.
        shadowOf(activity.getApplication()).grantPermissions(PHONE);
        answerPermission(PackageManager.PERMISSION_GRANTED);
        awaitGame();
        // Agreeing stores the had_show_policy flag as true.
        assertTrue(DJ_Utils.getData(activity, "had_show_policy", false));
    }

    @Test
    public void policyShowSetting() throws Exception {
        // With both keys at 0, the launcher neither shows the policy nor waits for a permission
        // answer before it finishes.
        config("policyui_show", "0");
        config("permission_check_state", "0");
        launch();
        assertFalse(policyShown());
        awaitGame();

        // 1: once the flag is stored the policy is skipped
        config("policyui_show", "1");
        launch();
        assertFalse(policyShown());
        awaitGame();

        // 2: shown on every launch
        config("policyui_show", "2");
        // With policyui_show at 2 the policy shows again, and the WebView's last URL carries
        // app_id 1001 and channel_id 100 on the /djapi/auth path.
        launch();
        assertTrue(policyShown());
        WebView webView = (WebView) view(activity, "dj_privacy_policy_web_id");
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/djapi/auth?app_id=1001&channel_id=100"));
    }

    @Test
    public void slowOrBlankPolicyPageEntersTheGame() throws Exception {
        config("policyui_show", "2");
        // Nothing is clicked and Robolectric's WebView never finishes a page, yet the launcher
        // still finishes.
        launch();
        awaitGame();

        launch();
        WebView webView = (WebView) view(activity, "dj_privacy_policy_web_id");
        // On the second launch the page reports as finished with about:blank, and a blank page
        // must also lead to the game.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "about:blank");
        awaitGame();
    }

    @Test
    public void cancelAsksAgainAndAuthorizeReturnsToThePolicy() throws Exception {
        launch();
        // Cancel opens the tips dialog, whose positive and negative buttons are checked by their
        // labels.
        view(activity, "dj_privacy_policy_cancel_btn").performClick();
        Button authorize = dialogButton("dj_dialog_tips_positive_btn");
        assertEquals("进行授权", authorize.getText().toString());
        assertEquals("退出游戏", dialogButton("dj_dialog_tips_negative_btn").getText().toString());
        // The positive button closes the dialog and leaves the policy on screen.
        authorize.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(policyShown());
        // Once ExampleHost.idle() has returned, the launcher is still not finishing, so cancelling
        // and then authorizing does not enter the game by itself.
        ExampleHost.idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedPermission() throws Exception {
        // State 2 makes a refusal block entry into the game.
        config("permission_check_state", "2");
        launch();
        view(activity, "dj_privacy_policy_agree_btn").performClick();
        // refused, may ask again: the tips dialog asks again
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        answerPermission(PackageManager.PERMISSION_DENIED);
        Button again = dialogButton("dj_dialog_tips_positive_btn");
        assertEquals("授权", again.getText().toString());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // A new request object, not the same one again, proves the positive button asked for the
        // permission a second time.
        again.performClick();
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());

        // refused for good: settings, and back from there the permission is asked for again
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, false);
        answerPermission(PackageManager.PERMISSION_DENIED);
        // Once the rationale is off, the positive button opens the application-details settings
        // screen.
        Button settings = dialogButton("dj_dialog_tips_positive_btn");
        assertEquals("设置", settings.getText().toString());
        settings.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.getAction());
        asked = shadowOf(activity).getLastRequestedPermission();
        // Pausing and resuming stands in for coming back from settings, and must record a new
        // permission request while the launcher stays open.
        controller.pause().resume();
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertFalse(activity.isFinishing());

        // with state 1 a refusal still enters the game
        config("permission_check_state", "1");
        launch();
        view(activity, "dj_privacy_policy_agree_btn").performClick();
        // Under state 1 a denied permission still leads to the game.
        answerPermission(PackageManager.PERMISSION_DENIED);
        awaitGame();
    }
}
