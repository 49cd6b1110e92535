package com.valtetia.jfb.services;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valtetia.jfb.AppHost;
import com.valtetia.jfb.MyApp;
import com.valtetia.jfb.R;
import com.valtetia.jfb.database.WxLib;
import com.valtetia.jfb.database.WxLibDao;
import com.valtetia.jfb.stub.ShadowMessengerNode;
import com.valtetia.jfb.ui.auto.AutoActivity_;
import com.valtetia.jfb.ui.auto.SearchActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Auto add and search add, switched on from their screens behind the activation check, with the
 * service acting on the messenger stand-in's pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMessengerNode.class)
public class AddFlowsTest extends MessengerFlows {

    private AutoActivity_ autoAdd(int modeRadio, String greeting) {
        Intent intent = AutoActivity_.intent(app).needActivate(1).get();
        AutoActivity_ screen = Robolectric.buildActivity(AutoActivity_.class, intent).setup().get();
        ((RadioButton) screen.findViewById(modeRadio)).setChecked(true);
        screen.findViewById(R.id.cbConfine).performClick();
        type(screen, R.id.etConfineCount, "2");
        screen.findViewById(R.id.btnConfineCountSave).performClick();
        type(screen, R.id.etVerifyContent, greeting);
        screen.findViewById(R.id.btnSave).performClick();
        screen.findViewById(R.id.btnStartService).performClick();
        assertTrue(pref.isAutoAddService().get());
        return screen;
    }

    /**
     * The person is tapped on the list, added on their page and greeted after the interval; each
     * page sends two events.
     */
    private void add(String person, String addButton, String... list) {
        messenger.showList(list);
        messenger.changed();
        messenger.showPerson(person, addButton);
        messenger.changed();
        messenger.showSayHiPage();
        messenger.changed();
        idle(1);
    }

    @Test
    public void autoAddFromContactsAddsOnePersonAtATimeAndStopsAtTheLimit() throws Exception {
        autoAdd(R.id.rbMode2, "");
        add("张三", "添加到通讯录", "张三", "李四", "王五");
        add("李四", "添加到通讯录", "张三", "李四", "王五");
        messenger.showList("张三", "李四", "王五");

        assertEquals("[row 张三, 添加到通讯录, 发送, row 李四, 添加到通讯录, 发送]", messenger.clicked.toString());
        assertEquals(new HashSet<>(Arrays.asList("张三", "李四")), pref.getMobileMember().get());
        Intent limit = shadowOf(service).getNextStartedActivity();
        Robolectric.buildActivity(AutoActivity_.class, limit).setup();
        AppHost.settle(50);
        assertTrue(AppHost.dialogTexts().contains("自动停止加人"));
        assertFalse(pref.isAutoAddService().get());
    }

    @Test
    public void leavingTheSayHiPageInItsIntervalSendsNothingAndTheNextPersonWaitsTheirOwn() {
        AutoActivity_ screen = autoAdd(R.id.rbMode4, "你好");
        type(screen, R.id.etTime, "3");
        screen.findViewById(R.id.btnTimeSave).performClick();
        messenger.showList("小美", "小丽");
        messenger.showPerson("小美", "打招呼");
        messenger.showSayHiPage();
        idle(1);
        messenger.showList("小美", "小丽");
        messenger.showPerson("小丽", "打招呼");
        messenger.showSayHiPage();
        idle(2);
        assertEquals("[row 小美, 打招呼, row 小丽, 打招呼]", messenger.clicked.toString());
        idle(1);

        assertEquals("[row 小美, 打招呼, row 小丽, 打招呼, 发送]", messenger.clicked.toString());
        assertEquals(1, (int) pref.getCurrentAddNumber().get());
    }

    @Test
    public void groupMembersAlreadyAddedAreNotTappedAgain() {
        pref.getGroupMember().put(new HashSet<>(Arrays.asList("王五")));
        autoAdd(R.id.rbMode3, "");
        add("赵六", "添加到通讯录", "王五", "赵六", "孙七");
        add("孙七", "添加到通讯录", "王五", "赵六", "孙七");
        messenger.showList("王五", "赵六", "孙七");

        assertEquals("[row 赵六, 添加到通讯录, 发送, row 孙七, 添加到通讯录, 发送]", messenger.clicked.toString());
        assertEquals(new HashSet<>(Arrays.asList("王五", "赵六", "孙七")), pref.getGroupMember().get());
    }

    @Test
    public void peopleNearbyAreEachGreetedWithYourText() {
        autoAdd(R.id.rbMode4, "你好，交个朋友");
        add("小美", "打招呼", "小美", "小丽");
        add("小丽", "打招呼", "小美", "小丽");

        assertEquals("[row 小美, 打招呼, 发送, row 小丽, 打招呼, 发送]", messenger.clicked.toString());
        assertEquals("[greeting:你好，交个朋友, greeting:你好，交个朋友]", messenger.pasted.toString());
        assertEquals(new HashSet<>(Arrays.asList("小美", "小丽")), pref.getNearbyMember().get());
    }

    private SearchActivity_ searchScreen() {
        Intent intent = SearchActivity_.intent(app).needActivate(1).get();
        return Robolectric.buildActivity(SearchActivity_.class, intent).setup().get();
    }

    @Test
    public void searchAddSearchesTheOldestIdsOfTheLibraryItsIntervalApart() throws Exception {
        WxLibDao library = ((MyApp) app).getObjectGraph().get(WxLibDao.class);
        for (int i = 3; i >= 1; i--) {
            WxLib lib = new WxLib();
            lib.setWx_id("wxid_" + i);
            lib.setCreated_time((long) i);
            library.insert(lib);
        }
        SearchActivity_ screen = searchScreen();
        type(screen, R.id.etTime, "3");
        screen.findViewById(R.id.btnSave).performClick();
        screen.findViewById(R.id.btnStartService).performClick();

        messenger.showSearch(null);
        messenger.showPerson("wxid_1", "添加到通讯录");
        messenger.showSayHiPage();
        idle(1);
        messenger.showSearch(null);
        assertEquals("[search:wxid_1]", messenger.pasted.toString());
        idle(2);
        messenger.showPerson("wxid_2", "添加到通讯录");
        messenger.showSayHiPage();
        idle(1);

        assertEquals("[search:wxid_1, search:wxid_2]", messenger.pasted.toString());
        assertEquals("[添加到通讯录, 发送, 添加到通讯录, 发送]", messenger.clicked.toString());
        final SearchActivity_ again = searchScreen();
        AppHost.waitFor(() -> "1".equals(((TextView) again.findViewById(R.id.tvWxIdCount)).getText().toString()));
    }

    @Test
    public void tooFrequentPausesSearchAddAndTheSearchScreenSaysSo() throws Exception {
        searchScreen().findViewById(R.id.btnStartService).performClick();
        messenger.showSearch("操作过于频繁，请稍后重试");

        assertFalse(pref.isAutoSearchService().get());
        assertTrue(messenger.pasted.isEmpty());
        Intent front = shadowOf(service).getNextStartedActivity();
        assertEquals(SearchActivity_.class.getName(), front.getComponent().getClassName());
        Robolectric.buildActivity(SearchActivity_.class, front).setup();
        AppHost.settle(50);
        assertTrue(AppHost.dialogTexts().toString().contains("操作过于频繁"));
    }
}
