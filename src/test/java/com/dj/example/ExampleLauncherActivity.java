package com.dj.example;

import android.content.Intent;

import com.dj.game.handle.JiuYou_InitActivity;

/**
 * The example game's launcher: the SDK's launch screen, then the game.
 */
public class ExampleLauncherActivity extends JiuYou_InitActivity {

    @Override
    public boolean getIsLandscape() {
        return true;
    }

    /**
     * Runs when the launch screen ends. finish() is what ExampleRun waits on through isFinishing.
     */
    @Override
    public void onSplashStop() {
        System.out.println("[game] launch screen passed, pullupInfo=" + pullupInfo);
        startActivity(new Intent(this, ExampleGameActivity.class));
        finish();
    }
}
