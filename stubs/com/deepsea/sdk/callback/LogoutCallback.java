/* Stand-in for the sign-in/billing SDK's logout listener, which is not served here. */
package com.deepsea.sdk.callback;

public interface LogoutCallback {

    void onLogoutSuccess();

    void onLogoutFailed();
}
