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
}
