package com.valtetia.jfb.ui.tab;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.valtetia.jfb.AppHost;
import com.valtetia.jfb.R;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.ui.MainActivity_;
import com.valtetia.jfb.ui.my.MyCardActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    private MainActivity_ activity;
    private AccountPref_ accountPref;

    @Before
    public void startOnTheMineTab() throws Exception {
        AppHost.server();
        AppHost.device();
        activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        accountPref = new AccountPref_(activity);
        ((ViewPager) activity.findViewById(R.id.vpPager)).setCurrentItem(1);
        AppHost.waitForLoads(activity);
    }

    private String status() {
        return ((TextView) activity.findViewById(R.id.activateStatusView)).getText().toString();
    }

    @Test
    public void anEmptyCodeIsRefusedBeforeSending() {
        activity.findViewById(R.id.btnActivate).performClick();

        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCodeIsRefusedByTheServerAndTheStatusStaysNotActivated() throws Exception {
        ((EditText) activity.findViewById(R.id.codeInput)).setText("ABCD-1234");
        activity.findViewById(R.id.btnActivate).performClick();
        AppHost.waitFor(() -> "激活失败 -1".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(0, (int) accountPref.getActivateState().get());
        assertEquals("未激活", status());
    }

    @Test
    public void theCheckAtOpenClearsAStoredActivationTheServerDoesNotConfirm() throws Exception {
        accountPref.getActivateState().put(1);
        UserFragment fragment = (UserFragment) activity.getSupportFragmentManager().getFragments().get(1);
        fragment.loadNoticeInBackground();
        AppHost.waitFor(() -> accountPref.getActivateState().get() == 0);

        assertEquals("未激活", status());
    }

    @Test
    public void copyPutsTheDeviceIdOnTheClipboard() {
        activity.findViewById(R.id.btnCopy).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(AppHost.IMEI, clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpSettingsAndMyCardsOpenTheirScreens() {
        activity.findViewById(R.id.btnHelp).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("http://help.app.example/help.html", help.getDataString());

        activity.findViewById(R.id.btnAccessibility).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        activity.findViewById(R.id.btnMyCard).performClick();
        assertEquals(MyCardActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDoubleTapOnTheVersionShowsTheDiagnostics() throws Exception {
        activity.findViewById(R.id.versionView).performClick();
        activity.findViewById(R.id.versionView).performClick();
        AppHost.settle(100);

        String shown = AppHost.dialogTexts().toString();
        assertTrue(shown, shown.contains("渠道：jfb\n\n辅助服务\n"));
    }
}
