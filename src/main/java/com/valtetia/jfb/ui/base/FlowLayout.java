/*
 * Arranges child views in wrapping lines. Along the chosen flow direction, each child sits after
 * the previous one plus a spacing gap. A new line starts when the child would pass the available
 * size or when its params ask for one. onMeasure does all the placement work and stores each
 * child's top-left corner in its FlowLayout.LayoutParams. onLayout only applies those stored
 * corners, so it relies on a measure pass having run first. Spacing comes from per-child params
 * when set, else from layout-wide attributes, and with debug drawing on, drawChild overlays marker
 * lines.
 */
package com.valtetia.jfb.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.valtetia.jfb.R;

public class FlowLayout extends ViewGroup {

    /**
     * Values of the orientation attribute; the code only ever compares against HORIZONTAL, so any
     * value other than 0 lays children out vertically.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Layout-wide gaps in pixels, used for children whose params leave their own spacing unset;
     * both are 0 when the attribute is absent.
     */
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    private int orientation = 0;

    /**
     * Set from the debugDraw attribute; while false, drawDebugMarkers returns at once and drawing
     * costs nothing extra.
     */
    private boolean showDebugMarkers = false;

    //region Boilerplate constructors

    public FlowLayout(Context context) {
        super(context);

        // With null attrs every read in readAttributes falls back to its default, so a layout
        // built in code has zero spacing, horizontal flow and no debug drawing.
        readAttributes(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    //endregion

    private int getHorizontalSpacing(FlowLayout.LayoutParams layoutParams) {
        // A per-child value wins whenever it differs from the -1 sentinel, so an explicit 0 on a
        // child removes its gap even when the layout default is larger.
        if (layoutParams.hasHorizontalSpacing()) {
            return layoutParams.horizontalSpacing;
        }

        return horizontalSpacing;
    }

    /**
     * Same rule as getHorizontalSpacing; onMeasure treats vertical spacing as the gap between
     * lines in horizontal flow but as the gap between neighbours in vertical flow.
     */
    private int getVerticalSpacing(FlowLayout.LayoutParams layoutParams) {
        if (layoutParams.hasVerticalSpacing()) {
            return layoutParams.verticalSpacing;
        }

        return verticalSpacing;
    }

    /**
     * Builds a new 2px anti-aliased stroke paint; drawDebugMarkers asks for three of these for
     * every child it draws.
     */
    private Paint createPaint(int color) {
        Paint p = new Paint();

        p.setAntiAlias(true);
        p.setColor(color);
        p.setStrokeWidth(2.0F);

        return p;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // recycle sits in finally so the TypedArray is returned even if a read throws, and it
        // comes after all reads because the array cannot be used once recycled.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);

        try {
            horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing, 0);
            verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 0);
            orientation = a.getInteger(R.styleable.FlowLayout_orientation, 0);
            showDebugMarkers = a.getBoolean(R.styleable.FlowLayout_debugDraw, false);

        } finally {
            a.recycle();
        }
    }

