/* Stand-in for the sign-in/billing SDK's login callback, which is not served here. */
package com.deepsea.sdk.callback;

import com.deepsea.login.LoginResult;

public interface LoginCallback {

    void onLoginSuccess(int code, LoginResult result);

    void onLoginFailed(int code, String msg);

    void onLoginError(String msg);
}
