package com.valtetia.jfb.ui.base;

import android.content.Intent;
import android.widget.GridView;

import com.valtetia.jfb.AppHost;
import com.valtetia.jfb.R;
import com.valtetia.jfb.beans.MenuData;
import com.valtetia.jfb.ui.MainActivity_;
import com.valtetia.jfb.ui.accurate.AccurateActivity_;
import com.valtetia.jfb.ui.add.AddFriendActivity_;
import com.valtetia.jfb.ui.auto.AutoActivity_;
import com.valtetia.jfb.ui.auto.SearchActivity_;
import com.valtetia.jfb.ui.card.group.GroupActivity_;
import com.valtetia.jfb.ui.card.person.PersonActivity_;
import com.valtetia.jfb.ui.forward.OneForwardActivity2_;
import com.valtetia.jfb.ui.qunfa.CreateGroupActivity_;
import com.valtetia.jfb.ui.qunfa.MassSendSelectContactActivity_;
import com.valtetia.jfb.ui.qunfa.SendCardToContactActivity_;
import com.valtetia.jfb.ui.qunfa.SendMsgToContactActivity_;
import com.valtetia.jfb.ui.qunfa.SendMsgToGroupActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    private static final Class<?>[] SCREENS = {
            PersonActivity_.class, GroupActivity_.class, AddFriendActivity_.class, AccurateActivity_.class,
            AutoActivity_.class, SearchActivity_.class, OneForwardActivity2_.class,
            MassSendSelectContactActivity_.class, SendMsgToContactActivity_.class, SendMsgToGroupActivity_.class,
            CreateGroupActivity_.class, SendCardToContactActivity_.class};

    @Test
    public void eachMenuOpensItsScreenWithTheMenusExtras() throws Exception {
        AppHost.server();
        AppHost.device();
        final MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        final GridView grid = activity.findViewById(R.id.gvGridView);
        AppHost.waitFor(() -> grid.getCount() == 3 + 12);

        for (int i = 0; i < SCREENS.length; i++) {
            MenuData menu = (MenuData) grid.getItemAtPosition(3 + i);
            grid.performItemClick(null, 3 + i, 0);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(menu.title, SCREENS[i].getName(), started.getComponent().getClassName());
            if (i >= 2) {
                assertEquals(menu.title, menu.help_url, started.getStringExtra("extraHelpUrl"));
            }
            if (i >= 4) {
                assertEquals(menu.title, menu.title, started.getStringExtra("extraTitle"));
                assertEquals(menu.title, menu.is_need_activiate, started.getIntExtra("extraNeeActivate", -1));
            }
            if (i >= 6) {
                assertEquals(menu.title, menu.dialog_msg_tip, started.getStringExtra("extraMsg"));
            }
        }
        AppHost.waitForLoads(activity);
    }

    @Test
    public void aBannerOpensItsScreenOrTheBrowserAndAnUnknownLinkNothing() throws Exception {
        AppHost.server();
        AppHost.device();
        final MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        AppHost.waitForLoads(activity);

        activity.findViewById(R.id.banner).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://help.app.example/help.html", browser.getDataString());

        // the banner turns to the next after its delay of 3 s
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        activity.findViewById(R.id.banner).performClick();
        assertEquals(PersonActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AppHost.waitForLoads(activity);

        new OpenLinkHelper(activity).openLink("jfb://unknown", "", "", "", 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
