/*
 * Singleton bridge between the game and SDKEntry. init must run first, since it stores the
 * activity, callback and SDK instance that every other method uses. Game requests arrive as JSON
 * strings and are parsed into SDK arguments. SDK outcomes are forwarded through the stored
 * SdkCallback, and lifecycle and permission hooks are relayed unchanged.
 */
package com.client;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.client.bridge.SdkSettings;
import com.client.image.BitmapCallback;
import com.client.image.BitmapLoader;
import com.client.image.ShareUtils;
import com.deepsea.login.LoginResult;
import com.deepsea.sdk.SDKEntry;
import com.deepsea.sdk.callback.ExitCallback;
import com.deepsea.sdk.callback.InitCallback;
import com.deepsea.sdk.callback.LoginCallback;
import com.deepsea.sdk.callback.LogoutCallback;
import com.deepsea.sdk.callback.PayCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 接口
 */
public class SdkWrapper {

    private static String TAG = "SHLog";

    /**
     * Activity from init, used by login, pay, exit, uploadInfo and share.
     */
    private Activity act;

    private SDKEntry sdk;

    private static SdkWrapper instance = null;
    
    /**
     * Set by init; init failures and errors only show a Toast and never reach this callback.
     */
    private SdkCallback callback;
    
    /**
     * Set by a successful login; pay reads its own uid from the JSON instead of this field.
     */
    private String uid;

    /**
     * Instances come only from getInstance.
     */
    private SdkWrapper() {
    };

