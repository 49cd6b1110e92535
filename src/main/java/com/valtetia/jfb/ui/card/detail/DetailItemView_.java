/*
 * Concrete DetailItemView that inflates its own layout, binds the child views and the save button,
 * runs updateView on the UI thread and runs loadCard on a background thread. Each constructor
 * registers this view as a listener on its own notifier. onFinishInflate inflates the layout once
 * and fires that notifier, which calls onViewChanged to bind the fields. Views built in code must
 * go through the create methods, which call onFinishInflate explicitly.
 */
package com.valtetia.jfb.ui.card.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtetia.jfb.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailItemView_
    extends DetailItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents inflating the layout twice, since create calls onFinishInflate directly and the
     * framework may also call it.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DetailItemView_(Context context) {
        super(context);
        registerListener();
    }

    public DetailItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListener();
    }

    public DetailItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerListener();
    }

    private void registerListener() {
        // Makes this view's notifier current just long enough for the static register call to
        // attach to it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Adds the layout's children into this LinearLayout itself, then notifies so that
            // onViewChanged can find them.
            inflate(getContext(), R.layout.wf_detail_item_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static DetailItemView create(Context context) {
        DetailItemView_ instance = new DetailItemView_(context);
        // Called by hand because the framework never calls onFinishInflate on a view built with
        // new; without this call, no child views or click listener would exist.
        instance.onFinishInflate();
        return instance;
    }

    public static DetailItemView create(Context context, AttributeSet attrs) {
        DetailItemView_ instance = new DetailItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailItemView create(Context context, AttributeSet attrs, int defStyleAttr) {
        DetailItemView_ instance = new DetailItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void updateView() {
        // Posts the parent's updateView to the UI thread with a delay of 0.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DetailItemView_.super.updateView();
            }

        }
        , 0);
    }

    @Override
    void loadCard(final long cardId, final String type) {
        // Runs the parent's loadCard, network call included, on the background executor and
        // returns immediately.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DetailItemView_.super.loadCard(cardId, type);
                } catch (Throwable e) {
                    // Failures are passed to the default uncaught-exception handler instead of
                    // disappearing with the background task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout ids differ from the field names (ivCardPic for cardPic and so on), so each
        // field is bound explicitly.
        cardPic = ((ImageView) hasViews.internalFindViewById(R.id.ivCardPic));
        genderText = ((TextView) hasViews.internalFindViewById(R.id.tvGender));
        addressText = ((TextView) hasViews.internalFindViewById(R.id.tvAddress));
        categoryText = ((TextView) hasViews.internalFindViewById(R.id.tvCategory));
        contentText = ((TextView) hasViews.internalFindViewById(R.id.tvContent));
        wxIdText = ((TextView) hasViews.internalFindViewById(R.id.tvWxId));
        View view_btnSave = hasViews.internalFindViewById(R.id.btnSave);
        // If the layout has no btnSave view, saveToGallery is never connected to a click.
        if (view_btnSave!= null) {
            view_btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DetailItemView_.this.saveToGallery();
                }

            }
            );
        }
    }

}
