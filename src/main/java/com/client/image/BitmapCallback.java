/*
 * Single-method callback through which BitmapLoader passes a decoded, non-null image.
 */
package com.client.image;

import android.graphics.Bitmap;

/**
 * Receives a downloaded image on the main thread.
 */
public interface BitmapCallback {
	void PostHandler(Bitmap bitmap);
}
