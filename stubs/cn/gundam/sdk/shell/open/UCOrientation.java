/*
 * Stand-in for the channel SDK's screen orientation (see cn.uc.gamesdk.UCGameSdk).
 */
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    LANDSCAPE,
    PORTRAIT
}
