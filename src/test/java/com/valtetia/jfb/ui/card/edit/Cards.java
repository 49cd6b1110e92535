package com.valtetia.jfb.ui.card.edit;

import com.valtetia.jfb.MyApp;
import com.valtetia.jfb.beans.card.PostCardRequest;
import com.valtetia.jfb.request.PostCardHttpHandler;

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
        // not started, so the screen loads nothing
        PostCardActivity_ screen = new PostCardActivity_();
        ((MyApp) RuntimeEnvironment.getApplication()).getObjectGraph().plus(new PostCardActivityModule()).inject(screen);
        return screen.postCardHttpHandler;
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
