/*
 * Connects the JavaScript of a WebView page to a native SDK wrapper in both directions. The
 * page-facing methods marked for the script interface forward each request to the SDK on the UI
 * thread. The SDK reports results through the SdkCallback methods, which push them back into the
 * page by loading javascript: URLs whose argument is quoted by toJsString. init must run first
 * because every forwarding step uses the stored activity, and setWebView must come before any
 * callback. logoutPending and pendingLoginInfo, guarded by the instance lock, let a login result
 * that arrives during a logout-triggered reload be delivered on the page's next login call.
 */
package com.client.bridge;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.client.SdkCallback;
import com.client.SdkWrapper;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSdkBridge implements SdkCallback{
	
	private static GameSdkBridge instance = null;
	private static String TAG = "GameClientSDK" ;
	private SdkWrapper platformSdk = null;
	private WebView webView = null;
	private Activity activity = null;
	/**
	 * Set by logoutCallback. While it is true, loginCallback stores its info instead of calling
	 * the page, and the next login() clears the flag and replays the stored info.
	 */
	private boolean logoutPending = false;
	/**
	 * Login info held back while logoutPending is true; it is emptied once it has been delivered
	 * to the page.
	 */
	private String pendingLoginInfo = "";

	/**
	 * Private so that only getInstance creates the single shared bridge; the SDK wrapper is
	 * fetched once here.
	 */
	private GameSdkBridge(){
		platformSdk = SdkWrapper.getInstance();
	}

	@JavascriptInterface
	public void init(Activity param){
		// The bridge registers itself as the SDK's callback target, so SDK results come back
		// through the onSdk...Callback methods below.
		platformSdk.init(param,this);
		activity = param;
	}
	
	@JavascriptInterface
	public synchronized void login(){
		Log.d(TAG, "login");
		// After a logout reload no SDK login is started: stored info is replayed if present, and
		// otherwise the call does nothing.
		if(logoutPending){
			logoutPending = false;
			if(!TextUtils.isEmpty(pendingLoginInfo))
				loginCallback(pendingLoginInfo);
		}
		else{
			activity.runOnUiThread(new Runnable() {				
				@Override
				public void run() {
					platformSdk.login();						
				}
			});
		}
	}
	
	@JavascriptInterface
	public void uploadInfo(String info){
		Log.d(TAG, "uploadInfo");
		activity.runOnUiThread(new Runnable() {				
			@Override
			public void run() {
				platformSdk.uploadInfo(info);						
			}
		});
	}
	
	@JavascriptInterface
	public void pay(String param){
		Log.d(TAG, "pay "+param);
		activity.runOnUiThread(new Runnable() {				
			@Override
			public void run() {
				platformSdk.pay(param);					
			}
		});
	}
	
	@JavascriptInterface
	public void share(String param){
		Log.d(TAG, "share "+param);
		activity.runOnUiThread(new Runnable() {				
			@Override
			public void run() {
				// Creates a fixed directory under external storage when it is absent, before
				// handing the request to the SDK.
				File file= new File(Environment.getExternalStorageDirectory(),"Boohee");
				if(!file.exists()){
					file.mkdir();
				}
				
				platformSdk.share(param);
				final JSONObject shareCB=new JSONObject();
				try {
					shareCB.put("timeline", "朋友圈");
					shareCB.put("friend", "微信好友");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// A Handler created here on the UI thread posts shareCallback six seconds later
				// with fixed labels, whatever the SDK does with the share.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						shareCallback(shareCB.toString());
					}
				}, 6000);
				
			}
		});
	}
	
	@JavascriptInterface
	public void logout(){
		Log.d(TAG, "logout");
		activity.runOnUiThread(new Runnable() {				
			@Override
			public void run() {
				platformSdk.logout();						
			}
		});
	}
	
	@JavascriptInterface
	public void exit(){
		activity.runOnUiThread(new Runnable() {				
			@Override
			public void run() {
				platformSdk.exit();						
			}
		});
	}
	
	public void setWebView(WebView wv){
		 webView = wv;
	}
	
	private static String toJsString(String value){
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length() + 2);
		sb.append('\'');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
				sb.append(c);
			} else {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				// toHexString of a 16-bit char yields one to four digits, so padding to four
				// always gives a valid escape.
				for (int j = hex.length(); j < 4; j++)
					sb.append('0');
				sb.append(hex);
			}
		}
		sb.append('\'');
		return sb.toString();
	}
	
	public void initCallback(String info){
		activity.runOnUiThread(new Runnable() {				
			@Override
			public void run() {
				webView.loadUrl("javascript:initCallback(" + toJsString(info) + ")");						
			}
		});
	}
	
	/**
	 * Synchronized with login and logoutCallback so that the pending check and the store cannot
	 * interleave with them.
	 */
	public synchronized void loginCallback(String info)
	{
		Log.i("SHLog", "info = " + info);
		if(logoutPending)
		{
			pendingLoginInfo = info;
			return;
		}
		else {
			activity.runOnUiThread(new Runnable() {				
				@Override
				public void run() {
					webView.loadUrl("javascript:loginCallback("+ toJsString(info) +")");
					// Clears the stored info after delivery so that a later login() after another
					// logout does not replay it.
					pendingLoginInfo = "";
				}
			});
		}		
	}
	
	/**
	 * Wraps info in a small JSON text and passes it to the page's paymentCallback as one quoted
	 * string; for example, success with info 42 gives {"ret":"success","info":"42"}.
	 */
	public void paymentCallback(boolean isSuccess, String info){
		
		final String opt;
		
		if(isSuccess)
			opt = String.format("{\"ret\":\"success\",\"info\":\"%s\"}", info);
		else
			opt = String.format("{\"ret\":\"fail\",\"info\":\"%s\"}", info);

		activity.runOnUiThread(new Runnable() {				
			@Override
			public void run() {
				webView.loadUrl("javascript:paymentCallback(" + toJsString(opt) + ")");
			}
		});
	}
	
	public synchronized void logoutCallback(String info){
		final String opt = String.format("{\"ret\":\"success\",\"info\":\"%s\"}", info);
		// Marks the logout as pending and reloads the page instead of calling a script function;
		// the built text goes only to the log.
		logoutPending = true;
		
		activity.runOnUiThread(new Runnable() {				
			@Override
			public void run() {
				Log.i("SHLog", "回调url = " + "javascript:logoutCallback('" +  opt + "')");
				webView.reload();
			}
		});
	}
	
	//通知Web，微信分享成功
	public void shareCallback(String info){
		final String opt = String.format("{\"ret\":\"success\",\"info\":\"%s\"}", info);
		activity.runOnUiThread(new Runnable() {				
			@Override
			public void run() {
				webView.loadUrl("javascript:shareCallback(" + toJsString(opt) + ")");
			}
		});
	}
	
	//通知Web，退出游戏
	public void exitCallback(String info){
		final String opt = String.format("{\"ret\":\"successs\",\"info\":\"%s\"}", info);
		activity.runOnUiThread(new Runnable() {				
			@Override
			public void run() {
				webView.loadUrl("javascript:exitCallback(" + toJsString(opt) + ")");
			}
		});
	}
	
	/*********************相关方法代理**************************/
	public void onResume(Activity context){
		// The lifecycle and result hooks from here down only forward to the SDK; the hosting
		// activity has to call each of them itself.
		platformSdk.onResume(context);
	}
	
	public void onStop(Activity context){
		platformSdk.onStop(context);
	}
	
	public void onStart(Activity context){
		platformSdk.onStart(context);
	}
	
	public void onPause(Activity context){
		platformSdk.onPause(context);
	}
	
	public void onRestart(Activity context){
		platformSdk.onRestart(context);
	}
	
	public void onDestroy(Activity context){
		platformSdk.onDestroy(context);
	}
	
	public void onConfigurationChanged(Configuration newConfig){
		platformSdk.onConfigurationChanged(newConfig);
	}
	
	public void onNewIntent(Activity context,Intent intent){
		platformSdk.onNewIntent(context,intent);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		platformSdk.onActivityResult(requestCode, resultCode, data);
	}
	
	public void onRequestPermissionsResult(Activity context,int requestCode, String[] permissions, int[] grantResults){
		platformSdk.onRequestPermissionsResult(context,requestCode, permissions, grantResults);
	}
	
	public static GameSdkBridge getInstance(){
		// The class lock makes the lazy creation happen once, even if several threads ask at the
		// same time.
		synchronized (GameSdkBridge.class) {
			if(instance == null)	 
				instance = new GameSdkBridge();				
		}
		return instance;
	}


	@Override
	public void onSdkInitCallback(boolean isSuccess, String info) {
		// Failed init, login and logout results are dropped here; only payment reports both
		// outcomes to the page.
		if(isSuccess)
			initCallback(info);
	}


	@Override
	public void onSdkLoginCallback(boolean isSuccess, String info) {
		if(isSuccess)
			loginCallback(info);
	}


	@Override
	public void onSdkPaymentCallback(boolean isSuccess,String info) {
		paymentCallback(isSuccess,info);
	}


	@Override
	public void onSdkExitCallback(boolean isSuccess, String info) {
		// A successful exit ends the whole process at once; a failure is ignored.
		if(isSuccess)
			System.exit(0);
	}


	@Override
	public void onSdkLogoutCallback(boolean isSuccess, String info) {
		if(isSuccess)
			logoutCallback(info);
	}



}
