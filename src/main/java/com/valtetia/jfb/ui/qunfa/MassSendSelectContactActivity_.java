/*
 * Wires the annotated activity: it reads intent extras into fields, creates the preference object,
 * binds views and click handlers, and offers a builder that starts the screen. In onCreate a
 * notifier is swapped in, then init_ builds the preferences, registers this object as a view
 * listener and injects extras. The parent onCreate runs next, the previous notifier is restored,
 * and the layout is set. Setting content fires onViewChanged, which finds the views, attaches the
 * listeners and only then calls setHelpMessage. A later setIntent re-reads the extras.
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
import android.widget.TextView;

import com.valtetia.jfb.R;
import com.valtetia.jfb.prefs.AccountPref_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MassSendSelectContactActivity_ extends MassSendSelectContactActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * The builder setters write these keys and injectExtras_ reads them, so both sides must keep the
   * exact same strings.
   */
  public final static String EXTRA_HELP_URL = "extraHelpUrl";
  public final static String EXTRA_MSG = "extraMsg";
  public final static String EXTRA_TITLE = "extraTitle";
  public final static String EXTRA_NEED_ACTIVATE = "extraNeeActivate";
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap lasts only across init_ and the parent onCreate, so the registration made in init_
    // lands on this instance's notifier; the old notifier is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Content is set after the parent onCreate, and the override below turns this call into the
    // view binding pass.
    setContentView(R.layout.wf_qunfa_activity);
  }

  private void init_(Bundle savedInstanceState) {
    accountPref = new com.valtetia.jfb.prefs.AccountPref_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  /**
   * Only keys that are present overwrite fields; with no extras, or a missing key, strings stay
   * null and needActivate stays 0.
   */
  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(EXTRA_HELP_URL)) {
        helpUrl = extras_.getString(EXTRA_HELP_URL);
      }
      if (extras_.containsKey(EXTRA_MSG)) {
        message = extras_.getString(EXTRA_MSG);
      }
      if (extras_.containsKey(EXTRA_TITLE)) {
        title = extras_.getString(EXTRA_TITLE);
      }
      if (extras_.containsKey(EXTRA_NEED_ACTIVATE)) {
        needActivate = extras_.getInt(EXTRA_NEED_ACTIVATE);
      }
    }
  }

  /**
   * Each setContentView variant notifies the listener, so views and handlers are rebound whenever
   * content is replaced.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  /**
   * Replacing the intent re-reads extras into fields, but the title and help text already on
   * screen are not redrawn here.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A view absent from the layout comes back null and simply gets no listener below.
    helpMsgView = ((TextView) hasViews.internalFindViewById(R.id.tvHelpMsg));
    startServiceButton = ((Button) hasViews.internalFindViewById(R.id.btnStartService));
    View view_btnOpenFloat = hasViews.internalFindViewById(R.id.btnOpenFloat);
    View view_btnHelp = hasViews.internalFindViewById(R.id.btnHelp);
    if (view_btnOpenFloat!= null) {
      view_btnOpenFloat.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          openHelpPage();
        }

      }
      );
    }
    if (view_btnHelp!= null) {
      view_btnHelp.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onHelpLinkClick();
        }

      }
      );
    }
    if (startServiceButton!= null) {
      startServiceButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onStartServiceClick();
        }

      }
      );
    }
    // Called last so helpMsgView is already found when the message is applied.
    setHelpMessage();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast; the caller's expected type must match the real view, or a ClassCastException
    // appears at the use site.
    return ((T) findViewById(id));
  }

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new IntentBuilder_(supportFragment);
  }

  /**
   * Collects extras for the launch intent and remembers a fragment so that a result returns to
   * that fragment instead of to its activity.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_>
  {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, MassSendSelectContactActivity_.class);
    }

    /**
     * Both fragment constructors read the context from the fragment's activity, so the fragment
     * must already be attached.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), MassSendSelectContactActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
      super(supportFragment.getActivity(), MassSendSelectContactActivity_.class);
      this.supportFragment = supportFragment;
    }

    /**
     * The launcher is chosen in this order: support fragment, platform fragment, Activity context,
     * plain context. Launch options go with the platform fragment and the plain context only on
     * API 16 and up.
     */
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
            Activity activity = ((Activity) context);
            ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
          } else {
            // A context that is not an Activity cannot receive a result, so requestCode is dropped
            // and the screen is just started.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
              context.startActivity(intent, lastOptions);
            } else {
              context.startActivity(intent);
            }
          }
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * Each setter stores one extra under its key and returns the builder for chaining.
     */
    public IntentBuilder_ setTitle(String title) {
      return super.extra(EXTRA_TITLE, title);
    }

    public IntentBuilder_ setHelpUrl(String helpUrl) {
      return super.extra(EXTRA_HELP_URL, helpUrl);
    }

    public IntentBuilder_ setMessage(String msg) {
      return super.extra(EXTRA_MSG, msg);
    }

    public IntentBuilder_ setNeedActivate(int needActivate) {
      return super.extra(EXTRA_NEED_ACTIVATE, needActivate);
    }

  }

}
