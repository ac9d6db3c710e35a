package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk, which no registry serves): the WeChat app's
 * answer to a request: its kind (getType: 1 sign-in, 2 share, 5 payment), error code and text.
 */
public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;

    public abstract int getType();
}
