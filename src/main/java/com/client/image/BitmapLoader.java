/*
 * run does the download on whatever thread calls it, so the caller has to give it to a worker
 * thread. A bitmap from NetAssetUtils.returnBitMap reaches the callback through a new Handler on
 * the main looper. A null result ends run without ever calling the callback.
 */
package com.client.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.client.dialog.NetAssetUtils;

/**
 * Downloads an image off the main thread and hands it to the callback on the main thread. A
 * failed download hands on nothing.
 */
public class BitmapLoader implements Runnable {

	private String imgUrl;
	private BitmapCallback callback;

	public BitmapLoader(String imgUrl, BitmapCallback callback) {
		this.imgUrl = imgUrl;
		this.callback = callback;
	}

	@Override
	public void run() {
		final Bitmap bitmap = NetAssetUtils.returnBitMap(imgUrl);
		if (bitmap == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.PostHandler(bitmap);
			}
		});
	}
}
