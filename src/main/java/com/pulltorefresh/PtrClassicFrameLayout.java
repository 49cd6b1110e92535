package com.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * A PtrFrameLayout with ultra-ptr's classic header (arrow, text and last update time).
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

	public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
		setHeaderView(header);
		addPtrUIHandler(header);
	}
}
