package com.valtetia.jfb.ui.card.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.valtetia.jfb.AppHost;
import com.valtetia.jfb.R;
import com.valtetia.jfb.beans.card.CardInfo;
import com.valtetia.jfb.components.otto.UploadResultEvent;
import com.valtetia.jfb.stub.ApiServer;
import com.valtetia.jfb.ui.my.MyTabAdapter;
import com.valtetia.jfb.ui.my.MyCardActivity_;
import com.valtetia.jfb.ui.my.card.MyCardFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostCardTest {

    private ApiServer server;

    @Before
    public void host() throws Exception {
        server = AppHost.server();
        server.cards.clear();
        AppHost.device();
    }

    private PostCardActivity_ open(String type, long id) throws Exception {
        PostCardActivity_.IntentBuilder_ builder = PostCardActivity_.intent(RuntimeEnvironment.getApplication()).putExtraType(type);
        if (id > 0) {
            builder.putExtraId(id);
        }
        final PostCardActivity_ activity = Robolectric.buildActivity(PostCardActivity_.class, builder.get()).setup().get();
        AppHost.waitFor(() -> ((Spinner) activity.findViewById(R.id.spinnerCity)).getCount() > 0);
        AppHost.waitForLoads(activity);
        return activity;
    }

    private static void fill(Activity activity, String title) {
        ((EditText) activity.findViewById(R.id.etName)).setText(title);
        ((EditText) activity.findViewById(R.id.etWxId)).setText("wx_" + title);
        ((EditText) activity.findViewById(R.id.etDetail)).setText(title + "的介绍");
    }

    /**
     * The gallery hands back a picture.
     */
    private static void pickPicture(PostCardActivity_ activity) {
        Bitmap bitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        activity.onActivityResult(PostCardActivity.REQUEST_PICK_PIC, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void aPersonalCardIsPostedWithItsPictureAndShowsInMyCards() throws Exception {
        final PostCardActivity_ activity = open("personal", 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llGenderLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llCategoryLayout).getVisibility());
        fill(activity, "我的名片");
        pickPicture(activity);
        activity.findViewById(R.id.btnPost).performClick();
        AppHost.waitFor(() -> activity.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject card = server.cards.get(0);
        assertEquals(AppHost.IMEI, card.get("imei").getAsString());
        String key = card.get("card_id").getAsString();
        assertEquals("http://api.service.example/card/pic/" + key, card.get("card_url").getAsString());
        assertTrue(server.files.get(key).length > 0);

        MyCardActivity_ myCards = Robolectric.buildActivity(MyCardActivity_.class).setup().get();
        final ListView personal = myCards.getSupportFragmentManager().getFragments().get(MyTabAdapter.CARD_TAB)
                .getView().findViewById(R.id.lmListView);
        AppHost.waitFor(() -> personal.getCount() == 1);
        assertEquals("我的名片", ((CardInfo) personal.getItemAtPosition(0)).title);

        server.cards.clear();
        ((MyCardFragment) myCards.getSupportFragmentManager().getFragments().get(MyTabAdapter.CARD_TAB)).loadCards(true);
        AppHost.waitFor(() -> personal.getCount() == 0);

        // leaving the screen while its lists load
        AppHost.whileUnanswered(() -> Robolectric.buildActivity(MyCardActivity_.class).setup().pause().stop().destroy());
        AppHost.waitForLoads(myCards);
    }

    @Test
    public void aGroupCardShowsTheGroupBlocksAndAnEditLoadsAndSavesTheCard() throws Exception {
        final PostCardActivity_ post = open("group", 0);
        AppHost.waitFor(() -> ((Spinner) post.findViewById(R.id.spinnerCategory)).getCount() == 4);
        assertEquals(View.GONE, post.findViewById(R.id.llGenderLayout).getVisibility());
        assertEquals(View.VISIBLE, post.findViewById(R.id.llGroupLayout).getVisibility());
        fill(post, "交友群");
        pickPicture(post);
        post.findViewById(R.id.btnPost).performClick();
        AppHost.waitFor(() -> post.isFinishing());

        long id = server.cards.get(0).get("id").getAsLong();
        final PostCardActivity_ edit = open("group", id);
        AppHost.waitFor(() -> "交友群".equals(((EditText) edit.findViewById(R.id.etName)).getText().toString()));
        ((EditText) edit.findViewById(R.id.etName)).setText("交友二群");
        edit.findViewById(R.id.btnPost).performClick();
        AppHost.waitFor(() -> edit.isFinishing());

        assertEquals(1, server.cards.size());
        assertEquals("交友二群", server.cards.get(0).get("title").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void aFailedUploadSendsNoCard() throws Exception {
        PostCardActivity_ activity = open("personal", 0);
        fill(activity, "我的名片");
        activity.uploadKey = "card/x.jpg";
        activity.onUploadResult(new UploadResultEvent("card/x.jpg",
                new ResponseInfo(ResponseInfo.NetworkError, "", "", "", "", "", "", 80, 0, 0, "network error")));
        AppHost.settle(300);

        assertEquals("上传图片失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.cards.size());
    }

    @Test
    public void aPostWithoutPictureOrTitleIsRefused() throws Exception {
        PostCardActivity_ activity = open("personal", 0);
        activity.findViewById(R.id.btnPost).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        fill(activity, "我的名片");
        activity.findViewById(R.id.btnPost).performClick();
        assertEquals("请选择二维码图片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.cards.size());
    }
}
