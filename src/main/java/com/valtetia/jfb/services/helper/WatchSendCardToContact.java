package com.valtetia.jfb.services.helper;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.services.AutoBaoService;

import java.util.HashSet;

/**
 * Sending a card or a favorite to contacts; pushContactTitleList records who got it.
 */
public class WatchSendCardToContact {

    /**
     * Starts the flow afresh, the picker and the send dialog with it.
     */
    public static void resetState() {
        RecipientHelper.reset();
    }

    /**
     * On the contacts' list page the first contact not yet sent to is tapped, sendCardInterval
     * seconds after the last; in its chat, pushMode 1 or 2 sends the card picked by its title,
     * 3 the favorite holding favKeyWord, with the note. The contact is recorded once sent.
     */
    public static void watch(AutoBaoService service, AccessibilityNodeInfo root) throws Exception {
        OtherPref_ pref = service.getOtherPref();
        int mode = pref.getPushMode().get();
        String title = mode == 1 ? pref.getPublicCardTitle().get()
                : mode == 2 ? pref.getPrivateCardTitle().get() : pref.getFavKeyWord().get();
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (RecipientHelper.inWork(service, root, pref.getPushContactTitleList().get(), pref.getSendCardInterval().get())
                && RecipientHelper.sendCard(service, root, mode, title, pref.getMessageBorder().get())) {
            RecipientHelper.record(pref.getPushContactTitleList(), RecipientHelper.current);
            RecipientHelper.done(service);
        }
    }

    public static void clearTitleSet(OtherPref_ otherPref) {
        otherPref.getPushContactTitleList().put(new HashSet<String>());
    }
}
