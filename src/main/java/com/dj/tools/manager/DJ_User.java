/*
 * Read-only account data a login or account switch hands to the game: SDK-side user id and token,
 * plus the channel's user id, name and token.
 */
package com.dj.tools.manager;

/**
 * 登录成功后交给游戏的用户信息
 */
public class DJ_User {
    private String userId;
    private String token;
    private String channelUserId;
    private String channelUserName;
    private String channelToken;

    /**
     * All fields are set only here and have no setters, so an instance never changes after it is
     * built; null arguments are stored as they are.
     */
    public DJ_User(String userId, String token, String channelUserId, String channelUserName, String channelToken) {
        this.userId = userId;
        this.token = token;
        this.channelUserId = channelUserId;
        this.channelUserName = channelUserName;
        this.channelToken = channelToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public String getChannelUserName() {
        return channelUserName;
    }

    public String getChannelToken() {
        return channelToken;
    }

    @Override
    public String toString() {
        // Leaves out both tokens, so printing a user, as the example's onSwitchUser does, shows no
        // token.
        return "DJ_User {userId=" + userId + ", channelUserId=" + channelUserId
                + ", channelUserName=" + channelUserName + "}";
    }
}
