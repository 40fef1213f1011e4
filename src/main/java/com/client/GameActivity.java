/*
 * Builds the game screen: onCreate puts a JavaScript-enabled X5 WebView on the screen and wires
 * the shared GameSdkBridge to it. It then loads the game URL from
 * GameClientUtils.GetGameClientPath and starts the ad manager. Every later lifecycle callback
 * calls super first and then hands the same event to the bridge. Only onResume and onPause also
 * reach AdvertiseManager.
 */
package com.client;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.client.bridge.GameSdkBridge;
import com.client.dialog.GameClientUtils;
import com.teldenia.AdvertiseManager;
import com.tencent.smtt.sdk.WebView;

/**
 * 启动页：X5 WebView 打开游戏页面，GameSdkBridge 作为页面的 GameClientSDK 接口
 */
public class GameActivity extends Activity {

	/**
	 * Process-wide singleton from GameSdkBridge.getInstance, the same object the page calls, so
	 * every lifecycle forward below reaches the instance the page talks to.
	 */
	private GameSdkBridge bridge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		bridge = GameSdkBridge.getInstance();
		bridge.setWebView(webView);
		bridge.init(this);
		// Registered before loadUrl so the page loaded below can already call it; setWebView and
		// init have run on the bridge by then.
		webView.addJavascriptInterface(bridge, "GameClientSDK");
		setContentView(webView);
		String url = GameClientUtils.GetGameClientPath(this);
		Log.d("GameActivity", "loadUrl " + url);
		webView.loadUrl(url);
		// The ad manager starts after the page begins loading; of the lifecycle calls it later
		// gets only onResume and onPause.
		AdvertiseManager.defaultManager(this).advertiseInit(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		bridge.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		bridge.onResume(this);
		AdvertiseManager.defaultManager(this).onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		bridge.onPause(this);
		AdvertiseManager.defaultManager(this).onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		bridge.onStop(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		bridge.onRestart(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bridge.onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		bridge.onNewIntent(this, intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		bridge.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		bridge.onConfigurationChanged(newConfig);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		bridge.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}
}
