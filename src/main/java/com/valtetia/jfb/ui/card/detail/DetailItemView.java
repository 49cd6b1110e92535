/*
 * Shows one card's details. loadCard fetches a CardDetail through the owning activity's
 * httpHandler on a background thread, then updateView fills the texts and image on the UI thread.
 * The save button registers the cached card image with the media store. The activity field must be
 * set before loadCard or updateView runs, since both read httpHandler, type or the title from it.
 * The DetailItemView_ subclass provides the field binding, the threading and the click hookup.
 */
package com.valtetia.jfb.ui.card.detail;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtetia.jfb.R;
import com.valtetia.jfb.base.ExImageLoader;
import com.valtetia.jfb.beans.card.CardDetail;

import java.io.File;
import java.io.OutputStream;

import org.apache.commons.io.FileUtils;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.wf_detail_item_view)
public class DetailItemView extends LinearLayout {

    @ViewById
    ImageView cardPic;

    @ViewById
    TextView genderText;

    @ViewById
    TextView addressText;

    @ViewById
    TextView categoryText;

    @ViewById
    TextView contentText;

    @ViewById
    TextView wxIdText;

    /**
     * The most recently loaded detail; loadCard writes it on a background thread, updateView and
     * saveToGallery read it, and it is null until the first load has finished.
     */
    public CardDetail cardDetail;

    /**
     * Set by CardDetailActivity right after creation; supplies httpHandler, type, the window title
     * and the content resolver.
     */
    public CardDetailActivity activity;

    public DetailItemView(Context context) {
        super(context);
    }

    public DetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public DetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing when no detail has been loaded.
     */
    @UiThread
    public void updateView() {
        if (cardDetail != null) {
            if (!TextUtils.isEmpty(cardDetail.title)) {
                // The title belongs to the whole activity, so each completed load overwrites the
                // title an earlier load set.
                activity.setTitle(cardDetail.title);
            }
            // A type other than personal or group leaves the gender, category and id rows
            // unchanged.
            if (activity.type.equals("personal")) {
                String gender = "";
                // Gender 1 shows 男, 2 or 0 shows 女, and any other value leaves the label empty.
                if (cardDetail.gender == 1) {
                    gender = "男";
                } else if (cardDetail.gender == 2 || cardDetail.gender == 0) {
                    gender = "女";
                }
                wxIdText.setText("个人微信号  " + cardDetail.wx_id);
                genderText.setVisibility(View.VISIBLE);
                categoryText.setVisibility(View.GONE);
                genderText.setText("性别  " + gender);
            } else if (activity.type.equals("group")) {
                wxIdText.setText("群主微信号  " + cardDetail.wx_id);
                genderText.setVisibility(View.GONE);
                // An empty category leaves categoryText at whatever visibility it already had.
                if (!TextUtils.isEmpty(cardDetail.category_name)) {
                    categoryText.setVisibility(View.VISIBLE);
                    categoryText.setText("分类 " + cardDetail.category_name);
                }
            }
            // The address, description and image are set for both types.
            addressText.setText("区域  " + cardDetail.province + " " + cardDetail.city);
            contentText.setText(cardDetail.descr);
            ExImageLoader.getInstance().displayImage(cardDetail.card_url, cardPic, null);
        }
    }

    /**
     * Blocks on the HTTP call, so it runs off the UI thread; the result is stored before
     * updateView is queued to the UI thread.
     */
    @Background
    void loadCard(long cardId, String type) {
        cardDetail = activity.httpHandler.getCardDetail(cardId, type);
        updateView();
    }

    /**
     * Looks up the file for card_url in ImageLoader's disk cache and, only if that file exists,
     * inserts a MediaStore row, using the current time as DATE_TAKEN, and copies the file into it
     * (the media store takes no path of another app's file since Android 10).
     */
    @Click
    void saveToGallery() {
        try {
            File image = ImageLoader.getInstance().getDiskCache().get(cardDetail.card_url);
            if (image != null && image.exists()) {
                ContentResolver cr = activity.getContentResolver();
                ContentValues values = new ContentValues(4);
                long current = System.currentTimeMillis();
                values.put(MediaStore.Images.Media.DATE_TAKEN, current);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.ORIENTATION, 0);
                OutputStream out = cr.openOutputStream(cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
                FileUtils.copyFile(image, out);
                out.close();
                // The toast appears only on this path; a missing file shows no message.
                Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
            }
        } catch(Exception e) {

        }
    }

}
