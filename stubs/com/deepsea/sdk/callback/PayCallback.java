/* Stand-in for the sign-in/billing SDK's payment callback, which is not served here. */
package com.deepsea.sdk.callback;

public interface PayCallback {

    void onPaySuccess(int code, String msg);

    void onPayFailed(int code, String msg);

    void onPayError(String msg);
}
