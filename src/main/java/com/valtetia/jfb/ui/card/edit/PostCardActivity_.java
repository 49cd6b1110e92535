/*
 * Extends PostCardActivity with AndroidAnnotations wiring for view lookup, intent extras,
 * threading and intent building. onCreate makes this instance's notifier current, registers the
 * activity as its listener and reads the extras, then runs the superclass onCreate, restores the
 * previous notifier and sets the layout. Every setContentView overload fires the notifier, which
 * calls onViewChanged to fill the view fields, attach click and selection listeners and run
 * afterViews. Each "InBackground" method queues a Task that runs the superclass version on a
 * worker thread, and each UI method posts the superclass version to the main thread.
 * IntentBuilder_ builds and starts the intent for this activity.
 */
package com.valtetia.jfb.ui.card.edit;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.valtetia.jfb.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.BackgroundExecutor.Task;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostCardActivity_ extends PostCardActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys for callers; loadExtras and IntentBuilder_ use the same strings as literals, so a
     * rename must change those too.
     */
    public static final String EXTRA_TYPE = "extraType";
    public static final String EXTRA_ID = "extraId";
    /**
     * Holds the listeners registered while this instance is the current notifier;
     * notifyViewChanged calls them after each content change.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, the registration in init attaches to it; the returned
        // notifier is kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate, so extraType and extraId are already set when the superclass
        // onCreate runs.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so later registrations on other screens do not land on
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the swap ends; the call goes through the override below, which fires the
        // notifier and so binds the views.
        setContentView(R.layout.wf_post_card_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds the view fields and listeners and calls afterViews again.
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    /**
     * Starting from a framework fragment lets startForResult deliver the result back to that
     * fragment.
     */
    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads the extras; keys it lacks leave the earlier values in place.
        loadExtras();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    private void init(Bundle savedInstanceState) {
        // The listener is attached to whichever notifier is current, which onCreate has just made
        // this instance's own.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadExtras();
    }

    /**
     * Copies only the keys that are present, so a missing extras bundle or a missing key keeps the
     * field's existing value. For example, an intent carrying only extraId 42 sets extraId to 42
     * and leaves extraType unchanged.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("extraType")) {
                extraType = extras_.getString("extraType");
            }
            if (extras_.containsKey("extraId")) {
                extraId = extras_.getLong("extraId");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is absent from the layout, and the checks below then
        // skip the listener; a view of another type makes the cast throw ClassCastException.
        provinceSpinner = ((Spinner) hasViews.internalFindViewById(R.id.spinnerProvince));
        citySpinner = ((Spinner) hasViews.internalFindViewById(R.id.spinnerCity));
        categorySpinner = ((Spinner) hasViews.internalFindViewById(R.id.spinnerCategory));
        cardPicView = ((ImageView) hasViews.internalFindViewById(R.id.ivCardPic));
        nameEdit = ((EditText) hasViews.internalFindViewById(R.id.etName));
        detailEdit = ((EditText) hasViews.internalFindViewById(R.id.etDetail));
        boyRadio = ((RadioButton) hasViews.internalFindViewById(R.id.rbBoy));
        girlRadio = ((RadioButton) hasViews.internalFindViewById(R.id.rbGirl));
        noneRadio = ((RadioButton) hasViews.internalFindViewById(R.id.rbNone));
        yesRadio = ((RadioButton) hasViews.internalFindViewById(R.id.rbYes));
        genderLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llGenderLayout));
        groupLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llGroupLayout));
        categoryLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llCategoryLayout));
        genderLine = ((ImageView) hasViews.internalFindViewById(R.id.ivGenderLine));
        groupLine = ((ImageView) hasViews.internalFindViewById(R.id.ivGroupLine));
        mobileEdit = ((EditText) hasViews.internalFindViewById(R.id.etMobile));
        postButton = ((Button) hasViews.internalFindViewById(R.id.btnPost));
        wxIdEdit = ((EditText) hasViews.internalFindViewById(R.id.etWxId));
        // Listeners are attached only after every field is assigned, so their handlers can use any
        // view field.
        if (cardPicView!= null) {
            cardPicView.setOnClickListener(new CardPicClickListener());
        }
        if (postButton!= null) {
            postButton.setOnClickListener(new PostClickListener());
        }
        if (categorySpinner!= null) {
            categorySpinner.setOnItemSelectedListener(new CategorySelectedListener());
        }
        if (provinceSpinner!= null) {
            provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener());
        }
        if (citySpinner!= null) {
            citySpinner.setOnItemSelectedListener(new CitySelectedListener());
        }
        // Runs last, once all view fields and listeners are in place.
        afterViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's assignment decides the type, and a mismatch fails only
        // where the result is used.
        return ((T) findViewById(id));
    }

    // UI-thread methods post the superclass implementation to the main thread.
    @Override
    void refreshProvincesUi() {
        // Posts with zero delay, so the superclass method runs on a later main-thread pass and not
        // inside this call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostCardActivity_.super.refreshProvincesUi();
            }
        }
        , 0);
    }

    @Override
    void updateCityUi(final int currentCity) {
        // currentCity is final so the posted Runnable can capture the value passed at call time.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostCardActivity_.super.updateCityUi(currentCity);
            }
        }
        , 0);
    }

    @Override
    void updateProvinceUi(final int currentProvince) {
        // Same posting as the city update; the superclass method receives the captured province
        // index.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostCardActivity_.super.updateProvinceUi(currentProvince);
            }
        }
        , 0);
    }

    @Override
    void loadCardInBackground() {
        // Each call queues a new task with zero delay; the superclass method runs on a worker
        // thread, not the caller's.
        BackgroundExecutor.execute(new LoadCardTask("", 0, ""));
    }

    @Override
    void refreshCitiesUi() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostCardActivity_.super.refreshCitiesUi();
            }
        }
        , 0);
    }

    @Override
    void loadProvincesInBackground() {
        // The load runs off the main thread; showing its result goes through the posted UI methods
        // such as refreshProvincesUi.
        BackgroundExecutor.execute(new LoadProvincesTask("", 0, ""));
    }

    @Override
    void uploadCardInBackground() {
        // Queues the upload as its own task with zero delay.
        BackgroundExecutor.execute(new UploadCardTask("", 0, ""));
    }

    @Override
    void saveCardInBackground() {
        // Queues the save as its own task with zero delay.
        BackgroundExecutor.execute(new SaveCardTask("", 0, ""));
    }

    @Override
    void loadCitiesInBackground() {
        // Queues the city load as its own task with zero delay.
        BackgroundExecutor.execute(new LoadCitiesTask("", 0, ""));
    }

    @Override
    public void refreshCategoriesUi() {
        // Public, unlike the other UI methods, but it posts to the main thread in the same way.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostCardActivity_.super.refreshCategoriesUi();
            }
        }
        , 0);
    }

    @Override
    void loadCategoriesInBackground() {
        // Queues the category load as its own task with zero delay.
        BackgroundExecutor.execute(new LoadCategoriesTask("", 0, ""));
    }

    // Background tasks run the superclass implementation off the main thread.
    private class LoadProvincesTask
        extends Task
    {


        private LoadProvincesTask(String id, long delay, String serial) {
            super(id, delay, serial);
        }

        @Override
        public void execute() {
            // A throw from the superclass method is handed to the default uncaught-exception
            // handler with the worker thread, so the failure reaches the app-wide handler and is
            // not lost inside the executor.
            try {
                PostCardActivity_.super.loadProvincesInBackground();
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }

    private class LoadCategoriesTask
        extends Task
    {


        private LoadCategoriesTask(String id, long delay, String serial) {
            super(id, delay, serial);
        }

        @Override
        public void execute() {
            try {
                // Failures are handed to the default uncaught-exception handler in the same way as
                // in LoadProvincesTask.
                PostCardActivity_.super.loadCategoriesInBackground();
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }

    private class SaveCardTask
        extends Task
    {
        private SaveCardTask(String id, long delay, String serial) {
            super(id, delay, serial);
        }

        @Override
        public void execute() {
            try {
                // Failures are handed to the default uncaught-exception handler in the same way as
                // in LoadProvincesTask.
                PostCardActivity_.super.saveCardInBackground();
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }

    private class LoadCitiesTask
        extends Task
    {


        private LoadCitiesTask(String id, long delay, String serial) {
            super(id, delay, serial);
        }

        @Override
        public void execute() {
            try {
                // Failures are handed to the default uncaught-exception handler in the same way as
                // in LoadProvincesTask.
                PostCardActivity_.super.loadCitiesInBackground();
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }

    private class LoadCardTask
        extends Task
    {


        private LoadCardTask(String id, long delay, String serial) {
            super(id, delay, serial);
        }

        @Override
        public void execute() {
            try {
                // Failures are handed to the default uncaught-exception handler in the same way as
                // in LoadProvincesTask.
                PostCardActivity_.super.loadCardInBackground();
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }

    private class PostClickListener
        implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The clicked view is ignored; onPostClick takes no arguments.
            PostCardActivity_.this.onPostClick();
        }
    }

    private class CardPicClickListener
        implements View.OnClickListener
    {

        @Override
        public void onClick(View view) {
            PostCardActivity_.this.onCardPicClick();
        }

    }

    private class CitySelectedListener
        implements AdapterView.OnItemSelectedListener
    {


        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // A real selection passes true with the adapter position, for example true and 2 for
            // the third city.
            PostCardActivity_.this.onCitySelected(true, position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            // Nothing selected passes false with -1, so the handler must not use -1 as an index.
            PostCardActivity_.this.onCitySelected(false, -1);
        }

    }

    private class CategorySelectedListener
        implements AdapterView.OnItemSelectedListener
    {


        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Passes true and the position, as the city listener does.
            PostCardActivity_.this.onCategorySelected(true, position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            // Passes false and -1, as the city listener does.
            PostCardActivity_.this.onCategorySelected(false, -1);
        }

    }

    private class ProvinceSelectedListener
        implements AdapterView.OnItemSelectedListener
    {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Passes true and the position, as the city listener does.
            PostCardActivity_.this.onProvinceSelected(true, position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            // Passes false and -1, as the city listener does.
            PostCardActivity_.this.onProvinceSelected(false, -1);
        }

    }

    private class UploadCardTask
        extends Task
    {


        private UploadCardTask(String id, long delay, String serial) {
            super(id, delay, serial);
        }

        @Override
        public void execute() {
            try {
                // Failures are handed to the default uncaught-exception handler in the same way as
                // in LoadProvincesTask.
                PostCardActivity_.super.uploadCardInBackground();
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, by the matching constructor; startForResult
         * checks them to decide who starts the activity.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, PostCardActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity is read here, so the fragment must be attached when the builder is made.
            super(fragment.getActivity(), PostCardActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PostCardActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checks in this order: support fragment, framework fragment, Activity context, any
            // other context. Only the first three can receive a result; a plain context starts the
            // activity with no request code, and a framework fragment drops lastOptions below
            // Jelly Bean.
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
            // Returned on every path, wrapping the builder's context for follow-up calls after the
            // start.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ putExtraId(long extraId) {
            // Stored under the key that loadExtras reads into extraId.
            return super.extra("extraId", extraId);
        }

        public IntentBuilder_ putExtraType(String extraType) {
            // Stored under the key that loadExtras reads into extraType.
            return super.extra("extraType", extraType);
        }

    }
}
