package com.valtetia.jfb.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.TextView;

import com.valtetia.jfb.AppHost;
import com.valtetia.jfb.R;
import com.valtetia.jfb.beans.MenuData;
import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.stub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private ApiServer server;

    @Before
    public void host() throws Exception {
        server = AppHost.server();
        server.client.getAsJsonObject("update").addProperty("ver", 597);
        AppHost.device();
    }

    private MainActivity_ start() throws Exception {
        final MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        AppHost.waitFor(() -> ((GridView) activity.findViewById(R.id.gvGridView)).getCount() == 3 + 12);
        AppHost.waitForLoads(activity);
        return activity;
    }

    private static void acceptUpdate() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (AppHost.texts(dialog.getWindow().getDecorView()).contains("发现新版本")) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
    }

    @Test
    public void startShowsTheTabsTheBannerTheMenusAndTheMineTab() throws Exception {
        MainActivity_ activity = start();

        List<String> texts = AppHost.texts(activity.findViewById(R.id.ptPagerTabStrip));
        assertEquals("[首页, 我的]", texts.toString());
        assertTrue(AppHost.texts(activity.findViewById(R.id.banner)).contains("加粉宝使用指南  1/3"));
        GridView grid = activity.findViewById(R.id.gvGridView);
        // the header row (3 cells), then the two built-in menus lead the server's
        assertEquals("人脉", ((MenuData) grid.getItemAtPosition(3)).title);
        assertEquals("找群", ((MenuData) grid.getItemAtPosition(4)).title);
        assertEquals("按地区加好友", ((MenuData) grid.getItemAtPosition(5)).title);
        assertEquals("名片推送", ((MenuData) grid.getItemAtPosition(14)).title);

        ((ViewPager) activity.findViewById(R.id.vpPager)).setCurrentItem(1);
        AppHost.settle(200);
        assertEquals(AppHost.IMEI, ((TextView) activity.findViewById(R.id.deviceInfoView)).getText().toString());
        assertEquals("v5.9.6", ((TextView) activity.findViewById(R.id.versionView)).getText().toString());
    }

    @Test
    public void theUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        final MainActivity_ activity = start();
        acceptUpdate();
        AppHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("PK placeholder apk"));
    }

    @Test
    public void anUpdateTheServerDoesNotHaveIsNotHandedToTheInstaller() throws Exception {
        String url = server.client.getAsJsonObject("update").get("url").getAsString();
        server.client.getAsJsonObject("update").addProperty("url", "http://api.service.example/img/none.apk");
        try {
            final MainActivity_ activity = start();
            acceptUpdate();
            AppHost.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        } finally {
            server.client.getAsJsonObject("update").addProperty("url", url);
        }
    }

    @Test
    public void theUpdateIsOfferedOnlyForANewerVersionAndTheAgreementUntilAccepted() throws Exception {
        start();
        assertTrue(AppHost.dialogTexts().contains("发现新版本"));
        assertTrue(AppHost.dialogTexts().contains("用户协议"));

        server.client.getAsJsonObject("update").addProperty("ver", 596);
        new com.valtetia.jfb.prefs.OtherPref_(RuntimeEnvironment.getApplication()).isProtocolAgree().put(true);
        ShadowDialog.reset();
        start();
        assertFalse(AppHost.dialogTexts().contains("发现新版本"));
        assertFalse(AppHost.dialogTexts().contains("用户协议"));
    }
}
