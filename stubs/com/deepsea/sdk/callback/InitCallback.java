/* Stand-in for the sign-in/billing SDK's init callback, which is not served here. */
package com.deepsea.sdk.callback;

public interface InitCallback {

    void onInitSuccess(int code, String msg);

    void onInitFailed(int code, String msg);

    void onInitError(String msg);
}
