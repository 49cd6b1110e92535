/*
 * Wraps ImportActivity so that four loading and import methods run on a background executor, two
 * UI methods run on the main thread, and views and listeners are bound once a layout is set.
 * onCreate makes this instance's notifier current while the superclass creates, then restores the
 * previous one and sets the layout. Setting the layout fires onViewChanged, which looks up views,
 * attaches click and selection listeners and finally calls initViews. Result code 200 is forwarded
 * to handleFileResult. The nested IntentBuilder_ builds an Intent for this class and starts it
 * from a support fragment, a platform fragment or a context.
 */
package com.valtetia.jfb.ui.locallib;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.valtetia.jfb.R;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImportActivity_
  extends ImportActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Listeners registered during onCreate end up here; it is notified each time a content view is
   * set, so onViewChanged rebinds views.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  public static IntentBuilder_ intent(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new IntentBuilder_(supportFragment);
  }

  /**
   * Registers this activity with whichever notifier is current, which is why onCreate calls it
   * only after swapping in viewChangedNotifier; the saved state is ignored.
   */
  private void registerViewChangedListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void bindAdapters() {
    // Posted to the main thread with no delay, so the superclass body runs there even when called
    // from a background task; callers cannot assume it has run when this returns.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ImportActivity_.super.bindAdapters();
      }

    }, 0);
  }

  @Override
  void importFiles(final ArrayList<String> files) {
    // Runs the superclass import on BackgroundExecutor with no delay, so the caller returns at
    // once; any Throwable goes to the default uncaught-exception handler instead of being lost
    // inside the executor task.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ImportActivity_.super.importFiles(files);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
      );
  }

  @Override
  void importFromServer(final int type) {
    // Same background pattern as importFiles: returns immediately and reports failures to the
    // default uncaught-exception handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ImportActivity_.super.importFromServer(type);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
      );
  }

  @Override
  void loadProvinces() {
    // Same background pattern as importFiles.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ImportActivity_.super.loadProvinces();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
      );
  }

  @Override
  void loadCities() {
    // Same background pattern as importFiles.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ImportActivity_.super.loadCities();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
      );
  }

  @Override
  void showImportResult(final int result, final int count, final String message) {
    // Posted to the main thread, so background tasks such as the ones above can call it and the
    // superclass still updates views on the main thread.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ImportActivity_.super.showImportResult(result, count, message);
      }

    }, 0);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping notifiers around super.onCreate routes listeners registered during superclass
    // creation to this instance. Restoring the previous notifier afterwards leaves other
    // components' notifiers as they were. setContentView comes last and triggers onViewChanged
    // through viewChangedNotifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.wf_local_import_activity);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every overload notifies, so views are rebound however the content view is set.
    viewChangedNotifier.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup returns null when the layout lacks that id; listeners below are attached only to
    // views that exist, but these fields may still be left null.
    countInput = ((EditText) hasViews.internalFindViewById(R.id.etNum));
    provinceSpinner = ((Spinner) hasViews.internalFindViewById(R.id.spinnerProvince));
    citySpinner = ((Spinner) hasViews.internalFindViewById(R.id.spinnerCity));
    View view_btnSDImport = hasViews.internalFindViewById(R.id.btnSDImport);
    View view_btnImport = hasViews.internalFindViewById(R.id.btnImport);
    if (view_btnSDImport != null) {
      view_btnSDImport.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ImportActivity_.this.onScanClick();
        }
      });
    }
    if (view_btnImport != null) {
      view_btnImport.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ImportActivity_.this.onImportClick();
        }
      });
    }
    if (provinceSpinner != null) {
      provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
          ImportActivity_.this.onProvinceSelected(true, position);
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
          // When nothing is selected, the superclass gets false with position -1.
          ImportActivity_.this.onProvinceSelected(false, -1);
        }
      });
    }
    if (citySpinner != null) {
      citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
          ImportActivity_.this.onCitySelected(true, position);
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
          ImportActivity_.this.onCitySelected(false, -1);
        }
      });
    }
    // Called last so initViews sees the view fields and listeners already in place.
    initViews();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: asking for the wrong view type fails with ClassCastException at the caller's
    // assignment, not here.
    return ((T) findViewById(id));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 200 is handled, by passing the result code and data to handleFileResult;
    // any other code is seen only by the superclass.
    switch (requestCode) {
      case 200:
        handleFileResult(resultCode, data);
        break;
      default:
        break;
    }    
  }

  /**
   * Remembers which kind of fragment created it, so startForResult can start the activity from
   * that fragment and have the result delivered there.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder_(Context context) {
      super(context, ImportActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // getActivity() is read at construction, so the fragment must already be attached to an
      // activity.
      super(fragment.getActivity(), ImportActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
      super(supportFragment.getActivity(), ImportActivity_.class);
      this.supportFragment = supportFragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The launcher is chosen in this order: support fragment, platform fragment, Activity
      // context. A non-Activity context can only call startActivity, so no result comes back.
      // lastOptions is passed only on API 16 and later, where the overloads taking an options
      // Bundle exist.
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (fragment!= null) {
          if (Build.VERSION.SDK_INT >= 16) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
          } else {
            fragment.startActivityForResult(intent, requestCode);
          }
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            if (Build.VERSION.SDK_INT >= 16) {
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
