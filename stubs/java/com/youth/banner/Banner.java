/*
 * Stand-in for the banner library's Banner view (banner 1.x is served by no registry): only the
 * members HomeBannerView calls. It shows one image at a time through the image loader, turns to
 * the next every delay, shows the title with the position for the title style, and reports a tap
 * with the position counted from 1.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.youth.banner.listener.OnBannerClickListener;

public class Banner extends FrameLayout {

    /**
     * The style that shows the title and the position, e.g. "标题  2/3".
     */
    public static final int CIRCLE_INDICATOR_TITLE = 3;

    private final ImageView imageView;
    private final TextView titleView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Object[] images = new Object[0];
    private String[] titles = new String[0];
    private int style;
    private int delayTime = 2000;
    private int current;
    private OnBannerClickListener listener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (images.length > 1) {
                show((current + 1) % images.length);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(0x88000000);
        titleView.setPadding(16, 8, 16, 8);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && images.length > 0) {
                    listener.OnBannerClick(current + 1);
                }
            }
        });
    }

    public void setBannerStyle(int style) {
        this.style = style;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setBannerTitle(String[] titles) {
        this.titles = titles;
    }

    public void setImages(Object[] images) {
        this.images = images;
        handler.removeCallbacks(turn);
        show(0);
        handler.postDelayed(turn, delayTime);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    private void show(int position) {
        current = position;
        if (images.length == 0) {
            return;
        }
        ImageLoader.getInstance().displayImage(String.valueOf(images[position]), imageView);
        String title = position < titles.length ? titles[position] : "";
        titleView.setVisibility(style == CIRCLE_INDICATOR_TITLE ? VISIBLE : GONE);
        titleView.setText(title + "  " + (position + 1) + "/" + images.length);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, delayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
