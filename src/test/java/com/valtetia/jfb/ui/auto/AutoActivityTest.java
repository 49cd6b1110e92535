package com.valtetia.jfb.ui.auto;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AutoActivityTest {

    private OtherPref_ otherPref;

    @Before
    public void activatedWithTheServiceOn() throws Exception {
        AppHost.server();
        AppHost.device();
        AppHost.enableAccessibilityService();
        new AccountPref_(RuntimeEnvironment.getApplication()).getActivateState().put(1);
        otherPref = new OtherPref_(RuntimeEnvironment.getApplication());
    }

    private static AutoActivity_ open() {
        Intent intent = AutoActivity_.intent(RuntimeEnvironment.getApplication()).needActivate(1).title("自动加好友").get();
        return Robolectric.buildActivity(AutoActivity_.class, intent).setup().get();
    }

    private static String text(AutoActivity_ activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theSettingsSurviveARestartOfTheScreen() {
        AutoActivity_ activity = open();
        ((RadioButton) activity.findViewById(R.id.rbMode3)).setChecked(true);
        ((EditText) activity.findViewById(R.id.etTime)).setText("5");
        activity.findViewById(R.id.btnTimeSave).performClick();
        activity.findViewById(R.id.cbConfine).performClick();
        ((EditText) activity.findViewById(R.id.etConfineCount)).setText("3");
        activity.findViewById(R.id.btnConfineCountSave).performClick();
        ((EditText) activity.findViewById(R.id.etVerifyContent)).setText("你好，交个朋友");
        activity.findViewById(R.id.btnSave).performClick();

        ((EditText) activity.findViewById(R.id.etTime)).setText("12345678901");
        activity.findViewById(R.id.btnTimeSave).performClick();
        assertEquals("请输入数字", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etConfineCount)).setText("12345678901");
        activity.findViewById(R.id.btnConfineCountSave).performClick();
        assertEquals("请输入个数大于0", ShadowToast.getTextOfLatestToast());

        AutoActivity_ again = open();
        assertTrue(((RadioButton) again.findViewById(R.id.rbMode3)).isChecked());
        assertEquals("5", text(again, R.id.etTime));
        assertEquals("3", text(again, R.id.etConfineCount));
        assertEquals("你好，交个朋友", text(again, R.id.etVerifyContent));
    }

    @Test
    public void eachClearEmptiesItsRecordAfterConfirmation() throws Exception {
        otherPref.getMobileMember().put(new HashSet<>(Collections.singleton("张三")));
        otherPref.getGroupMember().put(new HashSet<>(Collections.singleton("李四")));
        otherPref.getNearbyMember().put(new HashSet<>(Collections.singleton("王五")));
        AutoActivity_ activity = open();
        for (int button : new int[] {R.id.btnCleanMobile, R.id.btnClean, R.id.btnCleanNearby}) {
            activity.findViewById(button).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.settle(50);
        }
        assertTrue(otherPref.getMobileMember().get().isEmpty());
        assertTrue(otherPref.getGroupMember().get().isEmpty());
        assertTrue(otherPref.getNearbyMember().get().isEmpty());
    }

    @Test
    public void startTurnsAutoAddOnAndEveryOtherFlowOff() {
        otherPref.isSendCardEnable().put(true);
        otherPref.isAutoSearchService().put(true);
        AutoActivity_ activity = open();
        activity.findViewById(R.id.btnStartService).performClick();

        assertTrue(otherPref.isAutoAddService().get());
        assertFalse(otherPref.isSendCardEnable().get());
        assertFalse(otherPref.isAutoSearchService().get());

        activity.findViewById(R.id.btnStartService).performClick();
        assertFalse(otherPref.isAutoAddService().get());
    }

    @Test
    public void reachingTheLimitStopsAutoAddOnlyWhileTheLimitIsOn() throws Exception {
        otherPref.isAutoAddService().put(true);
        otherPref.getConfineCount().put(3);
        otherPref.getCurrentAddNumber().put(3);
        open();
        AppHost.settle(50);
        assertFalse(AppHost.dialogTexts().contains("自动停止加人"));
        assertTrue(otherPref.isAutoAddService().get());

        otherPref.isAddConfine().put(true);
        open();
        AppHost.settle(50);

        assertTrue(AppHost.dialogTexts().contains("自动停止加人"));
        assertFalse(otherPref.isAutoAddService().get());
        assertEquals(0, (int) otherPref.getCurrentAddNumber().get());
    }
}
