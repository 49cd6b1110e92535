package com.valtetia.jfb.services.helper;

import com.valtetia.jfb.prefs.OtherPref_;

import java.util.HashSet;

/**
 * Sending a message to contacts; contactTitleList records the contacts and labelTextList the
 * labels already sent to.
 */
public class WatchSendMsgToContact {

    /**
     * Starts the picker and the send dialog afresh.
     */
    public static void reset() {
        SelectContactUIHelper.reset();
        SendDialogHelper.reset();
    }

    public static void clearContactTitles(OtherPref_ otherPref) {
        otherPref.getContactTitleList().put(new HashSet<String>());
    }

    public static void clearLabelTexts(OtherPref_ otherPref) {
        otherPref.getLabelTextList().put(new HashSet<String>());
    }
}
