/*
 * Stand-in for the channel SDK's exception of the same name (see cn.uc.gamesdk.UCGameSdk).
 */
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
    public AliNotInitException(String message) {
        super(message);
    }
}
