package com.valtetia.jfb.services.helper;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.services.AutoBaoService;

import java.util.HashSet;

/**
 * Sending a message to contacts; contactTitleList records the contacts and labelTextList the
 * labels already sent to.
 */
public class WatchSendMsgToContact {

    /**
     * Starts the flow afresh, the picker and the send dialog with it.
     */
    public static void reset() {
        RecipientHelper.reset();
    }

    /**
     * On the contacts' list page the first contact not yet sent to is tapped (sendMsgInterval
     * seconds after the last when the delay is on); in its chat the screen's message is sent, and
     * the contact recorded.
     */
    public static void watch(AutoBaoService service, AccessibilityNodeInfo root) {
        OtherPref_ pref = service.getOtherPref();
        String text = pref.contactRemark().get();
        int interval = pref.contactDelayEnabled().get() ? pref.getSendMsgInterval().get() : 0;
        if (!TextUtils.isEmpty(text)
                && RecipientHelper.inWork(service, root, pref.getContactTitleList().get(), interval)
                && RecipientHelper.sendText(service, root, text)) {
            RecipientHelper.record(pref.getContactTitleList(), RecipientHelper.current);
            RecipientHelper.done(service);
        }
    }

    public static void clearContactTitles(OtherPref_ otherPref) {
        otherPref.getContactTitleList().put(new HashSet<String>());
    }

    public static void clearLabelTexts(OtherPref_ otherPref) {
        otherPref.getLabelTextList().put(new HashSet<String>());
    }
}
