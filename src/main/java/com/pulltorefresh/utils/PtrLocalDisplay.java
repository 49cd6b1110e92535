package com.pulltorefresh.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * 封装屏幕的显示
 */
public class PtrLocalDisplay {
	/**
	 * All of these stay zero until loadMetrics runs, so every conversion returns 0 before then.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static float density;
	public static int screenWidthDp;
	public static int screenHeightDp;

	/**
	 * Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. For
	 * example, density 1.5 and 3 dp give 4.5 + 0.5 = 5 px.
	 */
	public static int dpToPx(float dp) {
		return (int) (density * dp + 0.5F);
	}

	/**
	 * A null context returns early and keeps whatever values were loaded before.
	 */
	public static void loadMetrics(Context context) {
		if (null == context)
			return;
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		manager.getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		density = metrics.density;
		screenWidthDp = ((int) (screenWidth / metrics.density));
		screenHeightDp = ((int) (screenHeight / metrics.density));
	}

	/**
	 * Left and right padding are scaled to the screen width, while top and bottom padding are
	 * plain dp.
	 */
	public static void setPaddingDp(View view, float paddingLeft,
			float paddingTop, float paddingRight, float paddingBottom) {
		view.setPadding(designPxToPx(paddingLeft), dpToPx(paddingTop),
				designPxToPx(paddingRight), dpToPx(paddingBottom));
	}

	/**
	 * Scales the value by screen width relative to a 320 dp design. At 360 dp wide, 10 becomes
	 * 11.25 dp, which at density 3 is 34 px.
	 */
	public static int designPxToPx(float designPx) {
		final int screenDesignWidth = 320;

		if (screenWidthDp != screenDesignWidth) {
			designPx = screenWidthDp * designPx / screenDesignWidth;
		}
		return dpToPx(designPx);
	}
}
