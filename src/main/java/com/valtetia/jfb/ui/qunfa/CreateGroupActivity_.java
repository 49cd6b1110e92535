/*
 * Builds CreateGroupActivity at runtime in a fixed order. onCreate creates the two preference
 * objects, registers for view events and copies the intent extras into the fields, then runs the
 * parent onCreate, and only then sets the layout. Setting the layout fires onViewChanged, which
 * finds the three views, attaches click listeners to four buttons and calls initViews. setIntent
 * reads the extras again, so a new intent updates the fields. IntentBuilder_ writes extras under
 * the keys readExtras expects and starts the activity from a context, a platform fragment or a
 * support fragment.
 */
package com.valtetia.jfb.ui.qunfa;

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
import android.widget.EditText;
import android.widget.TextView;

import com.valtetia.jfb.R;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.prefs.OtherPref_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that wires prefs, extras, views and clicks for CreateGroupActivity. Start it through
 * intent so that all of this happens.
 */
public final class CreateGroupActivity_
    extends CreateGroupActivity
    implements HasViews, OnViewChangedListener
{

    public final static String EXTRA_HELP_URL = "extraHelpUrl";
    public final static String EXTRA_MSG = "extraMsg";
    public final static String EXTRA_TITLE = "extraTitle";
    public final static String EXTRA_NEE_ACTIVATE = "extraNeeActivate";
    /**
     * Per-activity notifier. It collects the listeners registered while it is the current notifier
     * during onCreate.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static CreateGroupActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CreateGroupActivity_.IntentBuilder_(fragment);
    }

    public static CreateGroupActivity_.IntentBuilder_ intent(Context context) {
        return new CreateGroupActivity_.IntentBuilder_(context);
    }

    public static CreateGroupActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new CreateGroupActivity_.IntentBuilder_(fragment);
    }

    private void initPrefs(Bundle savedInstanceState) {
        accountPref = new AccountPref_(this);
        otherPref = new OtherPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While viewNotifier is the current notifier, registerOnViewChangedListener in initPrefs
        // attaches this activity to it. The old notifier is put back before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initPrefs(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, after prefs and extras exist, because its notification leads to
        // initViews, which reads message and otherPref.
        setContentView(R.layout.wf_create_group_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies the listeners, so replacing the content binds the
        // views again and reruns initViews.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only keys present in the new extras overwrite fields; values from an earlier intent stay
        // for keys that are missing.
        readExtras();
    }

    private void readExtras() {
        // With no extras bundle, every field keeps its default: null for the strings and 0 for
        // needActivate.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_HELP_URL)) {
                helpUrl = extras_.getString(EXTRA_HELP_URL);
            }
            if (extras_.containsKey(EXTRA_MSG)) {
                message = extras_.getString(EXTRA_MSG);
            }
            if (extras_.containsKey(EXTRA_TITLE)) {
                title = extras_.getString(EXTRA_TITLE);
            }
            if (extras_.containsKey(EXTRA_NEE_ACTIVATE)) {
                needActivate = extras_.getInt(EXTRA_NEE_ACTIVATE);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These three are plain casts of the lookup; an id missing from the layout leaves its
        // field null.
        messageView = ((TextView) hasViews.internalFindViewById(R.id.tvHelpMsg));
        timeInput = ((EditText) hasViews.internalFindViewById(R.id.etTime));
        serviceButton = ((Button) hasViews.internalFindViewById(R.id.btnStartService));
        View btnHelp = hasViews.internalFindViewById(R.id.btnHelp);
        View btnSave = hasViews.internalFindViewById(R.id.btnSave);
        View btnClean = hasViews.internalFindViewById(R.id.btnClean);
        // Each listener is attached only if the button exists in the layout, and it forwards to
        // the parent's handler.
        if (btnHelp!= null) {
            btnHelp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onHelpClick();
                }

            });
        }
        if (btnSave!= null) {
            btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onSaveClick();
                }

            });
        }
        if (btnClean!= null) {
            btnClean.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onCleanClick();
                }

            });
        }
        if (serviceButton!= null) {
            serviceButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onStartClick();
                }

            });
        }
        // initViews runs after all views and listeners are in place, because it writes to
        // messageView and timeInput.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the activity's current content view and returns null if no view has that id.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CreateGroupActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * With a plain context both fragment fields stay null, so startForResult goes to the
         * context branch.
         */
        public IntentBuilder_(Context context) {
            super(context, CreateGroupActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context, and the fragment is kept so
            // that its own startActivityForResult receives the result.
            super(fragment.getActivity(), CreateGroupActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CreateGroupActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in this order: support fragment, platform fragment, Activity
            // context, then any other context. For example, a builder made from a Service context
            // takes the last branch, where startActivity returns no result and the request code is
            // unused.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // Launch options are passed only on API 16 and up, where the overload that
                    // takes a Bundle exists.
                    if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.JELLY_BEAN)) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat takes care of the options bundle across API levels.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.JELLY_BEAN)) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // The returned starter wraps the builder's context, whichever branch launched the
            // activity.
            return new PostActivityStarter(context);
        }

        public CreateGroupActivity_.IntentBuilder_ setHelpUrl(String helpUrl) {
            // Each setter stores its value under the key readExtras looks for and returns the
            // builder for chaining; e.g. setNeedActivate(1) makes onStartClick require an
            // activated account.
            return ((CreateGroupActivity_.IntentBuilder_) super.extra("extraHelpUrl", helpUrl));
        }

        public CreateGroupActivity_.IntentBuilder_ setNeedActivate(int needActivate) {
            return ((CreateGroupActivity_.IntentBuilder_) super.extra("extraNeeActivate", needActivate));
        }

        public CreateGroupActivity_.IntentBuilder_ setMessage(String message) {
            return ((CreateGroupActivity_.IntentBuilder_) super.extra("extraMsg", message));
        }

        public CreateGroupActivity_.IntentBuilder_ setTitle(String title) {
            return ((CreateGroupActivity_.IntentBuilder_) super.extra("extraTitle", title));
        }

    }

}
