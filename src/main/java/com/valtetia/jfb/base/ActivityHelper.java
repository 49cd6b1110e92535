/*
 * Wraps activity starts and finishes with paired overridePendingTransition calls, so screens
 * slide, fade or scale using the app's animation resources. Each start or finish is followed by
 * the matching apply...Transition call, because overridePendingTransition only takes effect right
 * after startActivity or finish. The class holds no state and is a singleton built through its
 * injectable constructor.
 */
package com.valtetia.jfb.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.valtetia.jfb.R;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Activity Helper
 */

@Singleton
public class ActivityHelper {

    @Inject
    public ActivityHelper(){
        //nothing to do
    }


    /**
     * The new screen slides in from the right while the old one slides out to the left.
     */
    public void startActivitySlideRight(Activity oldActivity, Intent intent) {
        oldActivity.startActivity(intent);
        applySlideRightTransition(oldActivity);
    }

    public void startActivityFromView(Activity currentActivity, Intent intent, View view) {
        startActivitySlideRight(currentActivity, intent);
    }
    
    public void startActivityForResultScaleUp(Activity currentActivity, Intent intent, View view,
                                   int requestCode) {
        // The scale-up starts from the view's own top left corner (makeScaleUpAnimation takes the
        // start relative to the view) with a 0x0 size.
        ActivityCompat.startActivityForResult(currentActivity, intent, requestCode,
                ActivityOptionsCompat.makeScaleUpAnimation(
                        view, 0, 0, 0, 0).toBundle());
    }

    /**
     * The transition is applied after startActivityForResult, so the request is registered first
     * and the slide then governs the switch.
     */
    public void startActivityForResultSlide(Activity currentActivity, Intent intent, int requestCode) {
        currentActivity.startActivityForResult(intent, requestCode);
        applySlideRightTransition(currentActivity);
    }

    /**
     * Enter animation 0 means the screen underneath appears without animation, and only the
     * closing screen scales out.
     */
    public void finishWithScaleOut(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(0, R.anim.db_scale_out);
    }

    public void applySlideRightTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.db_base_slide_in_right, R.anim.db_base_slide_out_left);
    }
 
    /**
     * This mirrors the slide-right start: the new screen enters from the left and the old one
     * leaves to the right.
     */
    public void startActivityThenSlideLeft(Activity oldActivity, Intent intent) {
        oldActivity.startActivity(intent);
        applySlideLeftTransition(oldActivity);
    }

    public void applySlideLeftTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.db_base_slide_in_left, R.anim.db_base_slide_out_right);
    }

    public void startActivityWithFade(Activity oldActivity, Intent intent) {
        oldActivity.startActivity(intent);
        applyFadeTransition(oldActivity);
    }

    public void applyFadeTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.db_base_fade_in, R.anim.db_base_fade_out);
    }

    /**
     * A finish is paired with the same fade pair that a start uses.
     */
    public void finishWithFade(Activity activity) {
        activity.finish();
        applyFadeTransition(activity);
    }

    /**
     * Finishing with the left-slide pair makes the returning screen enter from the left while the
     * closing one leaves to the right.
     */
    public void finishWithSlideLeft(Activity activity) {
        activity.finish();
        applySlideLeftTransition(activity);
    }

}
