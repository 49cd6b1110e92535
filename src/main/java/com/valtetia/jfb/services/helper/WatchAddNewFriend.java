package com.valtetia.jfb.services.helper;

import android.os.Handler;
import android.view.accessibility.AccessibilityNodeInfo;

import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.services.AutoBaoService;

import java.util.HashSet;

/**
 * Auto add from the phone contacts (operateMode 2); mobileMember records who was added. The
 * say-hi page of every add flow goes to SayHiUIHelper from here.
 */
public class WatchAddNewFriend {

    /**
     * Search add's mode on the say-hi page: the short delay.
     */
    public static final int SEARCH_MODE = SayHiUIHelper.TYPE_4;

    /**
     * mode: operateMode 2 to 4, or SEARCH_MODE.
     */
    public static void watch(AutoBaoService service, AccessibilityNodeInfo root, Handler handler, int mode) throws Exception {
        SayHiUIHelper.handleSayHiPage(root, service, handler, mode);
    }

    public static void cleanMobileMember(OtherPref_ otherPref) {
        otherPref.getMobileMember().put(new HashSet<String>());
    }
}
