package com.valtetia.jfb;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ComponentName;
import android.view.accessibility.AccessibilityManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.ConnectionPool;
import com.valtetia.jfb.services.AutoBaoService;
import com.valtetia.jfb.stub.ContactsStandIn;
import com.valtetia.jfb.stub.ApiServer;

import org.androidannotations.api.BackgroundExecutor;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the app under Robolectric: the API server stand-in (one per JVM, the app
 * pointed at it by the proxy setting) and waiting for the app's background work.
 */
public class AppHost {

    private static ApiServer server;

    public static final String IMEI = "860000000000001";

    /**
     * The device: a phone with an IMEI that the app may read, its storage mounted and its contacts
     * kept by the stand-in.
     */
    public static void device() {
        Robolectric.buildContentProvider(ContactsStandIn.class).create(ContactsContract.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
    }

    public static synchronized ApiServer server() throws Exception {
        if (server == null) {
            server = new ApiServer(ApiServer.defaultDataDir());
            server.start(0);
        }
        return server;
    }

    /**
     * Runs the main looper, its clock and so its frames, until the condition holds (background
     * tasks post back to it).
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Runs the main looper until the app's background tasks (@Background, on the annotation
     * library's executor) have ended, what they handed to the main thread has run and no picture
     * is loading into the screens' views. A test that started screens ends so: a load still
     * running would land in the next test's setup.
     */
    public static void waitForLoads(final Activity... screens) throws Exception {
        final ThreadPoolExecutor tasks = (ThreadPoolExecutor) BackgroundExecutor.DEFAULT_EXECUTOR;
        waitFor(() -> {
            boolean done = tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty()
                    && shadowOf(Looper.getMainLooper()).isIdle();
            for (Activity screen : screens) {
                done = done && !loadingPicture(screen.getWindow().getDecorView());
            }
            return done;
        });
    }

    private static boolean loadingPicture(View view) {
        if (view instanceof ImageView) {
            return ImageLoader.getInstance().getLoadingUriForView((ImageView) view) != null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loadingPicture(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lets background work that has no visible end run for a while.
     */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * The texts shown in a view tree, in order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * The texts of the dialogs showing now.
     */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    /**
     * A local server that answers every request with an empty body: no answer for the app.
     */
    public static ServerSocket emptyAnswers() throws IOException {
        final ServerSocket socket = new ServerSocket(0);
        // pooled connections would still reach the stand-in
        ConnectionPool.getDefault().evictAll();
        Thread thread = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket client = socket.accept()) {
                    InputStream in = client.getInputStream();
                    byte[] buffer = new byte[65536];
                    in.read(buffer);
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                            .getBytes(StandardCharsets.US_ASCII));
                } catch (IOException e) {
                    // closed
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return socket;
    }

    /**
     * Runs the steps while the app's requests reach a local server that answers none; when they
     * are done, it drops those requests and the app's retries reach the stand-in again.
     */
    public static void whileUnanswered(Runnable steps) throws IOException {
        String port = System.getProperty("http.proxyPort");
        ServerSocket socket = new ServerSocket(0);
        ConnectionPool.getDefault().evictAll();
        System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        try {
            steps.run();
        } finally {
            System.setProperty("http.proxyPort", port);
            socket.close();
        }
    }

    /**
     * The user has turned the app's accessibility service on in the system settings.
     */
    public static void enableAccessibilityService() {
        Application app = RuntimeEnvironment.getApplication();
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        ReflectionHelpers.callInstanceMethod(info, "setComponentName",
                ReflectionHelpers.ClassParameter.from(ComponentName.class, new ComponentName(app, AutoBaoService.class)));
        shadowOf((AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE))
                .setEnabledAccessibilityServiceList(Collections.singletonList(info));
    }
}
