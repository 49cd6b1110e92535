/*
 * Lazily created singleton that shows images by first checking Universal Image Loader's disk cache
 * and decoding a cached file directly, falling back to the library's normal display. It also saves
 * bitmaps to that disk cache under a key chosen by the caller.
 */
package com.valtetia.jfb.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;

public class ExImageLoader {

	private static ExImageLoader instance = null;

	/**
	 * Creates the instance on first use; a second check under the class lock keeps concurrent
	 * first calls from creating two.
	 */
	public static ExImageLoader getInstance() {
		if (instance == null) {
			synchronized (ExImageLoader.class) {
				if (instance == null) {
					instance = new ExImageLoader();
				}
			}
		}

		return instance;
	}

	/**
	 * Null or empty keys are skipped, and any failure to save is ignored.
	 */
	public void cacheBitmap(String key, Bitmap bitmap) {
		try {
			if (!TextUtils.isEmpty(key)) {
				ImageLoader.getInstance().getDiskCache().save(key, bitmap);
			}
		} catch (Exception e) {
		}
	}

	public void displayImage(String uri, ImageView imageView,
			DisplayImageOptions options) {
		Bitmap bmp = null;
		FileInputStream in = null;

		try {
			File cacheFile = ImageLoader.getInstance().getDiskCache().get(uri);
			// A cached file that decodes is shown at once on the calling thread; when nothing is
			// cached or decoding gives null, the library loads the uri, using the options when
			// they are not null.
			if (cacheFile != null && cacheFile.exists()) {
				in = new FileInputStream(cacheFile);
				bmp = BitmapFactory.decodeStream(in);
			}
			if (bmp != null) {
				imageView.setImageBitmap(bmp);
			} else if (options == null) {
				ImageLoader.getInstance().displayImage(uri, imageView);
			} else {
				ImageLoader.getInstance().displayImage(uri, imageView, options);
			}
		} catch (OutOfMemoryError e) {
			System.gc();
		} catch (Exception e) {
			System.gc();
		} finally {
			CloseUtils.closeIO(in);
		}
	}
}
