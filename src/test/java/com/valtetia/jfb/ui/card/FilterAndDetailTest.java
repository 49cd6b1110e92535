package com.valtetia.jfb.ui.card;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtetia.jfb.AppHost;
import com.valtetia.jfb.R;
import com.valtetia.jfb.beans.card.CardInfo;
import com.valtetia.jfb.ui.card.detail.CardDetailActivity_;
import com.valtetia.jfb.ui.card.edit.Cards;
import com.valtetia.jfb.ui.card.filter.FilterActivity;
import com.valtetia.jfb.ui.card.filter.FilterActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilterAndDetailTest {

    @Before
    public void host() throws Exception {
        AppHost.server().cards.clear();
        AppHost.device();
    }

    @Test
    public void theFilterOpensOnTheCurrentFilterAndReturnsTheChoiceOrTheDefaults() throws Exception {
        Intent intent = FilterActivity_.intent(RuntimeEnvironment.getApplication()).type("personal")
                .provinceCode(44).cityCode(4403).gender(1).keyWord("小").get();
        final FilterActivity_ activity = Robolectric.buildActivity(FilterActivity_.class, intent).setup().get();
        final Spinner cities = activity.findViewById(R.id.spinnerCity);
        AppHost.waitFor(() -> cities.getCount() == 4);
        // the first entry of each list means all
        assertEquals("全部", ((com.valtetia.jfb.beans.Province.Data) ((Spinner) activity.findViewById(R.id.spinnerProvince)).getItemAtPosition(0)).name);
        assertEquals(3, ((Spinner) activity.findViewById(R.id.spinnerProvince)).getSelectedItemPosition());
        assertEquals(2, cities.getSelectedItemPosition());
        assertTrue(((RadioButton) activity.findViewById(R.id.rbBoy)).isChecked());

        ((RadioButton) activity.findViewById(R.id.rbGirl)).setChecked(true);
        activity.findViewById(R.id.btnSearch).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(44, result.getIntExtra(FilterActivity.EXTRA_PROVINCE_CODE, -9));
        assertEquals(4403, result.getIntExtra(FilterActivity.EXTRA_CITY_CODE, -9));
        assertEquals(2, result.getIntExtra(FilterActivity.EXTRA_GENDER, -9));
        assertEquals("小", result.getStringExtra(FilterActivity.EXTRA_KEY_WORD));

        final FilterActivity_ again = Robolectric.buildActivity(FilterActivity_.class, intent).setup().get();
        again.findViewById(R.id.btnDefault).performClick();
        Intent defaults = shadowOf(again).getResultIntent();
        assertEquals(0, defaults.getIntExtra(FilterActivity.EXTRA_PROVINCE_CODE, -9));
        assertEquals(-1, defaults.getIntExtra(FilterActivity.EXTRA_GENDER, -9));
        assertEquals("", defaults.getStringExtra(FilterActivity.EXTRA_KEY_WORD));
        // its lists load after it answered; the reset may come before the codes are read, so the
        // cities shown are not known here
        AppHost.waitFor(() -> ((Spinner) again.findViewById(R.id.spinnerCity)).getCount() > 0);
    }

    @Test
    public void theDetailShowsEachCardOfTheListSavesThePictureAndShowsTheTip() throws Exception {
        Cards.post("personal", "深圳小王", 44, 4403, 1, "other-1");
        Cards.post("personal", "杭州小李", 33, 3301, 2, "other-2");
        ArrayList<CardInfo> list = new ArrayList<>();
        for (long id = 1; id <= 2; id++) {
            CardInfo info = new CardInfo();
            info.id = id;
            list.add(info);
        }
        Intent intent = CardDetailActivity_.intent(RuntimeEnvironment.getApplication())
                .withCardId(2).withType("personal").withCardInfoList(list).get();
        final CardDetailActivity_ activity = Robolectric.buildActivity(CardDetailActivity_.class, intent).setup().get();
        AppHost.waitFor(() -> "杭州小李".contentEquals(activity.getTitle()));
        List<String> texts = AppHost.texts(activity.findViewById(R.id.vpPager));
        assertTrue(texts.toString(), texts.contains("个人微信号  wx_杭州小李"));
        assertTrue(texts.contains("性别  女"));
        assertTrue(texts.contains("区域  浙江 杭州"));

        ((ViewPager) activity.findViewById(R.id.vpPager)).setCurrentItem(0);
        AppHost.waitFor(() -> "深圳小王".contentEquals(activity.getTitle()));

        AppHost.waitFor(() -> ImageLoader.getInstance().getDiskCache().get("http://api.service.example/img/banner1.png").exists());
        ((ViewPager) activity.findViewById(R.id.vpPager)).getChildAt(0).findViewById(R.id.btnSave).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuTip));
        assertTrue(AppHost.dialogTexts().contains(activity.getString(R.string.wf_dialog_card_detail_tip_msg)));
        AppHost.waitForLoads(activity);
    }
}
