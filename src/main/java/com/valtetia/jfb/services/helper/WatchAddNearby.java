package com.valtetia.jfb.services.helper;

import com.valtetia.jfb.prefs.OtherPref_;

import java.util.HashSet;

/**
 * Auto add from people nearby (operateMode 4); nearbyMember records who was added.
 */
public class WatchAddNearby {

    public static void cleanNearbyMember(OtherPref_ otherPref) {
        otherPref.getNearbyMember().put(new HashSet<String>());
    }
}
