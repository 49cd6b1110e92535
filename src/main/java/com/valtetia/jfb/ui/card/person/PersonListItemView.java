/*
 * Row view for one card. bind stores the card, loads card_url into the avatar when it is
 * non-empty (else clears it), and sets the title and description text. A click opens the detail screen for that
 * card. PersonListItemView_ fills the view fields and wires the click, and activity must be set
 * before a click because openDetail reads it.
 */
package com.valtetia.jfb.ui.card.person;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtetia.jfb.R;
import com.valtetia.jfb.base.ExImageLoader;
import com.valtetia.jfb.beans.card.CardInfo;
import com.valtetia.jfb.ui.card.detail.CardDetailActivity_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.db_card_list_item_view)
public class PersonListItemView extends LinearLayout {
    @ViewById
    ImageView avatar;
    @ViewById
    TextView nameView;
    @ViewById
    TextView hintView;

    CardInfo card;
    public PersonActivity activity;

    public PersonListItemView(Context context) {
        super(context);
    }

    public PersonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @TargetApi(11)
    public PersonListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Click
    void openDetail() {
        // Passes this card's id and the activity's whole loaded list, so the detail screen gets
        // every card loaded so far.
        CardDetailActivity_.intent(activity).withCardId(card.id).withType("personal").withCardInfoList(activity.cards).start();
    }

    public void bind(CardInfo card) throws Exception {
        this.card = card;

        if (! TextUtils.isEmpty(card.card_url)) {
            ExImageLoader.getInstance().displayImage(card.card_url, avatar, null);
        } else {
            // a recycled row drops the image of the card it showed before
            ImageLoader.getInstance().cancelDisplayTask(avatar);
            avatar.setImageDrawable(null);
        }
        nameView.setText(card.title);
        hintView.setText(card.descr);
    }

}
