package com.valtetia.jfb.services;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.valtetia.jfb.AppHost;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.stub.MessengerStandIn;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host of the flow tests: an activated device with the accessibility service on, the service
 * running and the messenger stand-in showing its pages to it.
 */
public abstract class MessengerFlows {

    protected Application app;
    protected AutoBaoService service;
    protected MessengerStandIn messenger;
    protected OtherPref_ pref;

    @Before
    public void activatedWithTheServiceOn() throws Exception {
        AppHost.server();
        AppHost.device();
        AppHost.enableAccessibilityService();
        app = RuntimeEnvironment.getApplication();
        new AccountPref_(app).getActivateState().put(1);
        pref = new OtherPref_(app);
        service = Robolectric.setupService(AutoBaoService.class);
        messenger = new MessengerStandIn(service);
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
