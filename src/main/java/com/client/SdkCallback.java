/*
 * Results reported back to the game: each callback carries a success flag and a string payload.
 */
package com.client;

/**
 * sdk回调接口
 */
public interface SdkCallback {
	void onSdkInitCallback(boolean state,String params);
	void onSdkLoginCallback(boolean state, String params);
	void onSdkLogoutCallback(boolean state, String params);
	void onSdkPaymentCallback(boolean state, String params);
	void onSdkExitCallback(boolean state, String params);
	
}
