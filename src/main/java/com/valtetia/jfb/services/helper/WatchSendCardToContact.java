package com.valtetia.jfb.services.helper;

import com.valtetia.jfb.prefs.OtherPref_;

import java.util.HashSet;

/**
 * Sending a card or a favorite to contacts; pushContactTitleList records who got it.
 */
public class WatchSendCardToContact {

    /**
     * Starts the picker and the send dialog afresh.
     */
    public static void resetState() {
        SelectContactUIHelper.reset();
        SendDialogHelper.reset();
    }

    public static void clearTitleSet(OtherPref_ otherPref) {
        otherPref.getPushContactTitleList().put(new HashSet<String>());
    }
}
