package com.valtetia.jfb.ui.add;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valtetia.jfb.AppHost;
import com.valtetia.jfb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {

    private AddFriendActivity_ activity;

    @Before
    public void open() throws Exception {
        AppHost.server();
        AppHost.device();
        activity = Robolectric.buildActivity(AddFriendActivity_.class).setup().get();
        AppHost.waitFor(() -> ((ViewGroup) activity.findViewById(R.id.flLayoutCity)).getChildCount() > 0);
    }

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    private static void contact(String name) {
        ContentValues values = new ContentValues();
        values.put("display_name", name);
        resolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
    }

    private static List<String> contactNames() {
        List<String> names = new ArrayList<>();
        Cursor cursor = resolver().query(ContactsContract.RawContacts.CONTENT_URI, new String[] {"display_name"}, null, null, null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    private static int background(TextView tab) {
        return ((ColorDrawable) tab.getBackground()).getColor();
    }

    @Test
    public void theTabsShowProvincesAndCitiesWithTheSelectedOneMarked() throws Exception {
        ViewGroup provinces = activity.findViewById(R.id.flLayoutTag);
        final ViewGroup cities = activity.findViewById(R.id.flLayoutCity);
        assertEquals("[北京, 上海, 广东, 浙江]", AppHost.texts(provinces).toString());
        assertEquals(activity.getResources().getColor(R.color.wf_base_color), background((TextView) provinces.getChildAt(0)));
        assertEquals(activity.getResources().getColor(R.color.wf_white), ((TextView) provinces.getChildAt(0)).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.wf_white), background((TextView) provinces.getChildAt(1)));

        provinces.getChildAt(2).performClick();
        AppHost.waitFor(() -> "[广州, 深圳, 佛山]".equals(AppHost.texts(cities).toString()));
        cities.getChildAt(1).performClick();
        AppHost.settle(50);
        assertEquals(activity.getResources().getColor(R.color.wf_base_color), background((TextView) cities.getChildAt(1)));
    }

    @Test
    public void theImportAnswersAsForADeviceNotActivatedOrBlamesTheNetwork() throws Exception {
        ((EditText) activity.findViewById(R.id.etInputNum)).setText("");
        activity.findViewById(R.id.btnGeneral).performClick();
        assertEquals("请输入数量小于1000", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.etInputNum)).setText("100");
        activity.findViewById(R.id.btnGeneral).performClick();
        AppHost.waitFor(() -> activity.getString(R.string.wf_base_unactivated_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, contactNames().size());

        String port = System.getProperty("http.proxyPort");
        ServerSocket silent = AppHost.emptyAnswers();
        System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
        try {
            activity.findViewById(R.id.btnGeneral).performClick();
            AppHost.waitFor(() -> "请检查网络，加载数据失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("http.proxyPort", port);
            silent.close();
        }
    }

    @Test
    public void deleteRemovesEveryImportedContactAfterConfirmation() throws Exception {
        contact("wf_13800000001");
        contact("wf_13800000002");
        contact("张三");
        contact("wfa13800000003");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuDelete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> "成功清除".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("[张三, wfa13800000003]", contactNames().toString());
    }
}
