package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK's result listener, which can't be had here.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
