package com.valtetia.jfb.services.helper;

import android.view.accessibility.AccessibilityNodeInfo;

import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.services.AutoBaoService;

import java.util.HashSet;
import java.util.Set;

/**
 * Creating group chats; createQunMember records the members already used, so that they are not
 * picked again.
 */
public class WatchCreateQun {

    static Set<String> selectedMembers = new HashSet<>();

    /**
     * On a new group's info page, its two switches (save to contacts, pin the chat) are turned on.
     */
    public static void watch(AutoBaoService service, AccessibilityNodeInfo root, String currentActivity) throws Exception {
        TestAutoBaoHelper.handleChatroomInfo(root, service.getOtherPref(), service, currentActivity);
    }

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
