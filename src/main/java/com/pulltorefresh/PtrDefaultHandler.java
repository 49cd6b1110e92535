package com.pulltorefresh;

/**
 * Refreshes when the content is scrolled to its top (ultra-ptr's default check) and hands the
 * refresh to onRefreshBegin with this package's layout.
 */
public abstract class PtrDefaultHandler extends in.srain.cube.views.ptr.PtrDefaultHandler {

	public abstract void onRefreshBegin(PtrFrameLayout frame);

	@Override
	public final void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
		onRefreshBegin((PtrFrameLayout) frame);
	}
}
