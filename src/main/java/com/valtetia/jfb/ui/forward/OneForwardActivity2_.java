/*
 * Subclass of OneForwardActivity2 that fills its preference fields, intent-extra fields, views and
 * click handlers, and moves cleanCache onto a background executor and showCleanDone onto the UI
 * thread. onCreate installs this instance's notifier, so initState registers the activity with it.
 * Each later setContentView call then fires onViewChanged, which looks up views, attaches
 * listeners and calls populateViews. IntentBuilder_ writes the same four extra keys that
 * readExtras reads back, and it starts the screen from a context or a fragment.
 */
package com.valtetia.jfb.ui.forward;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valtetia.jfb.R;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.prefs.OtherPref_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds views, intent extras, preferences and thread hops for OneForwardActivity2.
 * Start it through intent so the extras it reads are set.
 */
public final class OneForwardActivity2_ extends OneForwardActivity2
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener that initState registers while onCreate has this notifier installed; each
     * setContentView overload calls notifyViewChanged on it, which leads to onViewChanged.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public OneForwardActivity2_()
    {
    }

    /**
     * Keeping the framework fragment lets startForResult deliver the result to that fragment
     * instead of its host activity.
     */
    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    /**
     * With a plain Context, a result is returned only when that context is an Activity; see
     * startForResult.
     */
    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    /**
     * Support-library fragments are checked first in startForResult, ahead of framework fragments
     * and contexts.
     */
    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    /**
     * Runs before super.onCreate, so the preference and extra fields are already set when the
     * parent's onCreate runs; the listener registration goes to whichever notifier onCreate has
     * swapped in.
     */
    private void initState(Bundle bundle)
    {
        accountPref = new AccountPref_(this);
        otherPref = new OtherPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * Each field is overwritten only when its key is present, so a missing extra or a null bundle
     * leaves the earlier value in place.
     */
    private void readExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("extraHelpUrl"))
                url = bundle.getString("extraHelpUrl");
            if(bundle.containsKey("extraMsg"))
                message = bundle.getString("extraMsg");
            if(bundle.containsKey("extraTitle"))
                title = bundle.getString("extraTitle");
            // The key is spelled exactly as in EXTRA_NEED_ACTIVATE and withNeedActivate; getInt
            // yields 0 if the stored value under this key is not an int.
            if(bundle.containsKey("extraNeeActivate"))
                type = bundle.getInt("extraNeeActivate");
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // findViewById returns null when the layout lacks an id, so every listener assignment
        // below is guarded by a null check.
        messageView = (TextView)hasViews.internalFindViewById(R.id.tvHelpMsg);
        commentEdit = (EditText)hasViews.internalFindViewById(R.id.etCommentContent);
        supportCheckBox = (CheckBox)hasViews.internalFindViewById(R.id.cbSelectSupport);
        commentCheckBox = (CheckBox)hasViews.internalFindViewById(R.id.cbSelectComment);
        activateButton = (Button)hasViews.internalFindViewById(R.id.btnStartService);
        // These three views are needed only to attach click handlers, so they are locals rather
        // than fields.
        View saveButton = hasViews.internalFindViewById(R.id.btnSave);
        View openFloatButton = hasViews.internalFindViewById(R.id.btnOpenFloat);
        View helpButton = hasViews.internalFindViewById(R.id.btnHelp);
        if(saveButton != null)
            saveButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onCommitClick();
                }
            });
        if(openFloatButton != null)
            openFloatButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onContactClick();
                }
            });
        if(activateButton != null)
            activateButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onActivateClick();
                }
            });
        if(supportCheckBox != null)
            supportCheckBox.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onSupportToggleClick();
                }
            });
        if(commentCheckBox != null)
            commentCheckBox.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onCommentToggleClick();
                }
            });
        if(helpButton != null)
            helpButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onHelpClick();
                }
            });
        // Called last, so populateViews sees every bound field and attached listener.
        populateViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    /**
     * The superclass body runs on BackgroundExecutor with no delay, so callers return at once.
     */
    @Override
    void cleanCache()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    OneForwardActivity2_.super.cleanCache();
                }
                catch(Throwable throwable)
                {
                    // Forwards any Throwable from the background task to the default uncaught
                    // handler rather than letting it stop only the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The order matters: install this notifier, register in initState, run the parent
        // onCreate, then restore the previous notifier before setContentView notifies.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initState(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Setting the layout here triggers notifyViewChanged, so views are bound only after
        // onCreate's setup is done.
        setContentView(R.layout.wf_one_forward_activity2);
    }

    @Override
    void showCleanDone()
    {
        // Posts the superclass method to the UI thread with zero delay, so it can be called from
        // the background cleanCache work.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                OneForwardActivity2_.super.showCleanDone();
            }
        }, 0L);
    }

    /**
     * Every overload re-runs onViewChanged, so view fields and listeners are rebound whenever the
     * content view changes.
     */
    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        // A replacement intent refreshes the extra fields through the same present-key rules as in
        // onCreate.
        super.setIntent(intent);
        readExtras();
    }

    /**
     * These constants hold the same strings that readExtras and the builder methods use literally.
     */
    public static final String EXTRA_HELP_URL = "extraHelpUrl";
    public static final String EXTRA_MSG = "extraMsg";
    public static final String EXTRA_TITLE = "extraTitle";
    public static final String EXTRA_NEED_ACTIVATE = "extraNeeActivate";

    /**
     * Builds the launch intent with the four extras; at most one of the two fragment fields is
     * set, depending on the constructor used.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_ withHelpUrl(String s)
        {
            return (IntentBuilder_)super.extra("extraHelpUrl", s);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Precedence: support fragment, then framework fragment, then an Activity context,
            // then any other context. For example, a builder made from a Service context ends in
            // plain startActivity, and no result comes back.
            if(supportFragment != null)
                supportFragment.startActivityForResult(intent, i);
            else
            if(fragment != null)
            {
                // Fragment.startActivityForResult with an options bundle exists only from API 16,
                // so older versions drop lastOptions.
                if(Build.VERSION.SDK_INT >= 16)
                    fragment.startActivityForResult(intent, i, lastOptions);
                else
                    fragment.startActivityForResult(intent, i);
            } else
            if(context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                // The options bundle is passed only on API 16 and later; the request code is
                // ignored on this path.
                if(Build.VERSION.SDK_INT >= 16)
                    context.startActivity(intent, lastOptions);
                else
                    context.startActivity(intent);
                return new PostActivityStarter(context);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ withNeedActivate(int i)
        {
            return (IntentBuilder_)super.extra("extraNeeActivate", i);
        }

        public IntentBuilder_ withMsg(String s)
        {
            return (IntentBuilder_)super.extra("extraMsg", s);
        }

        public IntentBuilder_ withTitle(String s)
        {
            return (IntentBuilder_)super.extra("extraTitle", s);
        }

        public IntentBuilder_(Context context)
        {
            super(context, OneForwardActivity2_.class);
        }

        public IntentBuilder_(Fragment fragment1)
        {
            // Takes the fragment's activity as context, so the fragment must be attached when the
            // builder is created.
            super(fragment1.getActivity(), OneForwardActivity2_.class);
            fragment = fragment1;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment1)
        {
            // Same as the framework-fragment constructor, but startForResult routes the result
            // through the support fragment.
            super(fragment1.getActivity(), OneForwardActivity2_.class);
            supportFragment = fragment1;
        }
    }

}
