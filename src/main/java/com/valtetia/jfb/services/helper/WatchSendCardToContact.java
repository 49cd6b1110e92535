package com.valtetia.jfb.services.helper;

import android.view.accessibility.AccessibilityNodeInfo;

import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.services.AutoBaoService;

import java.util.HashSet;
import java.util.Set;

/**
 * Sending a card or a favorite to contacts; pushContactTitleList records who got it.
 */
public class WatchSendCardToContact {

    static boolean favoriteOpened = false;

    /**
     * Starts the picker and the send dialog afresh.
     */
    public static void resetState() {
        SelectContactUIHelper.reset();
        SendDialogHelper.reset();
        favoriteOpened = false;
    }

    /**
     * pushMode 1 or 2: the card goes to the target picked by its title, with the note; 3: the
     * favorite is sent. A sent card's target is recorded once.
     */
    public static void watch(AutoBaoService service, AccessibilityNodeInfo root) throws Exception {
        OtherPref_ pref = service.getOtherPref();
        int mode = pref.getPushMode().get();
        if (mode == 3) {
            AccessibilityNodeInfo send = NodeBaseHelper.findFavoriteSendNode(root);
            if (!favoriteOpened && send != null) {
                favoriteOpened = send.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            } else if (favoriteOpened && !SendDialogHelper.sent) {
                SendDialogHelper.handleSendDialog(service, root);
            }
            return;
        }
        boolean sentBefore = SendDialogHelper.sent;
        SelectContactUIHelper.selectContact(service, root);
        if (!sentBefore && SendDialogHelper.sent) {
            Set<String> sent = new HashSet<>(pref.getPushContactTitleList().get());
            sent.add(mode == 1 ? pref.getPublicCardTitle().get() : pref.getPrivateCardTitle().get());
            pref.getPushContactTitleList().put(sent);
        }
    }

    public static void clearTitleSet(OtherPref_ otherPref) {
        otherPref.getPushContactTitleList().put(new HashSet<String>());
    }
}
