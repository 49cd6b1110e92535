package com.valtetia.jfb.services.helper;

import com.valtetia.jfb.prefs.OtherPref_;

import java.util.HashSet;

/**
 * Auto add from the phone contacts (operateMode 2); mobileMember records who was added.
 */
public class WatchAddNewFriend {

    public static void cleanMobileMember(OtherPref_ otherPref) {
        otherPref.getMobileMember().put(new HashSet<String>());
    }
}
