/*
 * Stand-in for the sign-in/billing SDK's login result (com.deepsea.login.LoginResult), which is
 * not served here: the signed-in user's uid and token.
 */
package com.deepsea.login;

public class LoginResult {

    private final String uid;

    private final String token;

    public LoginResult(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
