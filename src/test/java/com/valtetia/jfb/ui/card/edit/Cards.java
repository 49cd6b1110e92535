package com.valtetia.jfb.ui.card.edit;

import com.valtetia.jfb.beans.card.PostCardRequest;
import com.valtetia.jfb.request.PostCardHttpHandler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * Cards put on the API server stand-in through the app's own PostCardHttpHandler.
 */
public class Cards {

    /**
     * The handler as the post screen has it injected.
     */
    public static PostCardHttpHandler handler() {
        return Robolectric.buildActivity(PostCardActivity_.class, PostCardActivity_
                .intent(RuntimeEnvironment.getApplication()).putExtraType("personal").get())
                .create().get().postCardHttpHandler;
    }

    public static PostCardRequest post(String type, String title, int province, int city, int genderOrCategory, String imei) {
        PostCardRequest card = new PostCardRequest();
        card.type = type;
        card.title = title;
        card.descr = title + "的介绍";
        card.wx_id = "wx_" + title;
        card.province = province;
        card.city = city;
        if ("personal".equals(type)) {
            card.gender = genderOrCategory;
        } else {
            card.category_id = genderOrCategory;
        }
        card.imei = imei;
        card.card_url = "http://api.service.example/img/banner1.png";
        assertEquals(1, handler().addCard(card));
        return card;
    }
}
