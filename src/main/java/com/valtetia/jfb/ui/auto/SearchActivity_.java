/*
 * Subclass that binds SearchActivity's annotated members at runtime. onCreate creates the two
 * preference stores and reads the intent extras before the superclass onCreate runs injection,
 * then sets the layout, which makes onViewChanged look up views, wire the four click handlers and
 * load the saved interval. Methods meant for background or UI-thread use are overridden to post
 * the superclass body to BackgroundExecutor or UiThreadExecutor. The nested IntentBuilder_ puts
 * the three extras under the keys that injectExtras reads back.
 */
package com.valtetia.jfb.ui.auto;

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

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchActivity_
  extends SearchActivity
  implements HasViews, OnViewChangedListener
{

  public final static String EXTRA_HELP_URL = "extraHelpUrl";
  public final static String EXTRA_TITLE = "extraTitle";
  /**
   * The key is spelled this way in both IntentBuilder_ and injectExtras, so the two stay in step;
   * a key changed in only one place leaves the field at its default.
   */
  public final static String EXTRA_NEE_ACTIVATE = "extraNeeActivate";
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping the notifier makes the listener registered in initPrefs attach to
    // viewChangedNotifier_; the previous notifier is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    // Prefs and extras must be ready before super.onCreate, which reads title, and before
    // onResume, which uses the preferences.
    initPrefs(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after super.onCreate, so initInjection has already run; setContentView
    // then fires onViewChanged and loadInterval.
    setContentView(R.layout.wf_search_add_activity);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView variant runs onViewChanged again, rebinding views and click listeners
    // for the new content.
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

  private void initPrefs(Bundle savedInstanceState) {
    accountPref = new AccountPref_(this);
    otherPref = new OtherPref_(this);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    injectExtras();
  }

  private void injectExtras() {
    // Missing extras leave the fields untouched: needActivate stays 0, and title and helpUrl stay
    // null.
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey(EXTRA_HELP_URL)) {
        helpUrl = extras_.getString(EXTRA_HELP_URL);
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
  public void setIntent(Intent newIntent) {
    // Keeps the fields in step when a new intent replaces the current one; only keys present in it
    // overwrite them.
    super.setIntent(newIntent);
    injectExtras();
  }

  @Override
  void showWxIdCount(final long count) {
    // Posts to the main thread with no delay, so a count read in the background can update the
    // TextView.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        SearchActivity_.super.showWxIdCount(count);
      }
    }, 0L);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // A lookup returns null if the layout lacks the id; the click listeners below are attached
    // only when the view exists.
    etTime = ((EditText) finder.internalFindViewById(R.id.etTime));
    tvWxIdCount = ((TextView) finder.internalFindViewById(R.id.tvWxIdCount));
    btnStartService = ((Button) finder.internalFindViewById(R.id.btnStartService));
    View view_btnSave = finder.internalFindViewById(R.id.btnSave);
    View view_btnHelpAuto = finder.internalFindViewById(R.id.btnHelpAuto);
    View view_btnImport = finder.internalFindViewById(R.id.btnImport);
    if (view_btnSave!= null) {
      view_btnSave.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          saveInterval();
        }

      }
      );
    }
    if (view_btnHelpAuto!= null) {
      view_btnHelpAuto.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          openHelp();
        }

      }
      );
    }
    if (btnStartService!= null) {
      btnStartService.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          toggleService();
        }

      }
      );
    }
    if (view_btnImport!= null) {
      view_btnImport.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          openImport();
        }

      }
      );
    }
    // Runs last, once etTime has been found, so the saved interval fills the field.
    loadInterval();
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: a view of the wrong type at an id fails at the explicit cast in
    // onViewChanged.
    return ((T) findViewById(id));
  }

  /**
   * The Context entry point starts from that context; the Fragment variants take the fragment's
   * activity as context and start through the fragment.
   */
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
   * A convenience builder for creating Intents to start this activity.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;

    public IntentBuilder_(Context context) {
      super(context, SearchActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment is kept so startForResult can start through it and the result returns to it.
      super(fragment.getActivity(), SearchActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), SearchActivity_.class);
      supportFragment_ = fragment;
    }

    public IntentBuilder_ needActivate(int needActivate) {
      return super.extra(EXTRA_NEE_ACTIVATE, needActivate);
    }

    public IntentBuilder_ title(String title) {
      return super.extra(EXTRA_TITLE, title);
    }

    public IntentBuilder_ helpUrl(String helpUrl) {
      return super.extra(EXTRA_HELP_URL, helpUrl);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Chooses the starter by priority: support fragment, then platform fragment, then an
      // Activity context, then any other context, where a plain startActivity drops the request
      // code; lastOptions is passed only on API 16 and up.
      if (supportFragment_!= null) {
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
      return new PostActivityStarter(context);
    }

  }

  @Override
  void clearDatabase() {
    // The body runs on BackgroundExecutor's thread; any Throwable, such as a database failure,
    // goes to the default uncaught-exception handler.
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          SearchActivity_.super.clearDatabase();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    ;
    BackgroundExecutor.execute(task_);
  }

  @Override
  void refreshWxIdCount() {
    // Same pattern as clearDatabase; each resume queues a new count task.
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          SearchActivity_.super.refreshWxIdCount();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    ;
    BackgroundExecutor.execute(task_);
  }

  @Override
  void onClearFinished() {
    // Goes back to the main thread because clearDatabase calls it from the background task.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        SearchActivity_.super.onClearFinished();
      }
    }, 0L);
  }

}
