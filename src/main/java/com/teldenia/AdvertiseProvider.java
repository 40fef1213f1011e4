/*
 * Base for ad providers: every method is empty, so a subclass overrides only the events it tracks.
 * The factory instantiates subclasses by class name, and the manager forwards to them.
 */
package com.teldenia;

import android.app.Activity;
import android.app.Application;

/**
 *Description：广告接口
 */

public class AdvertiseProvider {

	/**
	 *@Description 在程序入口处进行广告SDK初始化
	 */
	public void advertiseInitInApplication(Application application){}
	
	/**
	 * Per-activity setup hook; empty unless overridden.
	 */
	public void advertiseInit(Activity activity){}
			
	/**
	 *@Description 登陆事件
	 */
	public void login(Activity activity){}
	
	/**
	 *@Description 激活用户事件
	 */
	public void active(Activity activity){}
	
	/**
	 *@Description 注册用户事件
	 */
	public void registration(Activity activity){}
	
	/**
	 *@Description 付费点击事件
	 */
	public void callPayment(Activity activity,PaymentInfo paymentInfo){}
	
	/**
	 * Payment completion hook; empty unless overridden.
	 */
	public void paymentFinish(Activity activity,PaymentInfo paymentInfo){}
	
	/**
	 *@Description 在Activity的onResume方法中需要统计的，请在此实现
	 */
	public void onResume(Activity activity){}
	
	/**
	 *@Description 在Activity的onPause方法中需要统计的，请在此实现
	 */
	public void onPause(Activity activity){}
}
