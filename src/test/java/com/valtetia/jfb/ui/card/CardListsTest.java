package com.valtetia.jfb.ui.card;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.pulltorefresh.loadmore.LoadMoreListView;
import com.valtetia.jfb.AppHost;
import com.valtetia.jfb.R;
import com.valtetia.jfb.beans.card.CardInfo;
import com.valtetia.jfb.ui.card.detail.CardDetailActivity_;
import com.valtetia.jfb.ui.card.edit.Cards;
import com.valtetia.jfb.ui.card.edit.PostCardActivity_;
import com.valtetia.jfb.ui.card.filter.FilterActivity;
import com.valtetia.jfb.ui.card.filter.FilterActivity_;
import com.valtetia.jfb.ui.card.group.GroupActivity;
import com.valtetia.jfb.ui.card.group.GroupActivity_;
import com.valtetia.jfb.ui.card.person.PersonActivity;
import com.valtetia.jfb.ui.card.person.PersonActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardListsTest {

    @Before
    public void cards() throws Exception {
        AppHost.server().cards.clear();
        AppHost.device();
        Cards.post("personal", "深圳小王", 44, 4403, 1, "other-1");
        Cards.post("personal", "杭州小李", 33, 3301, 2, "other-2");
        Cards.post("group", "深圳交友群", 44, 4403, 1, "other-1");
        Cards.post("group", "北京行业群", 11, 1101, 2, "other-3");
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.lmListView);
    }

    private static String title(ListView list, int position) {
        return ((CardInfo) list.getAdapter().getItem(position)).title;
    }

    private static Intent filter(int province, int city, int genderOrCategory, String keyword) {
        Intent result = new Intent();
        result.putExtra(FilterActivity.EXTRA_PROVINCE_CODE, province);
        result.putExtra(FilterActivity.EXTRA_CITY_CODE, city);
        result.putExtra(FilterActivity.EXTRA_GENDER, genderOrCategory);
        result.putExtra(FilterActivity.EXTRA_CATEGORY_ID, genderOrCategory);
        result.putExtra(FilterActivity.EXTRA_KEY_WORD, keyword);
        return result;
    }

    @Test
    public void thePersonListShowsPersonalCardsAndARowOpensTheDetailWithTheList() throws Exception {
        AppHost.server().cards.get(1).addProperty("card_url", "");
        final PersonActivity_ activity = Robolectric.buildActivity(PersonActivity_.class).setup().get();
        AppHost.waitFor(() -> list(activity).getCount() == 2);
        assertEquals("杭州小李", title(list(activity), 0));

        AppHost.settle(100);
        list(activity).getChildAt(1).findViewById(R.id.llItem).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("personal", detail.getStringExtra(CardDetailActivity_.EXTRA_TYPE));
        assertEquals(((CardInfo) list(activity).getAdapter().getItem(1)).id, detail.getLongExtra(CardDetailActivity_.EXTRA_ID, 0));
        assertEquals(2, ((ArrayList<?>) detail.getSerializableExtra(CardDetailActivity_.EXTRA_CARD_INFO_LIST)).size());

        // a row recycled for the card with no picture drops the picture it showed
        final View row = list(activity).getAdapter().getView(1, null, list(activity));
        AppHost.waitFor(() -> ((ImageView) row.findViewById(R.id.ivAvatar)).getDrawable() != null);
        list(activity).getAdapter().getView(0, row, list(activity));
        assertNull(((ImageView) row.findViewById(R.id.ivAvatar)).getDrawable());
        AppHost.waitForLoads(activity);
    }

    @Test
    public void eachListSendsItsFilterAndAFilterWithNoMatchShowsNothing() throws Exception {
        final PersonActivity_ person = Robolectric.buildActivity(PersonActivity_.class).setup().get();
        AppHost.waitFor(() -> list(person).getCount() == 2);
        person.onActivityResult(PersonActivity.REQUEST_SEARCH, Activity.RESULT_OK, filter(44, 4403, 1, ""));
        AppHost.waitFor(() -> list(person).getCount() == 1);
        assertEquals("深圳小王", title(list(person), 0));

        final GroupActivity_ group = Robolectric.buildActivity(GroupActivity_.class).setup().get();
        AppHost.waitFor(() -> list(group).getCount() == 2);
        group.onActivityResult(GroupActivity.REQUEST_FILTER, Activity.RESULT_OK, filter(0, 0, 2, "行业"));
        AppHost.waitFor(() -> list(group).getCount() == 1);
        assertEquals("北京行业群", title(list(group), 0));
        Cards.post("group", "读书会", 11, 1101, 2, "other-4");
        Cards.post("group", "读书&写作群", 11, 1101, 2, "other-5");
        group.onActivityResult(GroupActivity.REQUEST_FILTER, Activity.RESULT_OK, filter(0, 0, -1, "读书&写作"));
        AppHost.waitFor(() -> list(group).getCount() == 1 && "读书&写作群".equals(title(list(group), 0)));

        group.onActivityResult(GroupActivity.REQUEST_FILTER, Activity.RESULT_OK, filter(0, 0, -1, "没有这个群"));
        AppHost.waitFor(() -> list(group).getCount() == 0);
        AppHost.waitForLoads(person, group);
    }

    @Test
    public void loadingMoreStopsWhenTheListHasAll() throws Exception {
        for (int i = 0; i < 11; i++) {
            Cards.post("personal", "名片" + i, 31, 3101, 1, "other-4");
        }
        final PersonActivity_ activity = Robolectric.buildActivity(PersonActivity_.class).setup().get();
        AppHost.waitFor(() -> list(activity).getCount() == 10);
        Field hasMore = LoadMoreListView.class.getDeclaredField("hasMore");
        hasMore.setAccessible(true);
        assertTrue((Boolean) hasMore.get(list(activity)));

        activity.loadCards(false);
        AppHost.waitFor(() -> list(activity).getCount() == 13);
        assertFalse((Boolean) hasMore.get(list(activity)));
        AppHost.waitForLoads(activity);
    }

    @Test
    public void theMenusOpenThePostScreenAndTheFilterWithTheCurrentFilter() throws Exception {
        GroupActivity_ activity = Robolectric.buildActivity(GroupActivity_.class).setup().get();
        activity.keyword = "交友";
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuPost));
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostCardActivity_.class.getName(), post.getComponent().getClassName());
        assertEquals("group", post.getStringExtra(PostCardActivity_.EXTRA_TYPE));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuSearch));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilterActivity_.class.getName(), search.getComponent().getClassName());
        assertEquals("交友", search.getStringExtra(FilterActivity_.EXTRA_KEYWORD));
        assertEquals(-1, search.getIntExtra(FilterActivity_.EXTRA_CATEGORY_ID2, 0));
        AppHost.waitForLoads(activity);
    }
}
