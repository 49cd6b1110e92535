package com.valtetia.jfb.services;

import android.accessibilityservice.AccessibilityService;
import android.os.Handler;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.services.helper.WatchAddNewFriend;
import com.valtetia.jfb.services.helper.WatchCreateQun;
import com.valtetia.jfb.services.helper.WatchSendCardToContact;
import com.valtetia.jfb.services.helper.WatchSendMsgToContact;
import com.valtetia.jfb.services.helper.WatchSendMsgToGroup;
import com.valtetia.jfb.services.helper.WatchSns;

/**
 * The accessibility service that the automation flows run in; its helpers use it as their Context.
 * On each event the flow whose flag is on gets the window in front.
 */
public class AutoBaoService extends AccessibilityService {

    private static final String TAG = "AutoBaoService";

    private OtherPref_ otherPref;
    private final Handler handler = new Handler();
    /**
     * The class name of the window in front, from the window-state events.
     */
    private String currentActivity = "";
    private String lastFlags = "";

    public OtherPref_ getOtherPref() {
        if (otherPref == null) {
            otherPref = new OtherPref_(this);
        }
        return otherPref;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED && event.getClassName() != null) {
            currentActivity = event.getClassName().toString();
        }
        watchWindow();
    }

    private final Runnable recheck = new Runnable() {
        @Override
        public void run() {
            watchWindow();
        }
    };

    /**
     * Looks at the window in front again after delayMs, for a flow that waits its interval.
     */
    public void recheckAfter(long delayMs) {
        handler.removeCallbacks(recheck);
        handler.postDelayed(recheck, delayMs);
    }

    private void watchWindow() {
        OtherPref_ pref = getOtherPref();
        boolean autoAdd = pref.isAutoAddService().get();
        boolean search = pref.isAutoSearchService().get();
        boolean sendCard = pref.isSendCardEnable().get();
        boolean toContact = pref.isSendMsgToContactEnable().get();
        boolean toGroup = pref.isSendMsgToGroupEnable().get();
        boolean createQun = pref.isCreateQunEnable().get();
        boolean snsLike = pref.isSnsSupportEnable().get();
        boolean snsComment = pref.isSnsCommentEnable().get();
        // A flow switched on or off starts the helpers afresh.
        String flags = "" + autoAdd + search + sendCard + toContact + toGroup + createQun + snsLike + snsComment;
        if (!flags.equals(lastFlags)) {
            lastFlags = flags;
            WatchSendCardToContact.resetState();
            WatchSns.reset();
        }
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (root == null) {
            return;
        }
        try {
            if (autoAdd) {
                WatchAddNewFriend.watch(this, root, handler, pref.getOperateMode().get());
            } else if (search) {
                WatchAddNewFriend.watchSearch(this, root, handler);
            } else if (sendCard) {
                WatchSendCardToContact.watch(this, root);
            } else if (toContact) {
                WatchSendMsgToContact.watch(this, root);
            } else if (toGroup) {
                WatchSendMsgToGroup.watch(this, root);
            } else if (createQun) {
                WatchCreateQun.watch(this, root, currentActivity);
            } else if (snsLike || snsComment) {
                WatchSns.watch(this, root, snsComment);
            }
        } catch (Exception e) {
            Log.d(TAG, "watch failed: " + e);
        }
    }

    @Override
    public void onInterrupt() {
    }
}
