/*
 * Wraps Log.d under one tag and reads DeviceInfo.logEnabled on every call, so switching the flag
 * takes effect at once.
 */
package qs921.deepsea.SecondUi;

import android.util.Log;

import qs921.deepsea.util.DeviceInfo;

/**
 * Debug log of the 921 SDK part; silent unless DeviceInfo.logEnabled.
 */
public class LogUtil {

	private static String TAG = "921sdk";

	public static void d(String msg) {
		if (DeviceInfo.logEnabled) {
			Log.d(TAG, msg);
		}
	}
}
