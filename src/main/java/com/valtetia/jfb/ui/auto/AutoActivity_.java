package com.valtetia.jfb.ui.auto;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.valtetia.jfb.R;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.prefs.OtherPref_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects preferences, extras and views into AutoActivity. Only this class can be
 * started, and its IntentBuilder_ targets it.
 */
public final class AutoActivity_
    extends AutoActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  public static final String EXTRA_HELP_URL = "extraHelpUrl";
  public static final String EXTRA_TITLE = "extraTitle";
  /**
   * The key spelling must match the literal used in IntentBuilder_.needActivate, or the extra is
   * never read back.
   */
  public static final String EXTRA_NEED_ACTIVATE = "extraNeeActivate";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Preferences and extras are injected before super.onCreate, because AutoActivity.onCreate
    // already reads title. The notifier swap makes this activity the listener registered in
    // initPrefsAndExtras.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    initPrefsAndExtras(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here triggers onViewChanged. That binds the views, wires the clicks and
    // calls initViews, all before onResume.
    setContentView(R.layout.wf_auto_activity);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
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

  private void initPrefsAndExtras(Bundle savedInstanceState) {
    accountPref = new AccountPref_(this);
    otherPref = new OtherPref_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras();
  }

  /**
   * Re-reading extras lets a new intent replace helpUrl, title and needActivate. Keys absent from
   * the new intent leave the old values.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras();
  }

  private void injectExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      // Each field is assigned only when its key is present, so an absent key keeps the field's
      // current value.
      if (extras_.containsKey(EXTRA_HELP_URL)) {
        helpUrl = extras_.getString(EXTRA_HELP_URL);
      }
      if (extras_.containsKey(EXTRA_TITLE)) {
        title = extras_.getString(EXTRA_TITLE);
      }
      if (extras_.containsKey(EXTRA_NEED_ACTIVATE)) {
        needActivate = extras_.getInt(EXTRA_NEED_ACTIVATE);
      }
    }
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The casts must match the view types in wf_auto_activity; a mismatch throws
    // ClassCastException here, during onCreate.
    mode2Radio = ((RadioButton) hasViews.internalFindViewById(R.id.rbMode2));
    mode3Radio = ((RadioButton) hasViews.internalFindViewById(R.id.rbMode3));
    mode4Radio = ((RadioButton) hasViews.internalFindViewById(R.id.rbMode4));
    startButton = ((Button) hasViews.internalFindViewById(R.id.btnStartService));
    timeInput = ((EditText) hasViews.internalFindViewById(R.id.etTime));
    confineCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.cbConfine));
    confineCountInput = ((EditText) hasViews.internalFindViewById(R.id.etConfineCount));
    confineCountSaveButton = ((Button) hasViews.internalFindViewById(R.id.btnConfineCountSave));
    verifyContentInput = ((EditText) hasViews.internalFindViewById(R.id.etVerifyContent));
    View view_btnHelpAuto = hasViews.internalFindViewById(R.id.btnHelpAuto);
    View view_btnTimeSave = hasViews.internalFindViewById(R.id.btnTimeSave);
    View view_btnCleanMobile = hasViews.internalFindViewById(R.id.btnCleanMobile);
    View view_btnClean = hasViews.internalFindViewById(R.id.btnClean);
    View view_btnCleanNearby = hasViews.internalFindViewById(R.id.btnCleanNearby);
    View view_btnSave = hasViews.internalFindViewById(R.id.btnSave);
    if (view_btnHelpAuto!= null) {
      view_btnHelpAuto.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View view) {
          onHelpClick();
        }

      }
      );
    }
    if (startButton!= null) {
      startButton.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View view) {
          onStartClick();
        }

      }
      );
    }
    if (view_btnTimeSave!= null) {
      view_btnTimeSave.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View view) {
          onSaveTimeClick();
        }

      }
      );
    }
    if (confineCheckBox!= null) {
      confineCheckBox.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View view) {
          onToggleConfineClick();
        }

      }
      );
    }
    if (confineCountSaveButton!= null) {
      confineCountSaveButton.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View view) {
          onSaveConfineCountClick();
        }

      }
      );
    }
    if (view_btnCleanMobile!= null) {
      view_btnCleanMobile.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View view) {
          onCleanFriendsClick();
        }

      }
      );
    }
    if (view_btnClean!= null) {
      view_btnClean.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View view) {
          onCleanGroupClick();
        }

      }
      );
    }
    if (view_btnCleanNearby!= null) {
      view_btnCleanNearby.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View view) {
          onCleanNearbyClick();
        }

      }
      );
    }
    if (view_btnSave!= null) {
      view_btnSave.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View view) {
          onSaveVerifyContentClick();
        }

      }
      );
    }
    // Runs last so that initViews sees every view bound and setModeListeners finds the radios.
    initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked; a wrong type only fails at the caller's assignment.
    return ((T)(findViewById(id)));
  }

  public static AutoActivity_.IntentBuilder_ intent(Context context) {
    return new AutoActivity_.IntentBuilder_(context);
  }

  public static AutoActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new AutoActivity_.IntentBuilder_(fragment);
  }

  public static AutoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
    return new AutoActivity_.IntentBuilder_(fragment);
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<AutoActivity_.IntentBuilder_>
  {

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, AutoActivity_.class);
    }

    /**
     * The fragment must be attached, since the context comes from getActivity().
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), AutoActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), AutoActivity_.class);
      fragmentSupport_ = fragment;
    }

    public AutoActivity_.IntentBuilder_ helpUrl(String helpUrl) {
      // These literals must stay equal to the EXTRA_ constants that injectExtras reads.
      return super.extra("extraHelpUrl", helpUrl);
    }

    public AutoActivity_.IntentBuilder_ needActivate(int needActivate) {
      return super.extra("extraNeeActivate", needActivate);
    }

    public AutoActivity_.IntentBuilder_ title(String title) {
      return super.extra("extraTitle", title);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A support fragment takes precedence, then a framework fragment, then an Activity context.
      // A plain Context can only start the activity, so requestCode is ignored and no result comes
      // back.
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          // The options Bundle overloads exist only from Jelly Bean on; older versions drop
          // lastOptions.
          if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            fragment_.startActivityForResult(intent, requestCode, lastOptions);
          } else {
            fragment_.startActivityForResult(intent, requestCode);
          }
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
              context.startActivity(intent, lastOptions);
            } else {
              context.startActivity(intent);
            }
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
