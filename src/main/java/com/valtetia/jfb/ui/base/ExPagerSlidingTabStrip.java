package com.valtetia.jfb.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valtetia.jfb.R;

/**
 * A PagerSlidingTabStrip that also draws a bar under the tab of the page shown.
 */
public class ExPagerSlidingTabStrip extends PagerSlidingTabStrip {

    private final Paint indicatorPaint = new Paint();

    public ExPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        indicatorPaint.setColor(getResources().getColor(R.color.wf_base_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int position = getSelectedPosition();
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        View tab = getChildAt(position);
        float height = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
    }
}
