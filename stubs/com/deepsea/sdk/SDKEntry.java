/*
 * Stand-in for the platform sign-in/billing SDK (com.deepsea.sdk.SDKEntry), which is not served
 * here and is not rebuilt: a plain local SDK with only the members SdkWrapper calls. Init
 * succeeds; login signs in a guest (one uid, a fresh token each time); logout fails when nobody
 * is signed in; pay answers unpaid unless a test's own call of setPaid says otherwise; exit asks
 * with a two-button dialog; every other call is logged.
 */
package com.deepsea.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.deepsea.login.LoginResult;
import com.deepsea.sdk.callback.ExitCallback;
import com.deepsea.sdk.callback.InitCallback;
import com.deepsea.sdk.callback.LoginCallback;
import com.deepsea.sdk.callback.LogoutCallback;
import com.deepsea.sdk.callback.PayCallback;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

public class SDKEntry {

    private static final String TAG = "SDKEntry";

    private static SDKEntry instance = null;

    private final String guestUid = "guest-" + UUID.randomUUID().toString().substring(0, 8);

    private boolean signedIn = false;

    private boolean paid = false;

    private LogoutCallback logoutListener;

    public static synchronized SDKEntry getSdkInstance() {
        if (instance == null)
            instance = new SDKEntry();
        return instance;
    }

    /** Only a test calls this; without it every payment is answered unpaid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** Answers on the main thread after the call returns, as an SDK that initialises in the background. */
    public void initSdk(Activity activity, boolean landscape, final InitCallback callback, boolean debug) {
        Log.d(TAG, "initSdk landscape=" + landscape + " debug=" + debug);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onInitSuccess(0, "init success");
            }
        });
    }

    public void setSDKLogoutListener(Activity activity, LogoutCallback callback) {
        logoutListener = callback;
    }

    public void login(Activity activity, LoginCallback callback) {
        signedIn = true;
        Log.d(TAG, "login " + guestUid);
        callback.onLoginSuccess(0, new LoginResult(guestUid, UUID.randomUUID().toString()));
    }

    public void logOut() {
        Log.d(TAG, "logOut signedIn=" + signedIn);
        if (logoutListener == null)
            return;
        if (signedIn) {
            signedIn = false;
            logoutListener.onLogoutSuccess();
        } else {
            logoutListener.onLogoutFailed();
        }
    }

    public void uploadUserInfo(int type, Activity activity, String roleId, String roleName, String roleLevel,
            String serverId, String serverName, String totalPayGold, String vipLevel, String createTime) {
        Log.d(TAG, "uploadUserInfo " + type + "," + roleId + "," + roleName + "," + roleLevel + "," + serverId
                + "," + serverName + "," + totalPayGold + "," + vipLevel + "," + createTime);
    }

    public void pay(Map<String, Object> params, PayCallback callback, Activity activity) {
        Log.d(TAG, "pay " + params);
        if (paid)
            callback.onPaySuccess(0, "paid");
        else
            callback.onPayFailed(-1, "unpaid");
    }

    public void exitGame(Activity activity, final ExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setCancelable(false)
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExit(true);
                    }
                })
                .setNegativeButton("Stay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExit(false);
                    }
                })
                .show();
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "handleResult " + requestCode + "," + resultCode);
    }

    public void sdkOnCreate(Activity activity) {
        Log.d(TAG, "sdkOnCreate");
    }

    public void sdkOnStart(Activity activity) {
        Log.d(TAG, "sdkOnStart");
    }

    public void sdkOnResume(Activity activity) {
        Log.d(TAG, "sdkOnResume");
    }

    public void sdkOnPause(Activity activity) {
        Log.d(TAG, "sdkOnPause");
    }

    public void sdkOnStop(Activity activity) {
        Log.d(TAG, "sdkOnStop");
    }

    public void sdkOnRestart(Activity activity) {
        Log.d(TAG, "sdkOnRestart");
    }

    public void sdkOnDestroy(Activity activity) {
        Log.d(TAG, "sdkOnDestroy");
    }

    public void sdkOnNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "sdkOnNewIntent " + intent);
    }

    public void onConfigurationChanged(Configuration configuration) {
        Log.d(TAG, "onConfigurationChanged " + configuration);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode + "," + Arrays.toString(permissions));
    }
}
