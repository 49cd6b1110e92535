package com.valtetia.jfb.ui.qunfa;

import android.content.DialogInterface;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.valtetia.jfb.AppHost;
import com.valtetia.jfb.R;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.prefs.OtherPref_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashSet;

import android.app.Activity;
import android.content.Intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QunfaScreensTest {

    private OtherPref_ otherPref;

    @Before
    public void activatedWithTheServiceOn() throws Exception {
        AppHost.server();
        AppHost.device();
        AppHost.enableAccessibilityService();
        new AccountPref_(RuntimeEnvironment.getApplication()).getActivateState().put(1);
        otherPref = new OtherPref_(RuntimeEnvironment.getApplication());
        otherPref.isAutoAddService().put(true);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static void confirm(Activity activity, int button) throws Exception {
        activity.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(50);
    }

    @Test
    public void sendToGroupsKeepsItsTypeContentTitleAndIntervalClearsAndToggles() throws Exception {
        Intent intent = SendMsgToGroupActivity_.intent(RuntimeEnvironment.getApplication()).title("群发到群").type(1).get();
        SendMsgToGroupActivity_ activity = open(SendMsgToGroupActivity_.class, intent);
        ((RadioButton) activity.findViewById(R.id.typeRadio3)).setChecked(true);
        type(activity, R.id.contentInput, "我的名片");
        type(activity, R.id.titleInput, "交友群");
        type(activity, R.id.intervalInput, "4");
        activity.findViewById(R.id.btnSave).performClick();
        type(activity, R.id.intervalInput, "12345678901");
        activity.findViewById(R.id.btnSave).performClick();

        SendMsgToGroupActivity_ again = open(SendMsgToGroupActivity_.class, intent);
        assertTrue(((RadioButton) again.findViewById(R.id.typeRadio3)).isChecked());
        assertEquals("我的名片", text(again, R.id.contentInput));
        assertEquals("交友群", text(again, R.id.titleInput));
        assertEquals("4", text(again, R.id.intervalInput));

        otherPref.groupSentRecord().put("交友群");
        confirm(again, R.id.btnClean);
        assertEquals("", otherPref.groupSentRecord().get());

        again.findViewById(R.id.actionButton).performClick();
        assertTrue(otherPref.isSendMsgToGroupEnable().get());
        assertFalse(otherPref.isAutoAddService().get());
    }

    @Test
    public void sendToContactsKeepsItsFieldsClearsBothRecordsAndToggles() throws Exception {
        Intent intent = SendMsgToContactActivity_.intent(RuntimeEnvironment.getApplication()).title("群发好友").type(1).get();
        SendMsgToContactActivity_ activity = open(SendMsgToContactActivity_.class, intent);
        type(activity, R.id.nameInput, "老同学");
        type(activity, R.id.remarkInput, "周末聚会");
        ((CheckBox) activity.findViewById(R.id.delayCheck)).setChecked(true);
        type(activity, R.id.intervalInput, "6");
        activity.findViewById(R.id.btnSave).performClick();
        type(activity, R.id.intervalInput, "12345678901");
        activity.findViewById(R.id.btnSave).performClick();

        SendMsgToContactActivity_ again = open(SendMsgToContactActivity_.class, intent);
        assertEquals("老同学", text(again, R.id.nameInput));
        assertEquals("周末聚会", text(again, R.id.remarkInput));
        assertTrue(((CheckBox) again.findViewById(R.id.delayCheck)).isChecked());
        assertEquals("6", text(again, R.id.intervalInput));

        otherPref.getContactTitleList().put(new HashSet<>(Collections.singleton("张三")));
        otherPref.getLabelTextList().put(new HashSet<>(Collections.singleton("同学")));
        confirm(again, R.id.btnClean);
        assertTrue(otherPref.getContactTitleList().get().isEmpty());
        assertTrue(otherPref.getLabelTextList().get().isEmpty());

        again.findViewById(R.id.actionButton).performClick();
        assertTrue(otherPref.isSendMsgToContactEnable().get());
        assertFalse(otherPref.isAutoAddService().get());
    }

    @Test
    public void sendACardKeepsItsModeTitleNoteAndIntervalClearsAndToggles() throws Exception {
        Intent intent = SendCardToContactActivity_.intent(RuntimeEnvironment.getApplication()).title("名片推送").needActivate(1).get();
        SendCardToContactActivity_ activity = open(SendCardToContactActivity_.class, intent);
        ((RadioButton) activity.findViewById(R.id.personalRadio)).setChecked(true);
        type(activity, R.id.titleEdit, "小王");
        type(activity, R.id.textEdit, "推荐给你");
        type(activity, R.id.timeEdit, "2");
        activity.findViewById(R.id.btnSave).performClick();
        type(activity, R.id.timeEdit, "12345678901");
        activity.findViewById(R.id.btnSave).performClick();

        SendCardToContactActivity_ again = open(SendCardToContactActivity_.class, intent);
        assertTrue(((RadioButton) again.findViewById(R.id.personalRadio)).isChecked());
        assertEquals("小王", text(again, R.id.titleEdit));
        assertEquals("推荐给你", otherPref.getMessageBorder().get());
        assertEquals("2", text(again, R.id.timeEdit));

        otherPref.getPushContactTitleList().put(new HashSet<>(Collections.singleton("张三")));
        confirm(again, R.id.btnClean);
        assertTrue(otherPref.getPushContactTitleList().get().isEmpty());

        again.findViewById(R.id.startButton).performClick();
        assertTrue(otherPref.isSendCardEnable().get());
        assertFalse(otherPref.isAutoAddService().get());
    }

    @Test
    public void createGroupsKeepsItsIntervalClearsItsMembersAndToggles() throws Exception {
        Intent intent = CreateGroupActivity_.intent(RuntimeEnvironment.getApplication()).setTitle("自动建群").setNeedActivate(1).get();
        CreateGroupActivity_ activity = open(CreateGroupActivity_.class, intent);
        type(activity, R.id.etTime, "8");
        activity.findViewById(R.id.btnSave).performClick();
        type(activity, R.id.etTime, "");
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("8", text(open(CreateGroupActivity_.class, intent), R.id.etTime));

        otherPref.getCreateQunMember().put(new HashSet<>(Collections.singleton("张三")));
        confirm(activity, R.id.btnClean);
        assertTrue(otherPref.getCreateQunMember().get().isEmpty());

        activity.findViewById(R.id.btnStartService).performClick();
        assertTrue(otherPref.isCreateQunEnable().get());
        assertFalse(otherPref.isAutoAddService().get());
    }

    @Test
    public void massSendOpensTheAccessibilitySettings() {
        Intent intent = MassSendSelectContactActivity_.intent(RuntimeEnvironment.getApplication()).setNeedActivate(1).get();
        MassSendSelectContactActivity_ activity = open(MassSendSelectContactActivity_.class, intent);
        activity.findViewById(R.id.btnStartService).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
