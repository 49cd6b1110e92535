package com.valtetia.jfb.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChannelManagerHelperTest {

    private Context context;
    private SharedPreferences prefs;

    @Before
    public void clearCache() throws Exception {
        Field cache = ChannelManagerHelper.class.getDeclaredField("channelCache");
        cache.setAccessible(true);
        cache.set(null, null);
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Test
    public void manifestChannelIsReadAndSavedWhenNoneIsSaved() {
        prefs.edit().clear().commit();

        assertEquals("jfb", ChannelManagerHelper.getChannel(context));
        assertEquals("jfb", prefs.getString("dbchannel", null));
        assertEquals(596, prefs.getInt("channel_version", -1));
    }

    @Test
    public void savedChannelOfThisVersionWinsOverTheManifest() {
        prefs.edit().putString("dbchannel", "jfbdl").putInt("channel_version", 596).commit();

        assertEquals("jfbdl", ChannelManagerHelper.getChannel(context));
    }

    @Test
    public void savedChannelOfAnotherVersionIsIgnored() {
        prefs.edit().putString("dbchannel", "old").putInt("channel_version", 595).commit();

        assertEquals("jfb", ChannelManagerHelper.getChannel(context));
    }
}
