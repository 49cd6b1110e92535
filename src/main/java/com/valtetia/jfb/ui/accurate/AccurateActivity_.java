/*
 * Subclass of AccurateActivity that wires up its fields, views and threading. onCreate swaps in
 * its own view notifier, creates the two pref objects and reads the help URL extra before the
 * parent's onCreate runs. It then sets the layout, and the overridden setContentView triggers
 * onViewChanged, which binds the two edit texts and four click handlers. importGenerated and
 * importFiles are moved onto a background executor, showImportResult is posted back to the UI
 * thread, and results for request code 100 go to onFilePicked; IntentBuilder_ builds the Intent
 * that opens this screen.
 */
package com.valtetia.jfb.ui.accurate;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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

public final class AccurateActivity_ extends AccurateActivity  implements HasViews, OnViewChangedListener {

	/**
	 * Extra key read by injectDependencies; IntentBuilder_.withHelpUrl writes the same literal, so
	 * the two must stay equal.
	 */
	public static final String EXTRA_HELP_URL = "extraHelpUrl";
	/**
	 * Collects the listeners registered during init and is told each time a content view is set.
	 */
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public static AccurateActivity_.IntentBuilder_ intent(Fragment fragment) {
		return new AccurateActivity_.IntentBuilder_(fragment);
	}

	public static AccurateActivity_.IntentBuilder_ intent(Context context) {
		return new AccurateActivity_.IntentBuilder_(context);
	}

	public static AccurateActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
		return new AccurateActivity_.IntentBuilder_(fragment);
	}

	/**
	 * Must run while viewChangedNotifier is the current notifier, so that
	 * registerOnViewChangedListener(this) lands on this instance's notifier.
	 */
	private void init(Bundle savedInstanceState) {
		accountPref = new AccountPref_(this);
		otherPref = new OtherPref_(this);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectDependencies();
	}

	/**
	 * Leaves url unchanged when there are no extras or the key is absent; setIntent reruns it so a
	 * new intent's help URL replaces the old one.
	 */
	private void injectDependencies() {
		Bundle extras_ = this.getIntent().getExtras();
		if (extras_!= null) {
			if (extras_.containsKey(EXTRA_HELP_URL)) {
				url = extras_.getString(EXTRA_HELP_URL);
			}
		}
	}

	@Override
	void importGenerated(final String url, final int count) {
		// Empty id and serial with zero delay mean the task starts on the background pool at once,
		// with no cancel id and no serial queue; any Throwable goes to the default uncaught
		// handler instead of being lost on the worker thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					AccurateActivity_.super.importGenerated(url, count);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
							Thread.currentThread(),
							e);
				}
			}
		});
	}

	@Override
	void importFiles(final java.util.ArrayList<String> files) {
		// Same background wrapping as importGenerated; the file list is passed through unchanged
		// to the parent's importFiles.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					AccurateActivity_.super.importFiles(files);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
							Thread.currentThread(),
							e);
				}
			}
		});
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		prefixEdit = ((EditText) hasViews.internalFindViewById(R.id.etNumberPrefix));
		countEdit = ((EditText) hasViews.internalFindViewById(R.id.etNumber));
		View view_btnHelp = hasViews.internalFindViewById(R.id.btnHelp);
		View view_btnImport = hasViews.internalFindViewById(R.id.btnImport);
		View view_btnSDImport = hasViews.internalFindViewById(R.id.btnSDImport);
		View view_btnLookLayout = hasViews.internalFindViewById(R.id.tvLookLayout);
		if (view_btnHelp != null) {
			view_btnHelp.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					AccurateActivity_.this.onLinkClicked();
				}
			});
		}
		if (view_btnImport != null) {
			view_btnImport.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					AccurateActivity_.this.onImportClicked();
				}
			});
		}
		if (view_btnSDImport != null) {
			view_btnSDImport.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					AccurateActivity_.this.onPickFileClicked();
				}
			});
		}
		if (view_btnLookLayout != null) {
			view_btnLookLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					AccurateActivity_.this.onWebsiteClicked();
				}
			});
		}
	}

	@SuppressWarnings({
		"unchecked"
	})
	@Override
	public <T extends View> T internalFindViewById(int id) {
		return ((T)(findViewById(id)));
	}

	@Override
	void showImportResult(final int count) {
		// Posts to the main thread with no delay, since the import methods that report counts run
		// on a background thread.
		UiThreadExecutor.runTask("", new Runnable() {
			public void run() {
				AccurateActivity_.super.showImportResult(count);
			}
		}
		, 0L);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The parent handles the result first; only request code 100 is routed to onFilePicked,
		// and other codes are ignored here.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case  100 :
				onFilePicked(resultCode, data);
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: init registers on this notifier, and the previous notifier is restored
		// once the parent's onCreate returns.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		init(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The layout is set after init, so the listener is already registered when the
		// setContentView override fires onViewChanged.
		setContentView(R.layout.wf_accurate_activity);
	}

	@Override
	public void setContentView(int layoutResID) {
		// All three overloads notify, so views are rebound whichever form of setContentView is
		// used.
		super.setContentView(layoutResID);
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
	public void setIntent(Intent newIntent) {
		// Runs the extra injection again so url follows the new intent.
		super.setIntent(newIntent);
		injectDependencies();
	}

	public static class IntentBuilder_
		extends ActivityIntentBuilder<AccurateActivity_.IntentBuilder_>
	{

		/**
		 * At most one of the two fragment fields is set, by the matching constructor;
		 * startForResult checks the support fragment first.
		 */
		private android.support.v4.app.Fragment supportFragment;
		private Fragment fragment;

		public IntentBuilder_(Context context) {
			super(context, AccurateActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			// The fragment's activity becomes the builder's context.
			super(fragment.getActivity(), AccurateActivity_.class);
			this.fragment = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), AccurateActivity_.class);
			this.supportFragment = fragment;
		}

		public AccurateActivity_.IntentBuilder_ withHelpUrl(String helpUrl) {
			return ((AccurateActivity_.IntentBuilder_) super.extra("extraHelpUrl", helpUrl));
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
			return new PostActivityStarter(context);
		}

	}

}