    /**
     * Draws over one child: an arrow from its right edge across the horizontal gap, one from its
     * bottom edge across the vertical gap, and a red tick at its leading edge if it forced a line
     * break. Arrows are yellow for the child's own spacing and green for the layout default.
     */
    private void drawDebugMarkers(Canvas canvas, View child) {
        if (!showDebugMarkers) {
            return;
        }

        float startX;
        float startY;

        float endX;
        float endY;

        Paint horizontalSpacingPaint = createPaint(Color.YELLOW);
        Paint verticalSpacingPaint = createPaint(Color.GREEN);
        Paint newLinePaint = createPaint(Color.RED);

        LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

        // An unset per-child value is -1 and fails this test, so the default-spacing branch below
        // draws instead.
        if (layoutParams.horizontalSpacing > 0) {
            startX = child.getRight();
            startY = child.getTop() + (float) child.getHeight() / 2;

            endX = startX + layoutParams.horizontalSpacing;
            endY = startY;

            canvas.drawLine(startX, startY, endX, endY, horizontalSpacingPaint);
            // The two short strokes start 4px back from the end point and form a head pointing
            // right.
            canvas.drawLine(endX - 4, endY - 4, endX, endY, horizontalSpacingPaint);
            canvas.drawLine(endX - 4, endY + 4, endX, endY, horizontalSpacingPaint);
        } else if (horizontalSpacing > 0) {
            startX = child.getRight();
            startY = child.getTop() + (float) child.getHeight() / 2;

            endX = startX + horizontalSpacing;
            endY = startY;

            canvas.drawLine(startX, startY, endX, endY, verticalSpacingPaint);
            canvas.drawLine(endX - 4, endY - 4, endX, endY, verticalSpacingPaint);
            canvas.drawLine(endX - 4, endY + 4, endX, endY, verticalSpacingPaint);
        }

        if (layoutParams.verticalSpacing > 0) {
            startX = child.getLeft() + (float) child.getWidth() / 2;
            startY = child.getBottom();

            endX = startX;
            endY = startY + layoutParams.verticalSpacing;

            canvas.drawLine(startX, startY, endX, endY, horizontalSpacingPaint);
            canvas.drawLine(endX - 4, endY - 4, endX, endY, horizontalSpacingPaint);
            // Both strokes start 4px above the end point, giving a head pointing down.
            canvas.drawLine(endX + 4, endY - 4, endX, endY, horizontalSpacingPaint);
        } else if (verticalSpacing > 0) {
            startX = child.getLeft() + (float) child.getWidth() / 2;
            startY = child.getBottom();

            endX = startX;
            endY = startY + verticalSpacing;

            canvas.drawLine(startX, startY, endX, endY, verticalSpacingPaint);
            canvas.drawLine(endX - 4, endY - 4, endX, endY, verticalSpacingPaint);
            canvas.drawLine(endX + 4, endY - 4, endX, endY, verticalSpacingPaint);
        }

        // The tick crosses the edge where the new line begins: a vertical tick on the left edge in
        // horizontal flow, a horizontal tick on the top edge otherwise.
        if (layoutParams.newLine) {
            if (orientation == HORIZONTAL) {
                startX = child.getLeft();
                startY = child.getTop() + (float) child.getHeight() / 2;

                endX = startX;
                endY = startY;

                canvas.drawLine(endX, endY - 6, endX, endY + 6, newLinePaint);
            } else {
                startX = child.getLeft() + (float) child.getWidth() / 2;
                startY = child.getTop();

                endX = startX;
                endY = startY;

                canvas.drawLine(endX - 6, endY, endX + 6, endY, newLinePaint);
            }
        }
    }

    //region ViewGroup Implementation

    protected LayoutParams createDefaultLayoutParams() {
        // Children added without params get wrap_content both ways, no spacing override and no
        // forced line break.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public LayoutParams createLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Building from a plain ViewGroup.LayoutParams keeps only width and height; spacing stays at
     * the sentinel and newLine stays false.
     */
    protected LayoutParams createLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false makes the framework replace foreign params through
        // generateLayoutParams(p) when a child is added, so the casts in onMeasure, onLayout and
        // drawDebugMarkers see this class.
        return p instanceof LayoutParams;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The child is drawn first so the debug markers land on top of it.
        boolean more = super.drawChild(canvas, child, drawingTime);

        drawDebugMarkers(canvas, child);

        return more;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return createLayoutParams(p);
    }

    //endregion

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The stored positions already include padding; this pass only places each child at its
        // measured size there, and l, t, r and b are not used.
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

