/*
 * Static getters, each wrapping one platform lookup in try/catch, so a refused permission or
 * missing service gives the default instead of throwing. Exceptions are printed to standard
 * output, not logged. The default is the empty string. A lookup that itself returns null
 * overwrites that default, so callers may still get null.
 */
package qs921.deepsea.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Device facts for DeviceInfo. Each returns "" where the device or a missing permission refuses.
 */
public class Utils {

	/**
	 * 获取MAC地址
	 */
	public static String getLocalMacAddress(Context context) {
		String mac = "";
		try {
			// The WifiManager is taken from the application context rather than the caller's, so
			// it does not hold on to an Activity.
			WifiManager wifi = (WifiManager) context.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			mac = wifi.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		return mac;
	}

	/**
	 * 获取手机型号
	 */
	public static String getDeviceModel() {
		String model = "";
		try {
			model = Build.MODEL;
		} catch (Exception e) {
		}
		return model;
	}

	/**
	 * 获取IMSI
	 */
	public static String getImsi(Context context) {
		String imsi = "";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = tm.getSubscriberId();
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		return imsi;
	}

	/**
	 * 获取SIM卡序列号
	 */
	public static String getIccid(Context context) {
		String iccid = "";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			iccid = tm.getSimSerialNumber();
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		return iccid;
	}

	/**
	 * 获取应用版本名
	 */
	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			// Flags 0 asks only for the basic PackageInfo; a NameNotFoundException for the app's
			// own package lands in the catch and leaves "".
			versionName = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		return versionName;
	}

	/**
	 * 获取应用版本号
	 */
	public static String getVersionCode(Context context) {
		String versionCode = "";
		try {
			// The int versionCode is turned into text, e.g. 1 becomes "1", as DeviceInfoTest
			// expects.
			versionCode = String.valueOf(context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		return versionCode;
	}
}
