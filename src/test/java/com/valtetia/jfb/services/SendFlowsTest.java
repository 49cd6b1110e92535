package com.valtetia.jfb.services;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.valtetia.jfb.R;
import com.valtetia.jfb.stub.ShadowMessengerNode;
import com.valtetia.jfb.ui.forward.OneForwardActivity2_;
import com.valtetia.jfb.ui.qunfa.CreateGroupActivity_;
import com.valtetia.jfb.ui.qunfa.SendCardToContactActivity_;
import com.valtetia.jfb.ui.qunfa.SendMsgToContactActivity_;
import com.valtetia.jfb.ui.qunfa.SendMsgToGroupActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sending flows, create groups and moments, switched on from their screens behind the
 * activation check, with the service acting on the messenger stand-in's pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMessengerNode.class)
public class SendFlowsTest extends MessengerFlows {

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private SendCardToContactActivity_ cardScreen(int typeRadio, String title, String note) {
        SendCardToContactActivity_ screen = open(SendCardToContactActivity_.class,
                SendCardToContactActivity_.intent(app).needActivate(1).get());
        ((RadioButton) screen.findViewById(typeRadio)).setChecked(true);
        type(screen, R.id.titleEdit, title);
        type(screen, R.id.textEdit, note);
        return screen;
    }

    /**
     * In the chat, the card entry, the picker searched and its row, and the send dialog.
     */
    private void sendTheCardIn(String chat, int dialogs) {
        messenger.showChat(chat);
        messenger.showPicker("小王");
        messenger.showPicker("小王");
        for (int i = 0; i < dialogs; i++) {
            messenger.showSendDialog();
        }
    }

    @Test
    public void aCardGoesToEachContactInTurnWithYourNoteAndOnlyOnce() {
        SendCardToContactActivity_ screen = cardScreen(R.id.personalRadio, "小王", "推荐给你");
        type(screen, R.id.timeEdit, "2");
        screen.findViewById(R.id.btnSave).performClick();
        screen.findViewById(R.id.startButton).performClick();

        messenger.showList("张三", "李四");
        sendTheCardIn("张三", 2);
        messenger.showList("张三", "李四");
        assertEquals(4, messenger.clicked.size());
        idle(2);
        sendTheCardIn("李四", 2);
        messenger.showList("张三", "李四");
        idle(2);

        assertEquals("[row 张三, 名片, row 小王, 发送, row 李四, 名片, row 小王, 发送]", messenger.clicked.toString());
        assertEquals("[search:小王, note:推荐给你, search:小王, note:推荐给你]", messenger.pasted.toString());
        assertEquals(new HashSet<>(Arrays.asList("张三", "李四")), pref.getPushContactTitleList().get());
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_BACK),
                shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void theFavoriteHoldingYourKeywordIsSent() {
        cardScreen(R.id.favoriteRadio, "课程", "").findViewById(R.id.startButton).performClick();
        messenger.showList("张三");
        messenger.showChat("张三");
        messenger.showFavorites("旅行照片", "课程表");
        messenger.showSendDialog();

        assertEquals("[row 张三, 我的收藏, favorite 课程表, 发送]", messenger.clicked.toString());
        assertEquals(new HashSet<>(Arrays.asList("张三")), pref.getPushContactTitleList().get());
    }

    @Test
    public void yourTextGoesToEachContact() {
        SendMsgToContactActivity_ screen = open(SendMsgToContactActivity_.class,
                SendMsgToContactActivity_.intent(app).type(1).get());
        type(screen, R.id.remarkInput, "周末聚会");
        screen.findViewById(R.id.actionButton).performClick();
        for (String contact : new String[] {"张三", "李四"}) {
            messenger.showList("张三", "李四");
            messenger.showChat(contact);
        }

        assertEquals("[row 张三, 发送, row 李四, 发送]", messenger.clicked.toString());
        assertEquals("[input:周末聚会, input:周末聚会]", messenger.pasted.toString());
        assertEquals(new HashSet<>(Arrays.asList("张三", "李四")), pref.getContactTitleList().get());
    }

