package com.valtetia.jfb.services.helper;

import com.valtetia.jfb.prefs.OtherPref_;

import java.util.HashSet;
import java.util.Set;

/**
 * Creating group chats; createQunMember records the members already used, so that they are not
 * picked again.
 */
public class WatchCreateQun {

    static Set<String> selectedMembers = new HashSet<>();

    public static void clearSavedMembers(OtherPref_ otherPref) {
        selectedMembers.clear();
        otherPref.getCreateQunMember().put(new HashSet<String>());
    }

    public static void saveSelectedMembers(OtherPref_ otherPref) {
        Set<String> saved = new HashSet<>(otherPref.getCreateQunMember().get());
        saved.addAll(selectedMembers);
        otherPref.getCreateQunMember().put(saved);
    }
}
