package com.tencent.connect.auth;

/**
 * Stand-in for the QQ SDK (com.tencent.connect, which no registry serves): a signed-in QQ user's
 * app id, access token with its lifetime, and open id.
 */
public class QQToken {

    private final String mAppId;
    private final String mAccessToken;
    private final String mExpiresIn;
    private final String mOpenId;

    public QQToken(String appId, String accessToken, String expiresIn, String openId) {
        mAppId = appId;
        mAccessToken = accessToken;
        mExpiresIn = expiresIn;
        mOpenId = openId;
    }
}
