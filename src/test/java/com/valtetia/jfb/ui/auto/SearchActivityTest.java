package com.valtetia.jfb.ui.auto;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.valtetia.jfb.AppHost;
import com.valtetia.jfb.R;
import com.valtetia.jfb.database.WxLib;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.ui.locallib.ImportActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private OtherPref_ otherPref;

    @Before
    public void host() throws Exception {
        AppHost.server();
        AppHost.device();
        otherPref = new OtherPref_(RuntimeEnvironment.getApplication());
    }

    private SearchActivity_ open() {
        Intent intent = SearchActivity_.intent(RuntimeEnvironment.getApplication()).needActivate(1).title("搜索添加").get();
        return Robolectric.buildActivity(SearchActivity_.class, intent).setup().get();
    }

    private static String count(SearchActivity_ activity) {
        return ((TextView) activity.findViewById(R.id.tvWxIdCount)).getText().toString();
    }

    @Test
    public void theScreenCountsTheLibrarySavesTheIntervalOpensTheImportAndClears() throws Exception {
        final SearchActivity_ activity = open();
        for (String id : new String[] {"wxid_1", "wxid_2", "wxid_3"}) {
            WxLib lib = new WxLib();
            lib.setWx_id(id);
            activity.wxLibDao.insert(lib);
        }
        activity.onResume();
        AppHost.waitFor(() -> "3".equals(count(activity)));

        ((EditText) activity.findViewById(R.id.etTime)).setText("");
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("请输入数字", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etTime)).setText("5");
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals(5, (int) otherPref.getSearchAddInterval().get());
        ((EditText) activity.findViewById(R.id.etTime)).setText("12345678901");
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("请输入数字", ShadowToast.getTextOfLatestToast());
        assertEquals(5, (int) otherPref.getSearchAddInterval().get());

        activity.findViewById(R.id.btnImport).performClick();
        assertEquals(ImportActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuClear));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> "清空完成!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", count(activity));
        assertEquals(0, activity.wxLibDao.count());
        AppHost.waitForLoads(activity);
    }

    @Test
    public void startAsksForActivationWhenTheMenuRequiresIt() throws Exception {
        SearchActivity_ activity = open();
        activity.findViewById(R.id.btnStartService).performClick();
        AppHost.settle(100);
        assertTrue(AppHost.dialogTexts().toString(), AppHost.dialogTexts().contains(activity.getString(R.string.wf_dialog_activate_title)));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(50);
        assertTrue(activity.isFinishing());
        assertFalse(otherPref.isAutoSearchService().get());
        AppHost.waitForLoads(activity);
    }

    @Test
    public void onceActivatedStartOpensTheSettingsOrTurnsItsFlowOnAndTheOthersOff() throws Exception {
        new AccountPref_(RuntimeEnvironment.getApplication()).getActivateState().put(1);
        SearchActivity_ activity = open();
        activity.findViewById(R.id.btnStartService).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        AppHost.enableAccessibilityService();
        otherPref.isAutoAddService().put(true);
        activity.onResume();
        activity.findViewById(R.id.btnStartService).performClick();
        assertTrue(otherPref.isAutoSearchService().get());
        assertFalse(otherPref.isAutoAddService().get());
        assertEquals(activity.getString(R.string.wf_accessible_off_text),
                ((TextView) activity.findViewById(R.id.btnStartService)).getText().toString());
        AppHost.waitForLoads(activity);
    }
}
