/*
 * Drives the example game end to end in one Robolectric test: the launcher's policy page and
 * permission request, the game activity's role report and pay, a login with the DJ server stopped,
 * and the game activity's teardown. Each step waits on an effect it can observe (the launcher
 * finishing, DJ_GameRoleInfo.urId set, ExampleGameActivity.exited, a toast's text) through
 * ExampleHost.await, which also runs the main looper, so every wait must pass before the next step
 * starts. Apart from those timeouts nothing is asserted; the run reports through printed lines.
 */
package com.dj.example;

import static com.dj.example.ExampleHost.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;

import com.dj.stub.DJ_PlatformServer;
import com.dj.tools.manager.DJ_GameRoleInfo;
import com.dj.tools.utils.DJ_SimResolve;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the example game under Robolectric (README: mvn -B test -Dtest=ExampleRun): the launch
 * screen as a first-time player passes it, then the game's calls, on the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        // The server is started and the host constants set before the launcher is built, so any
        // request made while it sets up goes to the local server.
        DJ_PlatformServer server = ExampleHost.startServer();
        Intent launch = new Intent(Intent.ACTION_MAIN, Uri.parse("djgame://open?from=example"));
        ActivityController<ExampleLauncherActivity> launcher = Robolectric.buildActivity(ExampleLauncherActivity.class, launch).setup();
        ExampleLauncherActivity activity = launcher.get();
        System.out.println("[game] policy page shown; the player agrees");
        // The button id is resolved by resource name at runtime; a missing name gives 0,
        // findViewById returns null and performClick fails.
        activity.findViewById(activity.getResources().getIdentifier("dj_privacy_policy_agree_btn", "id", activity.getPackageName())).performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        System.out.println("[game] permissions asked: " + String.join(",", asked) + "; the player grants them");
        shadowOf(activity.getApplication()).grantPermissions(asked);
        // Under Robolectric nothing answers a permission request, so the result is delivered by
        // hand after the shadow application grants the permissions.
        activity.onRequestPermissionsResult(1202, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // The launcher finishes itself in onSplashStop, right after starting ExampleGameActivity,
        // so isFinishing marks the launch screen as passed.
        await(activity::isFinishing, 20000);

        // Robolectric only records the started activity, so the game activity is built here.
        ActivityController<ExampleGameActivity> game = Robolectric.buildActivity(ExampleGameActivity.class).setup();
        // urId stays 0 until a role report's answer is applied, which makes it the signal that the
        // game has reported its role.
        await(() -> DJ_GameRoleInfo.urId != 0, 20000);
        System.out.println("[game] role reported, UrId=" + DJ_GameRoleInfo.urId
                + "; device imei=" + DJ_SimResolve.imei + " mobile_id=" + DJ_SimResolve.mobile_id);
        game.get().pay();
        await(() -> ExampleGameActivity.exited, 20000);
        server.stop();
        System.out.println("[game] the DJ server is stopped; the player logs in again");
        game.get().login();
        // With the server down the login cannot get through, and the SDK's network-error toast is
        // the only sign the test waits for.
        await(() -> "网络异常，请稍候重试".equals(ShadowToast.getTextOfLatestToast()), 20000);
        game.pause().stop().destroy();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JiuYou_ChannelManager")) {
            if (item.msg.matches("on(Create|Start|Resume|Pause|Stop|Destroy)---.*")) {
                System.out.println("[channel manager] " + item.msg);
            }
        }
        // wasKilled tells whether the destroy path asked to kill this process.
        System.out.println("[game] destroyed; process killed: " + ShadowProcess.wasKilled(Process.myPid()));
    }
}
