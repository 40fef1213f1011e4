/*
 * Shares an image in two steps: saveImageToGallery writes the bitmap to a JPEG in external
 * storage. originalShareImage copies that file into the MediaStore and offers the resulting
 * content URI through a chooser. The second step takes the first step's return value, so a failed
 * save (null) quietly shares nothing. Failures are only printed or logged, never thrown.
 */
package com.client.image;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves a shared image to the gallery and offers it to the system share chooser.
 */
public class ShareUtils {

	private static String TAG = "ShareUtils";

	/**
	 * Writes the image as JPEG into the Boohee folder of external storage, which
	 * GameSdkBridge.share creates. Returns the file, or null when it could not be written.
	 */
	public static File saveImageToGallery(Bitmap bitmap) {
		// The name is the current time in milliseconds plus .jpg, so two saves in the same
		// millisecond write the same file and the second overwrites the first.
		File file = new File(new File(Environment.getExternalStorageDirectory(), "Boohee"),
				System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream fos = new FileOutputStream(file);
			// Quality 100 is the highest JPEG setting; compress writes straight into the file
			// stream.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			return file;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Makes the saved image known to the gallery and starts a share chooser with it. A null file
	 * shares nothing.
	 */
	public static void originalShareImage(Context context, File file) {
		if (file == null) {
			return;
		}
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		Uri uri;
		try {
			// Inserting the row first yields the content URI that both receives the bytes and is
			// shared below; any exception from here on ends the method before the chooser.
			uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			OutputStream out = resolver.openOutputStream(uri);
			InputStream in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			// Copies in 8 KB chunks until read reports the end of the file.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			Log.e(TAG, "could not add to the gallery: " + file, e);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		Intent chooser = Intent.createChooser(intent, "分享");
		// FLAG_ACTIVITY_NEW_TASK lets the chooser start even when context is not an Activity, such
		// as the application context.
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
