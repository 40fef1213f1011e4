/*
 * Creates the ad provider named in an asset config. It reads key NAME from the file (rhAdParam.cnf
 * by default), loads that class by name and calls its no-argument constructor. A missing or empty
 * name, or any reflection failure, yields null.
 */
package com.teldenia;

import android.content.Context;

import com.client.dialog.NetAssetUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 广告工厂
 */
public class AdvertiseFactory {

	private static String TAG = "AdvertiseFactory";
	
	private static String PREFIX = "AdviseType-";
	
	private static int counter = 0;
	
	public static AdvertiseProvider GetAdvertise(Context context){
		return GetAdvertise(context,"rhAdParam.cnf");
	}
	
	public static AdvertiseProvider GetAdvertise(Context context,String cnf){
		String name = NetAssetUtils.getParamCnfValuebyKey(context, cnf, "NAME");
		AdvertiseProvider advertiseProvider = null;
		if(name != null && !name.equals("")){
			try {
				Class<?> cls = Class.forName(name);
				Constructor<?> constructor = cls.getDeclaredConstructor();
				// Allows a private no-argument constructor to be used.
				constructor.setAccessible(true);
				advertiseProvider = (AdvertiseProvider) constructor.newInstance();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}catch (NoSuchMethodException e ){
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			
		}
		return advertiseProvider;
	}
}
