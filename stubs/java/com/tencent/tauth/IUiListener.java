/* Stand-in for the QQ open SDK (the QQ share service, not served): share result callbacks. */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