    public void init(final Activity activity, final SdkCallback sdkCallback) {
    	Log.d(TAG, "sdk init");
    	callback = sdkCallback;
        act = activity;
        sdk = SDKEntry.getSdkInstance();
        // The success handler reads the callback field, so a later init call redirects it to the
        // newer callback.
        sdk.initSdk(act, false, new InitCallback() {
			
			@Override
			public void onInitSuccess(int code, String msg) {
				Log.d(TAG,"onInitSuccess :" +code + "String :" +msg);
				callback.onSdkInitCallback(true, msg);
			}
			
			@Override
			public void onInitFailed(int code, String msg) {
				Log.d(TAG,"onInitFailed :" +code + "String :" +msg);
				Toast.makeText(activity, msg,Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onInitError(String msg) {
				Log.d(TAG,"onInitError :" +msg);
				Toast.makeText(activity, msg,Toast.LENGTH_SHORT).show();
			}
		}, true);
        
        // Called right after initSdk, without waiting for the init callback.
        sdk.sdkOnCreate(activity);
        
        // This listener uses the sdkCallback argument directly and reports logout with an empty
        // payload; logout() results arrive here.
        sdk.setSDKLogoutListener(activity, new LogoutCallback() {
            @Override
            public void onLogoutSuccess() {
            	sdkCallback.onSdkLogoutCallback(true, "");
            }
            @Override
            public void onLogoutFailed() {
            	sdkCallback.onSdkLogoutCallback(false, "");
            }
        });
    }

    public void login() {
    	Log.d(TAG, "sdk login");
    	sdk.login(act, new LoginCallback() {
    		
    		@Override
    		public void onLoginSuccess(int code ,LoginResult args) {
    			// Only code 0 is reported; other codes, onLoginFailed and onLoginError give the
    			// game no login callback at all.
    			if(code == 0){
    				String token = args.getToken();
    				uid = args.getUid();
    				// Payload sent to the game, e.g. {"uid":"123","token":"abc"}.
    				JSONObject obj = new JSONObject();
    				try {
						obj.put("uid", uid);
						obj.put("token", token);
					} catch (JSONException e) {
						e.printStackTrace();
					}
    				// The shared flag is set before the game is notified, so the game's handler
    				// already sees it enabled.
    				SdkSettings.enabled = true;
    				callback.onSdkLoginCallback(true, obj.toString());
    			}
    		}
    		
    		@Override
    		public void onLoginFailed(int code, String msg) {
    		}

			@Override
			public void onLoginError(String msg) {
				
			}
		});
    }

    public void logout() {
    	Log.d(TAG, "sdk logout");
    	sdk.logOut();
    }

    /**
     * getString and getInt throw when a required key is missing, so one absent field stops parsing;
     * fields read so far are still sent with type 0. hasGold and vipLevel may be absent.
     */
    public void uploadInfo(String data) {
    	
        int type=0;
        String serverName=null;
        String roleName=null;
        String roleID=null;
        String roleLevel=null;
        String serverID=null;
        String createTime="";
        String vipLevel="暂无此参数";
        String totalPayGold="暂无此参数";
        try {
        	JSONObject obj = new JSONObject(data);
        	// The numeric server id is sent as text, e.g. 42 becomes "42".
        	serverID = obj.getInt("serverId")+"";
        	serverName = obj.getString("serverName");
        	roleName = obj.getString("roleName");
        	roleID = obj.getString("roleId");
        	roleLevel = obj.getString("roleLevel");
        	createTime = obj.optString("createTime");
        	totalPayGold = obj.optString("hasGold", totalPayGold);
        	vipLevel = obj.optString("vipLevel", vipLevel);
        	
        	// getString never returns null, so in practice only an empty level is replaced by "1".
        	if( roleLevel == null || roleLevel.equals("")) {
        		roleLevel = "1";
        	}
        	
	        // Maps the type to an SDK code: CreateRoleInfo 101, SetRoleInfo 102, RoleUpdateLevel
	        // 103. Any other value keeps 0, and a missing type key throws and also leaves 0.
	        if(obj.getString("type").equals("SetRoleInfo")){
	        	type = 102;
	        } else if(obj.getString("type").equals("CreateRoleInfo")){
	        	type = 101;
	        } else if(obj.getString("type").equals("RoleUpdateLevel")){
	        	type = 103;
	        }
        } catch (JSONException e) {
			e.printStackTrace();
			type = 0;
        }
        // Runs even after a parse failure, with the fields read up to that point and the rest
        // still null or default.
        sdk.uploadUserInfo(type, act, roleID, roleName, roleLevel, serverID, serverName, totalPayGold, vipLevel, createTime);
    }

    public void pay(String data) {
    	Log.d(TAG, "sdk pay"+data);
    	// This local uid shadows the field filled at login.
    	String uid = null;
    	String role_id = null;
    	String role_name = null;
    	String role_level = null;
    	String server_id = null;
    	String server_name = null;
    	String game_no = null;
    	String order_desc = null;
    	String order_name = null;
    	String pay_money = null;
    	String product_name = null;
    	String ext = null;
    	// optString returns "" for missing keys, so fields stay null only when the whole string is
    	// not valid JSON.
    	try {
        	JSONObject obj = new JSONObject(data);
        	uid = obj.optString("uid");
        	role_id= obj.optString("role_id");
        	role_name= obj.optString("role_name");
        	role_level= obj.optString("role_level");
        	server_id= obj.optString("server_id");
        	server_name= obj.optString("server_name");
        	game_no= obj.optString("game_no");
        	order_desc= obj.optString("order_desc");
        	order_name= obj.optString("order_name");
        	product_name= obj.optString("product_name");
        	pay_money= obj.optString("pay_money");
        	ext= obj.optString("ext");
        } catch (JSONException e) {
			e.printStackTrace();
        }
    	 Map<String,Object> paramsMap = new HashMap<String, Object>();
    	 // uname and uid both carry the same value.
    	 paramsMap.put("uname", uid);
    	 paramsMap.put("uid", uid);
         paramsMap.put("role_id", role_id);
         paramsMap.put("role_name",role_name);
         paramsMap.put("role_level", role_level);
         paramsMap.put("server_id", server_id);
         paramsMap.put("server_name", server_name);
         paramsMap.put("game_no", game_no);
         paramsMap.put("pay_money", pay_money);
         paramsMap.put("order_desc", order_desc);
         paramsMap.put("order_name", order_name);
         paramsMap.put("product_name", product_name);
         paramsMap.put("ext", ext);
     	// Success passes true and the SDK message; failure and error both pass false.
     	sdk.pay(paramsMap, new PayCallback() {
						
						@Override
						public void onPaySuccess(int payCode, String msg) {
							Log.d(TAG,"onPaySuccess :" +"code:"+payCode+"msg:" +msg);
							callback.onSdkPaymentCallback(true, msg);
						}
						
						@Override
						public void onPayFailed(int payCode, String msg) {
							Log.d(TAG,"onPayFailed :" +msg);
							callback.onSdkPaymentCallback(false, msg);
						}

						@Override
						public void onPayError(String msg) {
							Log.d(TAG,"onPayError :" +msg);
							callback.onSdkPaymentCallback(false, msg);
						}
					}, act);
    }

    public void exit() {
    	Log.d(TAG, "sdk exit");
    	// Only a confirmed exit ends the process; declining leaves the game running.
    	sdk.exitGame(act, new ExitCallback() {
			@Override
			public void onExit(boolean confirmed) {
				if(confirmed)
				{
					System.exit(0);//退出游戏
	            }
		}});
    }
    
    /**
     * Of the parsed keys, only imgUrl feeds the share below.
     */
    public void share(String data) {
    	Log.d(TAG, "sdk share"+data);
    	String title = null;
    	String desc = null;
    	String imgUrl = null;
    	String link = null;
    	try {
        	JSONObject obj = new JSONObject(data);
        	title = obj.optString("title");
        	desc= obj.optString("desc");
        	link= obj.optString("link");
        	imgUrl= obj.optString("imgUrl");
        } catch (JSONException e) {
			e.printStackTrace();
        }
    	Intent intent=new Intent();
    	intent.setAction(Intent.ACTION_SEND);
    	// The download runs on a new thread; its callback saves the bitmap to the gallery and
    	// shares that image from act.
    	BitmapLoader loader = new BitmapLoader(imgUrl, new BitmapCallback() {
			@Override
			public void PostHandler(Bitmap bitmap) {
				ShareUtils.originalShareImage(act, ShareUtils.saveImageToGallery(bitmap));
			}
		});
		new Thread(loader).start();
    }

    /**
     * Forwards activity results so the SDK can handle requests it started.
     */
    public void onActivityResult(int requestCode,int resultCode,Intent data)
    {
    	sdk.handleResult(requestCode, resultCode, data);
    }
    
    /**
     * These hooks all need init first, since sdk is null until then.
     */
    public void onResume(Activity activity) {
    	sdk.sdkOnResume(activity);
    }
    
    public void onStop(Activity activity) {
    	sdk.sdkOnStop(activity);
    }
    
    public void onStart(Activity activity) {
    	sdk.sdkOnStart(activity);
    }
    
    public void onPause(Activity activity) {
    	sdk.sdkOnPause(activity);
    }
    
    public void onRestart(Activity activity) {
    	sdk.sdkOnRestart(activity);
    }
    
    public void onDestroy(Activity activity)
    {
    	sdk.sdkOnDestroy(activity);
    }
    
    public void onNewIntent(Activity activity, Intent intent){
    	sdk.sdkOnNewIntent(activity, intent);
    }
    
    public void onConfigurationChanged(Configuration configuration){
    	sdk.onConfigurationChanged(configuration);
    }
    
    public void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults){
    	sdk.onRequestPermissionsResult(act, requestCode, permissions, grantResults);
    }
    
	public static SdkWrapper getInstance() {
		// The lock ensures concurrent first calls still create only one instance.
		synchronized (SdkWrapper.class) {
			if (instance == null)
				instance = new SdkWrapper();
		}
		return instance;
	}

}
