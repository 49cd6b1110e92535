package com.valtetia.jfb.ui.forward;

import android.content.Intent;
import android.widget.EditText;

import com.valtetia.jfb.AppHost;
import com.valtetia.jfb.R;
import com.valtetia.jfb.base.ExternalStorageHelper;
import com.valtetia.jfb.prefs.OtherPref_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OneForwardActivity2Test {

    @Test
    public void theCommentIsKeptTheTwoSwitchesExcludeEachOtherAndCleanEmptiesTheCache() throws Exception {
        AppHost.server();
        AppHost.device();
        AppHost.enableAccessibilityService();
        OtherPref_ otherPref = new OtherPref_(RuntimeEnvironment.getApplication());
        Intent intent = OneForwardActivity2_.intent(RuntimeEnvironment.getApplication()).withTitle("朋友圈点赞评论").get();
        OneForwardActivity2_ activity = Robolectric.buildActivity(OneForwardActivity2_.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.etCommentContent)).setText("赞！");
        activity.findViewById(R.id.btnSave).performClick();
        OneForwardActivity2_ again = Robolectric.buildActivity(OneForwardActivity2_.class, intent).setup().get();
        assertEquals("赞！", ((EditText) again.findViewById(R.id.etCommentContent)).getText().toString());

        again.findViewById(R.id.cbSelectSupport).performClick();
        assertTrue(otherPref.isSnsSupportEnable().get());
        again.findViewById(R.id.cbSelectComment).performClick();
        assertTrue(otherPref.isSnsCommentEnable().get());
        assertFalse(otherPref.isSnsSupportEnable().get());

        File cache = new ExternalStorageHelper(activity).getCacheDir();
        new File(cache, "old.jpg").createNewFile();
        again.onOptionsItemSelected(new RoboMenuItem(R.id.menuClean));
        AppHost.waitFor(() -> "清理完成.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, cache.listFiles().length);
    }
}
