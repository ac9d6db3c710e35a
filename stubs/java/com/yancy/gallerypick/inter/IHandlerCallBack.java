package com.yancy.gallerypick.inter;

import java.util.List;

/**
 * Stand-in for the image picker library (com.yancy.gallerypick, which no registry serves): what
 * the picker tells its caller. onStart when it opens; onSuccess with the picked paths and then
 * onFinish when the user confirms; onCancel and then onFinish when the user cancels; onError when
 * the device's images cannot be read.
 */
public interface IHandlerCallBack {

    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
