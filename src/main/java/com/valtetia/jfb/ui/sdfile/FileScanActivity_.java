/*
 * Connects FileScanActivity to the Android runtime. It reads the extraFrom extra into resultCode,
 * inflates the layout, binds views and click listeners, and reroutes loadFiles to a background
 * executor and showFiles to the UI thread. onCreate swaps in its own notifier and registers
 * itself, so the later setContentView call fires onViewChanged. onViewChanged finds the views,
 * attaches the listeners and then calls initViews. IntentBuilder_ builds the launching intent from
 * a Context or from either kind of Fragment, and starts it with or without a result.
 */
package com.valtetia.jfb.ui.sdfile;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.valtetia.jfb.R;

import java.io.File;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FileScanActivity_
    extends FileScanActivity
    implements HasViews, OnViewChangedListener
{

    public final static String EXTRA_FROM = "extraFrom";
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The three factories differ only in what later starts the activity. With the fragment
     * variants, the result goes back to that fragment.
     */
    public static FileScanActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FileScanActivity_.IntentBuilder_(fragment);
    }

    public static FileScanActivity_.IntentBuilder_ intent(Context context) {
        return new FileScanActivity_.IntentBuilder_(context);
    }

    public static FileScanActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FileScanActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so
        // registerOnViewChangedListener attaches this activity to its own notifier. The previous
        // notifier is then restored.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        // super.onCreate performs injection. The layout is set only afterwards, so initViews,
        // reached through setContentView, finds storageHelper filled.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        setContentView(R.layout.wf_sdfile_file_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant fires onViewChanged. Replacing the content view therefore
        // rebinds the fields and reruns initViews, which clears the selections.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading extras keeps resultCode matched to any intent set after creation.
        injectExtras_();
    }

    private void injectExtras_() {
        final Bundle extras_ = getIntent().getExtras();
        // A missing bundle or key leaves resultCode at its current value, which is 0 on first
        // creation.
        if (extras_!= null) {
            if (extras_.containsKey("extraFrom")) {
                resultCode = extras_.getInt("extraFrom");
            }
        }
    }

    @Override
    void showFiles(final List<File> files) {
        // loadFiles calls showFiles from a background thread, so the superclass's version is
        // posted to the UI thread with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FileScanActivity_.super.showFiles(files);
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = hasViews.internalFindViewById(R.id.lmListViewSdFile);
        currentDirView = hasViews.internalFindViewById(R.id.tvCurrentDir);
        View view_btnImport = hasViews.internalFindViewById(R.id.btnImport);
        View view_llPre = hasViews.internalFindViewById(R.id.llPre);
        // The two buttons get listeners only when their ids are found in the layout.
        if (view_btnImport!= null) {
            view_btnImport.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FileScanActivity_.this.onImportClick();
                }

            });
        }
        if (view_llPre!= null) {
            view_llPre.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FileScanActivity_.this.onParentClick();
                }

            });
        }
        // initViews runs last, after listView and currentDirView are assigned, because it sets the
        // adapter and starts the first load.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast lets callers assign the result to any View subtype; a mismatched id
        // fails with ClassCastException at the assignment.
        return ((T) findViewById(id));
    }

    @Override
    void loadFiles() {
        // The superclass scan runs as a task on BackgroundExecutor, queued with zero delay.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    FileScanActivity_.super.loadFiles();
                } catch (Throwable e) {
                    // Any throwable from the scan goes to the default uncaught-exception handler
                    // instead of vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FileScanActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, depending on the constructor used.
         * startForResult checks the support fragment first, then the platform fragment, then the
         * context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, FileScanActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FileScanActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), FileScanActivity_.class);
            supportFragment_ = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The overload that takes an options bundle is used only from Jelly Bean on;
                    // older releases drop lastOptions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A context that is not an Activity cannot receive a result, so it falls back
                    // to a plain startActivity and ignores requestCode.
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

        /**
         * @param extraFrom value of from extra.
         * @return intent builder instance to continue configuring.
         */
        public FileScanActivity_.IntentBuilder_ extraFrom(int extraFrom) {
            // Stores the value under "extraFrom", which injectExtras_ reads back into resultCode.
            return super.extra(EXTRA_FROM, extraFrom);
        }

    }

}
