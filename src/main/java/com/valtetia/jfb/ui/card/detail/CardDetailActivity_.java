/*
 * Concrete activity that connects CardDetailActivity to its layout, its intent extras and its
 * views, and offers an intent builder for starting it. onCreate first reads the extras, then runs
 * the parent onCreate, which injects dependencies, and only then sets the content view. Setting
 * the content view notifies this class, which binds viewPager and calls initViews. A replacement
 * intent re-reads the extras but does not rebuild the pages.
 */
package com.valtetia.jfb.ui.card.detail;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.valtetia.jfb.R;
import com.valtetia.jfb.beans.card.CardInfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardDetailActivity_
    extends CardDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the view-changed signal from every setContentView overload; init registers this
     * activity on it.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so the registration in init attaches to
        // it, then restores whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate so that httpHandler is already injected when the resulting
        // onViewChanged calls initViews.
        setContentView(R.layout.wf_card_detail_activity);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so views are rebound and initViews runs again however the
        // content is set.
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields are refreshed; the pages already built by initViews keep the old list
        // and ids.
        injectExtras();
    }

    /**
     * Each field is overwritten only when its key is present, so a missing extra keeps the current
     * value: 0 for cardId and null for type and cardInfoList on a fresh instance.
     */
    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("extraId")) {
                cardId = extras.getLong("extraId");
            }
            if (extras.containsKey("extraType")) {
                type = extras.getString("extraType");
            }
            if (extras.containsKey("extraCardInfoList")) {
                // withCardInfoList stores the list as a Serializable, and it is cast back to
                // ArrayList here.
                cardInfoList = ((ArrayList<CardInfo> ) extras.getSerializable("extraCardInfoList"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // viewPager must be bound from vpPager before initViews runs, since initViews uses it
        // immediately.
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.vpPager));
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * The activity can be started using this intent builder.
     */
    public static CardDetailActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new CardDetailActivity_ .IntentBuilder_(fragment);
    }

    /**
     * The activity can be started using this intent builder.
     */
    public static CardDetailActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new CardDetailActivity_ .IntentBuilder_(fragment);
    }

    /**
     * The activity can be started using this intent builder.
     */
    public static CardDetailActivity_ .IntentBuilder_ intent(Context context) {
        return new CardDetailActivity_ .IntentBuilder_(context);
    }

    /**
     * Builds the intent for CardDetailActivity_ and remembers which fragment, if any, is starting
     * it, so a result can return there.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CardDetailActivity_ .IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, CardDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context, so the fragment should be attached
            // when this constructor is called.
            super(fragment.getActivity(), CardDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CardDetailActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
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
            // The returned starter uses the builder's context, which for the fragment constructors
            // is the host activity.
            return new PostActivityStarter(context);
        }

        /**
         * Uses the same key that injectExtras reads back into cardId; withType and
         * withCardInfoList below follow the same pattern.
         */
        public CardDetailActivity_ .IntentBuilder_ withCardId(long cardId) {
            return super.extra("extraId", cardId);
        }

        public CardDetailActivity_ .IntentBuilder_ withType(String type) {
            return super.extra("extraType", type);
        }

        public CardDetailActivity_ .IntentBuilder_ withCardInfoList(ArrayList<CardInfo> cardInfoList) {
            return super.extra("extraCardInfoList", (Serializable) cardInfoList);
        }

    }

    /**
     * These constants match the literal keys used by injectExtras and the builder methods, so
     * intents built by hand with them are read the same way.
     */
    public static final String EXTRA_ID = "extraId";
    public static final String EXTRA_TYPE = "extraType";
    public static final String EXTRA_CARD_INFO_LIST = "extraCardInfoList";

}
