// Stand-in for the QQ open SDK's IUiListener (com.tencent.tauth, not served here): told how a QQ
// share or log-in ended.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
