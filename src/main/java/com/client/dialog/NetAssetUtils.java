/*
 * Static helpers for text encoding, asset lookup and image download. The Base64 and URL encoders
 * return an empty string for null or empty input and after a caught error. Asset lookup scans a
 * text file line by line for a key, and returnBitMap fetches and decodes an image over HTTP,
 * giving null on any failure.
 */
package com.client.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class NetAssetUtils {


	public static String getBase64(String oriString) {
		String dstString = "";
		if (oriString == null || oriString.equals("")) {
			return dstString;
		}
		try {
			// NO_WRAP keeps the output on one line, so it can sit inside a URL query.
			dstString = new String(Base64.encode(oriString.getBytes(),
					Base64.NO_WRAP));
		} catch (Exception e) {
			System.out.println("toURLDecoded error:" + oriString + "," + e);
		}
		return dstString;
	}

	public static String decoBase64(String oriString) {
		String dstString = "";
		if (oriString == null || oriString.equals("")) {
			return dstString;
		}
		try {
			dstString = new String(Base64.decode(oriString.getBytes(),
					Base64.NO_WRAP));
		} catch (Exception e) {
			System.out.println("toURLDecoded error:" + oriString + "," + e);
		}
		return dstString;
	}
	/**
	 * URL编码规则
	 * */
	public static String toURLEncoded(String paramString) {
		if (paramString == null || paramString.equals("")) {
			return "";
		}

		try {
			// Rebuilds the string from its default-charset bytes read as UTF-8, which leaves it
			// unchanged where the default is UTF-8, as on Android. The encoder then turns spaces
			// into '+', so a b,c gives a+b%2Cc.
			String str = new String(paramString.getBytes(), "UTF-8");
			str = URLEncoder.encode(str, "UTF-8");
			return str;
		} catch (Exception localException) {
			System.out.println("toURLEncoded error:" + paramString + ","
					+ localException);
		}

		return "";
	}

	/**
	 * 根据对应的key查找配置文件中的值
	 */
	public static String getParamCnfValuebyKey(Context context,
			String fileName, String cnfFieldName) {
		try {
			// A missing asset or a read error is caught here and yields an empty string.
			return readAssetFileWithKey(context, fileName, cnfFieldName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 读取asset文件中指定值
	 */
	public static String readAssetFileWithKey(Context context, String fileName,
			String key) throws IOException {
		String value = "";
		InputStream is = context.getAssets().open(fileName);

		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader br = new BufferedReader(isr);
		String line = "";
		while ((line = br.readLine()) != null) {
			// Matches the first line that contains the key anywhere, not only as the whole name.
			// The value is all text after the first '=', or the whole line when there is none,
			// since an index of -1 plus one starts at 0.
			if (line.contains(key)) {
				int start = line.indexOf("=");
				value = line.substring(start + 1, line.length());
				break;
			}
		}
		br.close();
		return value;
	}

	/**
	 * Opens a blocking connection, so callers must stay off the main thread, where Android refuses
	 * network access.
	 */
	public static Bitmap returnBitMap(String fileUrl) {
		URL url = null;
		try {
			url = new URL(fileUrl);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		HttpURLConnection conn = null;
		if (null != url) {
			try {
				conn = (HttpURLConnection) url.openConnection();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			if (null != conn) {
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				is.close();
				return bitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != conn)
				conn.disconnect();
		}

		return null;
	}

}
