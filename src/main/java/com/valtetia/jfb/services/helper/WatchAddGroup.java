package com.valtetia.jfb.services.helper;

import com.valtetia.jfb.prefs.OtherPref_;

import java.util.HashSet;

/**
 * Auto add from group members (operateMode 3); groupMember records who was added.
 */
public class WatchAddGroup {

    /**
     * Starts the say-hi page afresh.
     */
    public static void reset() {
        SayHiUIHelper.reset();
    }

    public static void cleanGroupMember(OtherPref_ otherPref) {
        otherPref.getGroupMember().put(new HashSet<String>());
    }
}
