/*
 * Single list row for a card, showing an image, a title and a description. bind stores the card
 * and fills the views, and a click on the row opens the detail screen for the stored card. The
 * view fields are assigned by GroupListItemView_, and activity must be set by the creator before a
 * click.
 */
package com.valtetia.jfb.ui.card.group;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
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

@EViewGroup (R.layout.db_card_list_item_view)
public class GroupListItemView extends LinearLayout {

    @ViewById
    ImageView avatar;

    @ViewById
    TextView nameView;

    @ViewById
    TextView hintView;

    // Set by GroupAdapter after building the row; openDetail reads it and its cards list.
    public GroupActivity activity;
    // Last card passed to bind; null until the first bind.
    CardInfo card;

    @Click
    void openDetail() {

        // Passes the card id, the "group" type and the full loaded list to the detail screen; it
        // needs bind to have run and activity to be set, or card or activity is null here.
        CardDetailActivity_.intent(activity)
                .withCardId(card.id )
                .withType("group")
                .withCardInfoList(activity.cards)
                .start();
    }

    public GroupListItemView(Context context) {
        super(context);
    }

    public GroupListItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public GroupListItemView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    // Throws if card is null or the view fields are unbound; GroupAdapter catches and
    // prints such failures.
    public void bind(CardInfo card ) throws Exception {

        this.card = card;

        // No image is requested when card_url is null or empty, and the avatar is cleared.
        if (!TextUtils.isEmpty(card.card_url)) {
            ExImageLoader.getInstance().displayImage(card.card_url, avatar, null);
        } else {
            // a recycled row drops the image of the card it showed before
            ImageLoader.getInstance().cancelDisplayTask(avatar);
            avatar.setImageDrawable(null);
        }

        this.nameView.setText(card.title);

        this.hintView.setText(card.descr);
    }
}
