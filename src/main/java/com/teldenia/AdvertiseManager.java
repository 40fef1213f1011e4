/*
 * Singleton front for one AdvertiseProvider, which AdvertiseFactory chooses when the singleton is
 * built. Each event method forwards to the provider and does nothing when the factory returned
 * null. Only the context of the first defaultManager call selects the config; later contexts are
 * ignored.
 */
package com.teldenia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * 
 *Description： 统计通知管理
 */

public class AdvertiseManager {
	
	/**
	 * Null when the config names no class or loading fails; every method checks it.
	 */
	private AdvertiseProvider advertiser;
	
	private static AdvertiseManager instance = null;
	
	private AdvertiseManager(Context context){
		advertiser = AdvertiseFactory.GetAdvertise(context);
	}
	
	/**
	 * The outer check skips the lock once the instance exists; the inner check keeps two racing
	 * first callers from both constructing one.
	 */
	public static AdvertiseManager defaultManager(Context context){
		if(instance == null){
			synchronized (AdvertiseManager.class) {
				if(instance == null){
					instance = new AdvertiseManager(context);
				}
			}
		}
		return instance;
	}
	
	
	public void advertiseInitInApplication(Application application){
		if(advertiser != null){
			advertiser.advertiseInitInApplication(application);
		}
	}
	
	public void advertiseInit(Activity activity){
		if(advertiser != null){
			advertiser.advertiseInit(activity);
		}
	}
	
	/**
	 *@Description 登陆事件
	 */
	public void login(Activity activity){
		if(advertiser != null){
			advertiser.login(activity);
		}
	}
	
	/**
	 *@Description 激活用户事件
	 */
	public void active(Activity activity){
		if(advertiser != null){
			advertiser.active(activity);
		}
	}
	
	/**
	 *@Description  注册用户事件
	 */
	public void registration(Activity activity){
		if(advertiser != null){
			advertiser.registration(activity);
		}
	}
	
	/**
	 *@Description 付费点击事件
	 */
	public void callPayment(Activity activity,PaymentInfo paymentInfo){
		if(advertiser != null){
			advertiser.callPayment(activity, paymentInfo);
		}
	}
	
	public void paymentFinish(Activity activity,PaymentInfo paymentInfo){
		if(advertiser != null){
			advertiser.paymentFinish(activity, paymentInfo);
		}
	}
	
	/**
	 *@Description 在Activity的onResume方法中需要统计的，请在此实现
	 */
	public void onResume(Activity activity){
		if(advertiser != null){
			advertiser.onResume(activity);
		}
	}
	
	/**
	 *@Description 在Activity的onPause方法中需要统计的，请在此实现
	 */
	public void onPause(Activity activity){
		if(advertiser != null){
			advertiser.onPause(activity);
		}
	}

}
