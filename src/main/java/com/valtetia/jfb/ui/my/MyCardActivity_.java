/*
 * Turns MyCardActivity into a running screen: it binds its views and lets other code start it. In
 * onCreate it makes its own notifier current while init_ registers it as a listener, then puts the
 * previous notifier back. It then sets the layout. Each setContentView overload fires that
 * notifier, so onViewChanged finds the pager and tab strip and calls setupViews. IntentBuilder_
 * starts the activity from a platform fragment, a support fragment or a plain Context, and any
 * result goes back to whichever of them started it.
 */
package com.valtetia.jfb.ui.my;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.valtetia.jfb.R;
import com.valtetia.jfb.ui.base.ExPagerSlidingTabStrip;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCardActivity_
    extends MyCardActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this activity alone and holds only the listener registered in onCreate. Each
     * setContentView call fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static MyCardActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MyCardActivity_.IntentBuilder_(fragment);
    }

    public static MyCardActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MyCardActivity_.IntentBuilder_(supportFragment);
    }

    public static MyCardActivity_.IntentBuilder_ intent(Context context) {
        return new MyCardActivity_.IntentBuilder_(context);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, so it must run while onCreate has made
        // viewChangedNotifier_ current.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids differ from the field names (vpPager, ptPagerTabStrip). setupViews runs only
        // after both fields are assigned, so it can use them.
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.vpPager));
        tabStrip = ((ExPagerSlidingTabStrip) hasViews.internalFindViewById(R.id.ptPagerTabStrip));
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made from here until the restore two lines down go into this activity's
        // notifier. Restoring the previous one keeps them from leaking into it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore, and triggers onViewChanged, so view binding and setupViews
        // happen at the end of onCreate.
        setContentView(R.layout.wf_my_card_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify, so setting the content in any way binds the views again and
        // calls setupViews again.
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * Holds at most one caller: a platform fragment, a support fragment, or neither when built
     * from a Context.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyCardActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyCardActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyCardActivity_.class);
            supportFragment_ = fragment;
        }

        public IntentBuilder_(Context context) {
            super(context, MyCardActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first, then the platform fragment, then the context.
            // On a platform fragment below Jelly Bean the call without lastOptions is used,
            // because the three-argument overload needs API 16. A non-Activity context can only
            // startActivity, so requestCode is dropped and no result comes back.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Wraps the builder's context, whatever path started the activity.
            return new PostActivityStarter(context);
        }

    }

}