    private void groupScreen(int typeRadio, String content) {
        SendMsgToGroupActivity_ screen = open(SendMsgToGroupActivity_.class, SendMsgToGroupActivity_.intent(app).type(1).get());
        ((RadioButton) screen.findViewById(typeRadio)).setChecked(true);
        type(screen, R.id.contentInput, content);
        screen.findViewById(R.id.actionButton).performClick();
    }

    @Test
    public void theGroupTextGoesToEachGroupOnce() {
        groupScreen(R.id.typeRadio1, "大家好");
        for (String group : new String[] {"交友群", "同学群", null}) {
            messenger.showList("交友群", "同学群");
            if (group != null) {
                messenger.showChat(group);
            }
        }

        assertEquals("[row 交友群, 发送, row 同学群, 发送]", messenger.clicked.toString());
        assertEquals("[input:大家好, input:大家好]", messenger.pasted.toString());
        assertEquals("交友群\n同学群\n", pref.groupSentRecord().get());
    }

    @Test
    public void aCardGoesToAGroupWithNoNote() {
        pref.getMessageBorder().put("名片推送的留言");
        groupScreen(R.id.typeRadio3, "小王");
        messenger.showList("交友群");
        sendTheCardIn("交友群", 1);

        assertEquals("[row 交友群, 名片, row 小王, 发送]", messenger.clicked.toString());
        assertEquals("[search:小王]", messenger.pasted.toString());
        assertEquals("交友群\n", pref.groupSentRecord().get());
    }

    @Test
    public void aGroupOfTheUnusedContactsIsCreatedAndItsSwitchesTurnedOnOnceTheirRowsAreThere() {
        pref.getCreateQunMember().put(new HashSet<>(Arrays.asList("张三")));
        open(CreateGroupActivity_.class, CreateGroupActivity_.intent(app).setNeedActivate(1).get())
                .findViewById(R.id.btnStartService).performClick();
        messenger.showCreateGroupPicker("张三", "李四", "王五");
        messenger.showChatroomInfo(false);
        messenger.showChatroomInfo(true);
        messenger.changed();
        idle(1);
        messenger.showCreateGroupPicker("张三", "李四", "王五");

        assertEquals("[tick 李四, tick 王五, 确定, switch 保存到通讯录, switch 置顶聊天]", messenger.clicked.toString());
    }

    private OneForwardActivity2_ momentsScreen() {
        return open(OneForwardActivity2_.class, OneForwardActivity2_.intent(app).withNeedActivate(1).get());
    }

    @Test
    public void eachPostIsLikedOnce() {
        momentsScreen().findViewById(R.id.cbSelectSupport).performClick();
        messenger.showTimeline(false, "张三:今天天气好", "李四:新店开业");
        messenger.showTimeline(false, "张三:今天天气好", "李四:新店开业");

        assertEquals("[赞 张三, 赞 李四]", messenger.clicked.toString());
    }

    @Test
    public void eachPostIsCommentedWithYourText() {
        OneForwardActivity2_ screen = momentsScreen();
        type(screen, R.id.etCommentContent, "说得好");
        screen.findViewById(R.id.btnSave).performClick();
        screen.findViewById(R.id.cbSelectComment).performClick();
        for (int i = 0; i < 5; i++) {
            messenger.showTimeline(i % 2 == 1, "张三:今天天气好", "李四:新店开业");
        }

        assertEquals("[评论 张三, 发送, 评论 李四, 发送]", messenger.clicked.toString());
        assertEquals("[comment:说得好, comment:说得好]", messenger.pasted.toString());
    }

    @Test
    public void nothingHappensWithEveryFlowOff() {
        messenger.showSayHiPage();
        idle(2);
        messenger.showList("小王");
        messenger.showPicker("小王");
        messenger.showChatroomInfo(true);

        assertTrue(messenger.clicked.toString(), messenger.clicked.isEmpty());
        assertTrue(messenger.pasted.isEmpty());
    }
}
