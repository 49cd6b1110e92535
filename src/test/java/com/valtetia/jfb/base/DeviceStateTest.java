package com.valtetia.jfb.base;

import android.app.KeyguardManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceStateTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void noWifiSignalIsTheWeakestLevel() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setRssi(-127);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);

        assertEquals(1, NetworkHelper.getWifiSignalLevel(context));
    }

    @Test
    public void theLockScreenComesBackAfterTheWakeLockTimedOut() {
        PowerUtil power = new PowerUtil(context);
        power.setAwake(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        power.setAwake(false);

        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        assertTrue(shadowOf(keyguard.newKeyguardLock("any")).isEnabled());
    }
}
