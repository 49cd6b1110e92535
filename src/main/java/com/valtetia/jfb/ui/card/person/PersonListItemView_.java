/*
 * Subclass of PersonListItemView that inflates its layout into itself and binds the avatar, both
 * text views and the llItem click target. This happens on the first onFinishInflate. create builds
 * an instance and calls onFinishInflate at once, which is how PersonAdapter gets a ready row.
 * Views built from XML reach it through normal inflation instead. Each constructor registers this
 * view as the listener of its own notifier.
 */
package com.valtetia.jfb.ui.card.person;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtetia.jfb.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonListItemView_ extends PersonListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes inflation and binding happen only once, even if onFinishInflate is called again.
     */
    private boolean _init_ = false;
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    public PersonListItemView_(Context context) {
        super(context);
        registerListener();
    }

    public PersonListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListener();
    }

    public PersonListItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerListener();
    }

    public static PersonListItemView create(Context context) {
        PersonListItemView_ instance = new PersonListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PersonListItemView create(Context context, AttributeSet attrs) {
        PersonListItemView_ instance = new PersonListItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PersonListItemView create(Context context, AttributeSet attrs, int defStyle) {
        PersonListItemView_ instance = new PersonListItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!_init_) {
            _init_ = true;
            inflate(getContext(), R.layout.db_card_list_item_view, this);
            // Binding comes after inflating the child layout; before that, findViewById would find
            // none of the row's views.
            notifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void registerListener() {
        // Makes notifier_ current just long enough to attach this view to it, then restores
        // whichever notifier was current before, such as an enclosing activity's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatar = (ImageView) hasViews.internalFindViewById(R.id.ivAvatar);
        nameView = (TextView) hasViews.internalFindViewById(R.id.tvName);
        hintView = (TextView) hasViews.internalFindViewById(R.id.tvHint);
        View view_llItem = hasViews.internalFindViewById(R.id.llItem);
        // The row is clickable only when the layout contains llItem; a click goes to openDetail.
        if (view_llItem!= null) {
            view_llItem.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    openDetail();
                }
            });
        }
    }

}
