/*
 * Builds the game page URL and supplies small app helpers. GetGameClientPath finds a Base64 path
 * in a key=value asset file. addPathParam then decodes it and appends a param query value made of
 * the game and channel ids from manifest meta-data, the device id, the OS name and the OS version,
 * signed with an MD5 and Base64-encoded. Meta-data values of the form ref=name are followed to
 * another entry. Failures along the way fall back to empty strings rather than throwing.
 */
package com.client.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GameClientUtils {
	private static String configFileName = "gameClient.txt";
	private static String configPathKey = "gameClientPath";

	/**
	 * 读取配置中Base64编码的路径，并加上参数
	 * */
	public static String GetGameClientPath(Activity cxt) {
		String strPath = "";
		try {
			InputStream input = cxt.getAssets().open(configFileName);
			BufferedReader bReader = new BufferedReader(new InputStreamReader(
					input));
			String line = "";
			String[] keyValues = null;
			while ((line = bReader.readLine()) != null) {
				// Splitting on every '=' keeps only the text between the first and second '=' as
				// the value.
				keyValues = line.split("=");
				if (keyValues.length >= 2) {
					if (keyValues[0].equals(configPathKey)) {
						strPath = keyValues[1];
						break;
					}
				}
			}
			bReader.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		// A missing file or key leaves the path empty, so the result is only the ?param= query
		// with no base.
		return addPathParam(strPath, cxt);
	}

	public static void ShowAlertDialog(Activity cxt, String title,
			String message, String btnTitle,
			DialogInterface.OnClickListener listener) {
		if (cxt == null) {
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(cxt);
		// Not cancelable, so the dialog closes only through its single button.
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(btnTitle, listener);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * 给参数字段加上参数
	 * 需要先解码
	 * */
	public static String addPathParam(String urlPath, Activity cxt) {
		urlPath = NetAssetUtils.decoBase64(urlPath);

		// 参数从配置文件中读取
		String strGameId = GameClientUtils.GetApplicationMetaData(cxt,
				"game_id");
		String strChannelId = GameClientUtils.GetApplicationMetaData(cxt,
				"channel_id");
		String strIMEI = GameClientUtils.getImei(cxt);
		String strOS = "android";
		String deviceVersion = getDeviceVersion();

		// Each field is URL-encoded and then comma-joined, and an empty field stays empty. For
		// example, game 7, channel 3, no device id and version 10 give 7,3,,android,10.
		String param1 = NetAssetUtils.toURLEncoded(strGameId) 
				+ "," + NetAssetUtils.toURLEncoded(strChannelId) 
				+ "," + NetAssetUtils.toURLEncoded(strIMEI) 
				+ "," + NetAssetUtils.toURLEncoded(strOS) 
				+ "," + NetAssetUtils.toURLEncoded(deviceVersion);

		String carrySecret = "YOUR_PARAM_SIGN_SECRET";
		// The MD5 of the joined fields followed by the secret is appended as a sixth field, and
		// the whole string is then Base64-encoded into the query.
		param1 = param1 + "," + Md5Helper.getMD5(param1 + carrySecret);

		urlPath = urlPath
				+ "?param="
				+ NetAssetUtils.getBase64(param1);

		return urlPath;

	}

	/**
	 * 从AndroidManifest.xml读取meta-data
	 */
	public static String GetApplicationMetaData(Context context, String metaName) {
		Object value = "";
		if (metaName == null || metaName.isEmpty()) {
			Log.e(configPathKey,
					"metaName is empty when call GetApplicationMetaData");
			return "";
		}
		try {
			ApplicationInfo appInfo = context
					.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);

			// A key absent from meta-data yields null, which is returned as an empty string.
			value = appInfo.metaData == null ? null : appInfo.metaData.get(metaName);
			if (value != null) {
				// A value containing ref= names another meta-data key, taken after its first '=',
				// and that key's value is returned instead.
				if (value.toString().contains("ref=")) {
					value = GetApplicationMetaData(context, value.toString()
							.split("=")[1]);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(configPathKey, "must config application meta data : "
					+ metaName);
		}

		return value == null ? "" : value.toString();
	}

	
	/**
	 * 获取国际移动设备身份码
	 */
	public static String getImei(Context context) {
		String imei = "";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Any exception here leaves the id empty.
			imei = tm.getDeviceId();
		} catch (Exception e) {
			System.out.println(e.toString());
		}

		return imei;
	}

	/**
	 * 获取设备版本号
	 */
	public static String getDeviceVersion() {
		String version = "";
		try {
			version = Build.VERSION.RELEASE;// 手机系统版本
		} catch (Exception e) {
		}
		return version;
	}

}
