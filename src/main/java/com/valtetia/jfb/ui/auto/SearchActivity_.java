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
  public final static String EXTRA_NEE_ACTIVATE = "extraNeeActivate";
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.a(viewChangedNotifier_);
    initPrefs(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.a(previousNotifier);
    setContentView(R.layout.wf_search_add_activity);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangedNotifier_.a((HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier_.a((HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier_.a((HasViews) this);
  }

  private void initPrefs(Bundle savedInstanceState) {
    accountPref = new AccountPref_(this);
    otherPref = new OtherPref_(this);
    OnViewChangedNotifier.a((OnViewChangedListener) this);
    injectExtras();
  }

  private void injectExtras() {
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
    super.setIntent(newIntent);
    injectExtras();
  }

  @Override
  void showWxIdCount(final long count) {
    UiThreadExecutor.a("", new Runnable() {
      @Override
      public void run() {
        SearchActivity_.super.showWxIdCount(count);
      }
    }, 0L);
  }

  @Override
  public void a(HasViews finder) {
    etTime = ((EditText) finder.b(R.id.etTime));
    tvWxIdCount = ((TextView) finder.b(R.id.tvWxIdCount));
    btnStartService = ((Button) finder.b(R.id.btnStartService));
    View view_btnSave = finder.b(R.id.btnSave);
    View view_btnHelpAuto = finder.b(R.id.btnHelpAuto);
    View view_btnImport = finder.b(R.id.btnImport);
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
    loadInterval();
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T b(int id) {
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
      super(fragment.getActivity(), SearchActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), SearchActivity_.class);
      supportFragment_ = fragment;
    }

    public IntentBuilder_ needActivate(int needActivate) {
      return super.a(EXTRA_NEE_ACTIVATE, needActivate);
    }

    public IntentBuilder_ title(String title) {
      return super.a(EXTRA_TITLE, title);
    }

    public IntentBuilder_ helpUrl(String helpUrl) {
      return super.a(EXTRA_HELP_URL, helpUrl);
    }

    @Override
    public PostActivityStarter a(int requestCode) {
      if (supportFragment_!= null) {
        supportFragment_.startActivityForResult(c, requestCode);
      } else {
        if (fragment_!= null) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fragment_.startActivityForResult(c, requestCode, a);
          } else {
            fragment_.startActivityForResult(c, requestCode);
          }
        } else {
          if (b instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) b), c, requestCode, a);
          } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
              b.startActivity(c, a);
            } else {
              b.startActivity(c);
            }
          }
        }
      }
      return new PostActivityStarter(b);
    }

  }

  @Override
  void clearDatabase() {
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void a() {
        try {
          SearchActivity_.super.clearDatabase();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    ;
    BackgroundExecutor.a(task_);
  }

  @Override
  void refreshWxIdCount() {
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void a() {
        try {
          SearchActivity_.super.refreshWxIdCount();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    ;
    BackgroundExecutor.a(task_);
  }

  @Override
  void onClearFinished() {
    UiThreadExecutor.a("", new Runnable() {
      @Override
      public void run() {
        SearchActivity_.super.onClearFinished();
      }
    }, 0L);
  }

}
