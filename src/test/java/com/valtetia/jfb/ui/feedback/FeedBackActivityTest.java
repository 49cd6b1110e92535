package com.valtetia.jfb.ui.feedback;

import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.valtetia.jfb.AppHost;
import com.valtetia.jfb.R;
import com.valtetia.jfb.stub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private ApiServer server;
    private FeedBackActivity_ activity;

    @Before
    public void open() throws Exception {
        server = AppHost.server();
        AppHost.device();
        activity = Robolectric.buildActivity(FeedBackActivity_.class).setup().get();
    }

    private void submit(String content, String contact) {
        ((EditText) activity.findViewById(R.id.etContent)).setText(content);
        ((EditText) activity.findViewById(R.id.etContactInfo)).setText(contact);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuCommit));
    }

    @Test
    public void aComplaintReachesTheServerAndTheScreenCloses() throws Exception {
        int before = server.feedbacks.size();
        ((RadioButton) activity.findViewById(R.id.rbComplaint)).setChecked(true);
        submit("加人太慢", "qq 10001");
        AppHost.waitFor(() -> activity.isFinishing());

        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = server.feedbacks.get(before);
        assertEquals("加人太慢", sent.get("content").getAsString());
        assertEquals("qq 10001", sent.get("contact").getAsString());
        assertEquals(2, sent.get("feedback_type").getAsInt());
    }

    @Test
    public void emptyContentOrContactIsRefused() {
        submit("", "qq 10001");
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());

        submit("加人太慢", "");
        assertEquals("请输入联系方式！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoAnswerTheNetworkIsBlamed() throws Exception {
        String port = System.getProperty("http.proxyPort");
        ServerSocket silent = AppHost.emptyAnswers();
        System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
        try {
            submit("加人太慢", "qq 10001");
            AppHost.waitFor(() -> "请检查网络是否正常".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(!activity.isFinishing());
        } finally {
            System.setProperty("http.proxyPort", port);
            silent.close();
        }
    }
}
