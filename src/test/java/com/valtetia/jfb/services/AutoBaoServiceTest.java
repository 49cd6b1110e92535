package com.valtetia.jfb.services;

import android.content.Intent;
import android.os.Looper;

import com.valtetia.jfb.AppHost;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.stub.MessengerStandIn;
import com.valtetia.jfb.stub.ShadowMessengerNode;
import com.valtetia.jfb.ui.auto.AutoActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMessengerNode.class)
public class AutoBaoServiceTest {

    private AutoBaoService service;
    private MessengerStandIn messenger;
    private OtherPref_ pref;

    /**
     * Behind the activation check: the device is activated and the flows are switched on by their
     * prefs, as the screens do then.
     */
    @Before
    public void activated() throws Exception {
        AppHost.server();
        AppHost.device();
        new AccountPref_(RuntimeEnvironment.getApplication()).getActivateState().put(1);
        pref = new OtherPref_(RuntimeEnvironment.getApplication());
        service = Robolectric.setupService(AutoBaoService.class);
        messenger = new MessengerStandIn(service);
    }

    @Test
    public void autoAddSaysHiAndStopsAtTheLimit() throws Exception {
        pref.isAutoAddService().put(true);
        pref.getOperateMode().put(2);
        pref.isAddConfine().put(true);
        pref.getConfineCount().put(1);
        pref.getCurrentAddNumber().put(0);
        messenger.showSayHiPage();
        assertTrue(messenger.clicked.isEmpty());
        // the send waits for the add interval
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("[发送]", messenger.clicked.toString());
        assertEquals(1, (int) pref.getCurrentAddNumber().get());
        Intent limit = shadowOf(service).getNextStartedActivity();
        assertEquals(AutoActivity_.class.getName(), limit.getComponent().getClassName());
        Robolectric.buildActivity(AutoActivity_.class, limit).setup();
        AppHost.settle(50);
        assertTrue(AppHost.dialogTexts().contains("自动停止加人"));
        assertFalse(pref.isAutoAddService().get());
    }

    @Test
    public void nothingHappensWithEveryFlowOff() {
        messenger.showSayHiPage();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        messenger.showPicker("小王");
        messenger.showChatroomInfo();

        assertTrue(messenger.clicked.toString(), messenger.clicked.isEmpty());
        assertTrue(messenger.pasted.isEmpty());
    }

    @Test
    public void aCardIsSentToItsTargetFoundBySearchWithTheNote() {
        pref.isSendCardEnable().put(true);
        pref.getPushMode().put(2);
        pref.getPrivateCardTitle().put("小王");
        pref.getMessageBorder().put("推荐给你");
        messenger.showPicker("张三", "小王");
        messenger.showPicker("小王");
        messenger.showSendDialog();
        messenger.showSendDialog();

        assertEquals("[search:小王, note:推荐给你]", messenger.pasted.toString());
        assertEquals("[row 小王, 发送]", messenger.clicked.toString());
        assertTrue(pref.getPushContactTitleList().get().contains("小王"));
    }

    @Test
    public void aTargetNotInTheListIsNotClicked() {
        pref.isSendCardEnable().put(true);
        pref.getPushMode().put(1);
        pref.getPublicCardTitle().put("加粉宝公众号");
        messenger.showPicker("张三");
        messenger.showPicker("张三", "李四");

        assertEquals("[search:加粉宝公众号]", messenger.pasted.toString());
        assertTrue(messenger.clicked.isEmpty());
    }

    @Test
    public void createGroupsTurnsOnTheGroupInfoPagesTwoSwitches() {
        pref.isCreateQunEnable().put(true);
        messenger.showChatroomInfo();

        assertEquals("[switch 保存到通讯录, switch 置顶聊天]", messenger.clicked.toString());
    }
}