            child.layout(
                    layoutParams.positionX,
                    layoutParams.positionY,
                    layoutParams.positionX + child.getMeasuredWidth(),
                    layoutParams.positionY + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The available size excludes padding. Padding is added back in the child positions and in
        // the measured size.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingBottom() - getPaddingTop();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // maxSize and mode belong to the flow axis: width for horizontal flow, height for
        // vertical. Wrapping checks only this axis, and the number of lines across it is not
        // limited.
        int maxSize;
        int mode;
        if (orientation == HORIZONTAL) {
            maxSize = widthSize;
            mode = widthMode;
        } else {
            maxSize = heightSize;
            mode = heightMode;
        }

        int measureHorizontalSpacing;
        int measureVerticalSpacing;

        // "length" runs along the flow direction, "width" across it
        int lineWidthWithSpacing = 0;
        // lineWidth is the thickest child on the current line, and lineWidthWithSpacing adds that
        // child's cross spacing and becomes the step to the next line. positionLength is where the
        // next child starts along the line, and positionWidth is where the current line starts
        // across it.
        int lineWidth = 0;
        int totalLength = 0;
        int totalWidth = 0;

        int positionLength = 0;
        int positionWidth = 0;

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            // An EXACTLY parent size reaches children as AT_MOST, so a child may use up to the
            // available size but is not forced to fill it; other modes pass through unchanged.
            int measureSpecWidth = MeasureSpec.makeMeasureSpec(widthSize, widthMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : widthMode);
            int measureSpecHeight = MeasureSpec.makeMeasureSpec(heightSize, heightMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : heightMode);
            child.measure(measureSpecWidth, measureSpecHeight);

            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            measureHorizontalSpacing = getHorizontalSpacing(layoutParams);
            measureVerticalSpacing = getVerticalSpacing(layoutParams);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            int length;
            int width;
            int spacingLength;
            int spacingWidth;
            if (orientation == HORIZONTAL) {
                length = childWidth;
                width = childHeight;
                spacingLength = measureHorizontalSpacing;
                spacingWidth = measureVerticalSpacing;
            } else {
                length = childHeight;
                width = childWidth;
                spacingLength = measureVerticalSpacing;
                spacingWidth = measureHorizontalSpacing;
            }

            // end of the child along the line, without its trailing spacing
            int childEnd = positionLength + length;

            // Trailing spacing moves the next start but is not checked against maxSize, so the
            // last item may end flush with the edge. Example with maxSize 100, spacing 10 and
            // three 40px children: they end at 40 and 90, which fit, and the third would end at
            // 140, so it wraps.
            positionLength = childEnd + spacingLength;

            // Wrapping is off when the flow axis is UNSPECIFIED. A newLine flag on the first
            // child, or a first child longer than maxSize, sets this flag but moves nothing,
            // because lineWidthWithSpacing is still 0.
            boolean requiresNewLine = (layoutParams.newLine || (mode != MeasureSpec.UNSPECIFIED && childEnd > maxSize));

            if (requiresNewLine) {
                lineWidth = width;
                // Moves past the previous line by its thickest child plus spacing, then restarts
                // the line from this child alone; in the example the third child starts at 0, ends
                // at 40, and the next start becomes 50.
                positionWidth += lineWidthWithSpacing;
                lineWidthWithSpacing = width + spacingWidth;

                positionLength = length + spacingLength;
                childEnd = length;
            }

            // Every child on a line shares positionWidth, so lines are aligned to their top (or
            // left) edge and thickness is the largest member.
            lineWidthWithSpacing = Math.max(lineWidthWithSpacing, width + spacingWidth);
            lineWidth = Math.max(lineWidth, width);

            int childPositionX;
            int childPositionY;
            if (orientation == HORIZONTAL) {
                // childEnd - length is the child's start along the line; padding is added here
                // because maxSize excluded it.
                childPositionX = getPaddingLeft() + (childEnd - length);
                childPositionY = getPaddingTop() + positionWidth;
            } else {
                childPositionX = getPaddingLeft() + positionWidth;
                childPositionY = getPaddingTop() + (childEnd - length);
            }

            layoutParams.setPosition(childPositionX, childPositionY);

            // totalLength keeps the longest line without its trailing spacing; totalWidth is
            // recomputed for each child, so it ends as the last line's start plus its thickness,
            // without that line's cross spacing.
            totalLength = Math.max(totalLength, childEnd);
            totalWidth = positionWidth + lineWidth;
        }

        int width;
        int height;
        if (orientation == HORIZONTAL) {
            width = totalLength;
            height = totalWidth;
        } else {
            width = totalWidth;
            height = totalLength;
        }

        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();

        // resolveSize takes the spec size under EXACTLY, caps the content size under AT_MOST and
        // keeps it under UNSPECIFIED.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Holds per-child settings read from XML plus the corner that onMeasure computes through
     * setPosition and onLayout reads back.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        /**
         * Marks a spacing as unset, and is also the default passed when reading XML, so only
         * spacing written on the child replaces the layout-wide value.
         */
        private static int NO_SPACING = -1;

        private int positionX;
        private int positionY;

        private int horizontalSpacing = NO_SPACING;
        private int verticalSpacing = NO_SPACING;
        private boolean newLine = false;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);

            readAttributes(context, attrs);
        }

        public LayoutParams(android.view.ViewGroup.LayoutParams source) {
            super(source);
        }

        private void readAttributes(Context context, AttributeSet attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);

            try {
                horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_horizontalSpacing, NO_SPACING);
                verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_verticalSpacing, NO_SPACING);
                newLine = a.getBoolean(R.styleable.FlowLayout_LayoutParams_layout_newLine, false);
            } finally {
                a.recycle();
            }
        }

        public void setPosition(int x, int y) {
            this.positionX = x;
            this.positionY = y;
        }

        public boolean hasHorizontalSpacing() {
            return horizontalSpacing != NO_SPACING;
        }

        public boolean hasVerticalSpacing() {
            return verticalSpacing != NO_SPACING;
        }
    }
}
