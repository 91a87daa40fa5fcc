/*
 * Stand-in for the channel SDK's event receiver base type (see cn.uc.gamesdk.UCGameSdk): a
 * receiver declares its handlers as @Subscribe methods.
 */
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
