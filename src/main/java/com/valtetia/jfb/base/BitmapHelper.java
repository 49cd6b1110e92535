/*
 * Decodes image files, reads their EXIF rotation, and derives cropped, scaled or rotated bitmaps.
 * The transform methods recycle their input once a distinct new bitmap exists, so callers must use
 * only the returned bitmap afterwards. On out-of-memory or other errors these methods request
 * garbage collection and return what they had, which may be the original.
 */
package com.valtetia.jfb.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileInputStream;

public class BitmapHelper {
	/**
	 * Maps the EXIF orientation to clockwise degrees: 90, 180 or 270. Any other tag, including the
	 * flipped orientations, or an unreadable file gives 0.
	 */
	public static int getExifRotation(String filepath) {
		int rotation = 0;

		try {
			ExifInterface exif = new ExifInterface(filepath);
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270;
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rotation;
	}
	
	public static Bitmap centerCropSquare(Bitmap bmp) {
		if (bmp == null) {
			return null;
		}

		Bitmap cropImage = bmp;
		try {
			// 按短边居中裁剪为正方形
			int bmpW = bmp.getWidth();
			int bmpH = bmp.getHeight();
			final int minSide = Math.min(bmpW, bmpH);

			// Example: 400x300 crops from x = (400-300)/2 = 50, y = 0, giving a 300x300 square.
			cropImage = Bitmap.createBitmap(bmp,
					bmpW > bmpH ? (bmpW - bmpH) / 2 : 0,
					bmpW > bmpH ? 0 : (bmpH - bmpW) / 2, 
					minSide,
					minSide);
			// The input is recycled only when createBitmap produced a new object, since it can
			// return the same instance when the region covers the whole bitmap.
			if (!bmp.equals(cropImage) && !bmp.isRecycled()) {
				bmp.recycle();
			}
		} catch (OutOfMemoryError e) {
			System.gc();
		} catch (Exception e) {
			System.gc();
		}

		return cropImage;
	}
	
	public static Bitmap scaleToWidth(Bitmap bmp, int width) {
		if (bmp == null) {
			return null;
		}

		int w = bmp.getWidth();
		// Bitmaps narrower than the target are returned unchanged and never enlarged; a bitmap of
		// equal width still goes through scaling.
		if (w < width) {
			return bmp;
		}
		
		Bitmap cropImage = bmp;
		try {
			// 缩放图片的尺寸
			int bmpW = bmp.getWidth();
			int bmpH = bmp.getHeight();

			final float ratio = (float)width/(float)bmpW;
			// Height keeps the aspect ratio and truncates; e.g. 1000x750 scaled to width 500 gives
			// a ratio of 0.5 and a height of 375.
			final int height = (int)(ratio * bmpH);
			
			cropImage = Bitmap.createScaledBitmap(bmp, width, height, false);
			if (!bmp.equals(cropImage) && !bmp.isRecycled()) {
				bmp.recycle();
			}
		} catch (OutOfMemoryError e) {
			System.gc();
		} catch (Exception e) {
			System.gc();
		}

		return cropImage;
	}
	
	/**
	 * There is no null check here; a null bmp throws inside the try, and null is returned.
	 */
	public static Bitmap rotateBitmap(Bitmap bmp, int angle) {
		Bitmap resizeBmp = bmp;
		try {
			Matrix matrix = new Matrix();
			matrix.postRotate(angle);
			resizeBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
					bmp.getHeight(), matrix, true);
			if (!bmp.equals(resizeBmp) && !bmp.isRecycled()) {
				bmp.recycle();
			}
		} catch (OutOfMemoryError e) {
			System.gc();
		} catch (Exception e) {
			System.gc();
		}
		return resizeBmp;
	}

	/**
	 * Returns null if the file can't be opened or decoded; the stream is closed in every case by
	 * CloseUtils.
	 */
	public static Bitmap decodeFile(String filepath) {
		Bitmap bmp = null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(filepath);
			bmp = BitmapFactory.decodeStream(in);
		} catch (OutOfMemoryError e) {
			System.gc();
		} catch (Exception e) {
			System.gc();
		} finally {
			CloseUtils.closeIO(in);
		}
		return bmp;
	}
}
