/*
 * Shows one card as a row with an image, a title and a description. The child view fields are
 * filled by MyCardListItemView_ when it inflates its layout, so bind works only after that.
 */
package com.valtetia.jfb.ui.my.card;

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
import com.valtetia.jfb.ui.my.MyCardActivity;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.db_card_list_item_view)
public class MyCardListItemView extends LinearLayout {
    @ViewById
    ImageView avatar;
    @ViewById
    TextView nameView;
    @ViewById
    TextView hintView;
    /**
     * The card most recently passed to bind.
     */
    CardInfo cardInfo;

    /**
     * Set by MyCardAdapter when it creates the row.
     */
    public MyCardActivity activity;

    public MyCardListItemView(Context context) {
        super(context);
    }

    public MyCardListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MyCardListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * card must be non-null. An empty card_url starts no image request and clears the avatar.
     */
    public void bind(CardInfo card) throws Exception {
        this.cardInfo = card;

        // TextUtils.isEmpty is true for null as well as "", so a null card_url also takes the
        // clearing path.
        if (!TextUtils.isEmpty(card.card_url)) {
            // Loads the image from card_url into the avatar view.
            ExImageLoader.getInstance().displayImage(card.card_url, avatar,
                    null);
        } else {
            // a recycled row drops the image of the card it showed before
            ImageLoader.getInstance().cancelDisplayTask(avatar);
            // Cancelling first keeps an earlier request from putting an old image back after the
            // avatar is cleared.
            avatar.setImageDrawable(null);
        }

        // setText with null shows empty text.
        nameView.setText(card.title);
        hintView.setText(card.descr);
    }
}
