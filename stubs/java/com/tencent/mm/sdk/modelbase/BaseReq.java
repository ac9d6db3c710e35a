package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk, which no registry serves): a request to the
 * WeChat app, with the caller's id for it.
 */
public abstract class BaseReq {

    public String transaction;
}
