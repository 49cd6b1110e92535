package com.valtetia.jfb.services.helper;

import com.valtetia.jfb.prefs.OtherPref_;

import java.util.HashSet;

/**
 * Auto add from group members (operateMode 3); groupMember records who was added.
 */
public class WatchAddGroup {

    /**
     * Starts the add flows afresh, the say-hi page with them.
     */
    public static void reset() {
        RecipientHelper.reset();
    }

    public static void cleanGroupMember(OtherPref_ otherPref) {
        otherPref.getGroupMember().put(new HashSet<String>());
    }
}
