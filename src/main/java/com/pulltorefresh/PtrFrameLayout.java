package com.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh layout: ultra-ptr's, under this package's name.
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

	public PtrFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * ultra-ptr steps its header scrolling by posting itself; each step waits for the next frame,
	 * so a scroll takes its time on any looper.
	 */
	@Override
	public boolean post(Runnable action) {
		postOnAnimation(action);
		return true;
	}
}
