package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK (com.tencent.tauth, which no registry serves): told how a QQ call
 * ended: its answer (a JSONObject), an error, or the user's cancel.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
