/*
 * Subclass that supplies the behavior behind FilterActivity's annotations. onCreate reads the
 * launch extras into the fields and then, once the parent onCreate has injected dependencies, sets
 * the layout. setContentView notifies onViewChanged, which binds views by id, attaches click and
 * selection listeners, then calls initViews. The load methods are re-dispatched to
 * BackgroundExecutor and the show methods to UiThreadExecutor, each delegating to the parent
 * implementation. IntentBuilder_ writes the same extra keys that loadExtras reads and starts this
 * activity for a result.
 */
package com.valtetia.jfb.ui.card.filter;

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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.valtetia.jfb.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FilterActivity_
    extends FilterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These input keys are written by IntentBuilder_ and read by loadExtras. Results go back under
     * FilterActivity's own EXTRA_* keys, which use different strings.
     */
    public static final String EXTRA_TYPE = "extraType";
    public static final String EXTRA_PROVINCE_CODE2 = "extraProvinceCode";
    public static final String EXTRA_CITY_CODE2 = "extraCityCode";
    public static final String EXTRA_GENDER2 = "extraGender";
    public static final String EXTRA_KEYWORD = "extraKeyword";
    public static final String EXTRA_CATEGORY_ID2 = "extraCategoryId";
    /**
     * Per-instance notifier that collects this activity as a view listener and fires it whenever
     * content is set.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * There are three entry points, one per launcher kind, so that startForResult can route the
     * result back to a support fragment, a platform fragment or an activity.
     */
    public static FilterActivity_.IntentBuilder_ intent(Context context) {
        return new FilterActivity_.IntentBuilder_(context);
    }

    public static FilterActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FilterActivity_.IntentBuilder_(supportFragment);
    }

    public static FilterActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new FilterActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swapped in here receives the registration made in init_. Restoring the
        // previous one after the parent onCreate leaves the global notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the parent onCreate means the handlers are injected before
        // onViewChanged runs initViews and the background loads.
        setContentView(R.layout.wf_card_filter_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras(getIntent().getExtras());
    }

    private void loadExtras(Bundle extras) {
        // Each field is overwritten only when its key is present, so absent extras keep the
        // defaults declared in FilterActivity, e.g. gender stays -1.
        if (extras != null) {
            if (extras.containsKey(EXTRA_TYPE)) {
                type = ((String) extras.getString(EXTRA_TYPE));
            }
            if (extras.containsKey(EXTRA_PROVINCE_CODE2)) {
                provinceCode = ((int) extras.getInt(EXTRA_PROVINCE_CODE2));
            }
            if (extras.containsKey(EXTRA_CITY_CODE2)) {
                cityCode = ((int) extras.getInt(EXTRA_CITY_CODE2));
            }
            if (extras.containsKey(EXTRA_GENDER2)) {
                gender = ((int) extras.getInt(EXTRA_GENDER2));
            }
            if (extras.containsKey(EXTRA_KEYWORD)) {
                keyWord = ((String) extras.getString(EXTRA_KEYWORD));
            }
            if (extras.containsKey(EXTRA_CATEGORY_ID2)) {
                categoryId = ((int) extras.getInt(EXTRA_CATEGORY_ID2));
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so views are rebound and initViews runs again
        // whenever the content changes.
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

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields are refreshed from the new intent; views and loaded lists are not
        // rebuilt here.
        loadExtras(getIntent().getExtras());
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Layout ids do not follow the field names, so each view is looked up explicitly; a
        // missing view leaves its field null.
        categoryLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llCategoryLayout));
        genderLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llGenderLayout));
        categorySpinner = ((Spinner) hasViews.internalFindViewById(R.id.spinnerCategory));
        provinceSpinner = ((Spinner) hasViews.internalFindViewById(R.id.spinnerProvince));
        citySpinner = ((Spinner) hasViews.internalFindViewById(R.id.spinnerCity));
        boyRadio = ((RadioButton) hasViews.internalFindViewById(R.id.rbBoy));
        girlRadio = ((RadioButton) hasViews.internalFindViewById(R.id.rbGirl));
        noneRadio = ((RadioButton) hasViews.internalFindViewById(R.id.rbNone));
        keyWordEdit = ((EditText) hasViews.internalFindViewById(R.id.etKey));
        {
            View view = hasViews.internalFindViewById(R.id.btnSearch);
            // Buttons absent from the layout simply get no listener.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onSearchClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btnDefault);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onResetClick();
                    }

                }
                );
            }
        }
        if (categorySpinner != null) {
            categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Spinner callbacks are mapped to the parent's two-argument handlers. A real
                    // selection passes true with its position, and nothing selected passes false
                    // and -1.
                    onCategorySelected(true, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    onCategorySelected(false, -1);
                }

            }
            );
        }
        if (provinceSpinner != null) {
            provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    onProvinceSelected(true, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    onProvinceSelected(false, -1);
                }

            }
            );
        }
        if (citySpinner != null) {
            citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    onCitySelected(true, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    onCitySelected(false, -1);
                }

            }
            );
        }
        // This is called last, after every field and listener is in place, because initViews reads
        // the layouts and radio buttons and the loads later fill the spinners.
        initViews();
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected type; a mismatched view type fails with
        // ClassCastException where the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    void loadCategories() {
        // Runs the parent body on a background thread with no delay; the caller returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    FilterActivity_.super.loadCategories();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
        );
    }

    @Override
    void showCategories() {
        // Posts the parent body to the main thread with no delay, since it touches the spinner;
        // the background load can call this directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FilterActivity_.super.showCategories();
            }

        }
        , 0L);
    }

    @Override
    void loadProvinces() {
        // Same background wrapper as loadCategories; province and city lookups run off the main
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    FilterActivity_.super.loadProvinces();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
        );
    }

    @Override
    void loadCities() {
        // onProvinceSelected calls this on the main thread, so the city request is moved off it
        // here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    FilterActivity_.super.loadCities();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
        );
    }

    @Override
    public void showAddresses() {
        // A main-thread wrapper is needed because both loadProvinces and loadCities call
        // showAddresses from a background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FilterActivity_.super.showAddresses();
            }

        }
        , 0L);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FilterActivity_.IntentBuilder_>
    {

        /**
         * At most one fragment is kept, by whichever constructor was used; it decides where the
         * result is delivered.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, FilterActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            // The fragment's activity serves as context for building the intent; the fragment
            // itself is kept to start the activity.
            super(supportFragment.getActivity(), FilterActivity_.class);
            supportFragment_ = supportFragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), FilterActivity_.class);
            fragment_ = fragment;
        }

        public FilterActivity_.IntentBuilder_ type(String type) {
            // Each setter stores one extra under the key that loadExtras reads and returns the
            // builder for chaining.
            return super.extra(EXTRA_TYPE, type);
        }

        public FilterActivity_.IntentBuilder_ provinceCode(int provinceCode) {
            return super.extra(EXTRA_PROVINCE_CODE2, provinceCode);
        }

        public FilterActivity_.IntentBuilder_ cityCode(int cityCode) {
            return super.extra(EXTRA_CITY_CODE2, cityCode);
        }

        public FilterActivity_.IntentBuilder_ gender(int gender) {
            return super.extra(EXTRA_GENDER2, gender);
        }

        public FilterActivity_.IntentBuilder_ keyWord(String keyWord) {
            return super.extra(EXTRA_KEYWORD, keyWord);
        }

        public FilterActivity_.IntentBuilder_ categoryId(int categoryId) {
            return super.extra(EXTRA_CATEGORY_ID2, categoryId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Dispatch order is support fragment, then platform fragment, then activity context.
            // The platform fragment passes lastOptions only on API 16 (JELLY_BEAN) and later.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat handles passing the options across API levels for an
                        // activity launcher.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-activity context cannot receive a result, so the request code is
                        // dropped and the activity is simply started.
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
