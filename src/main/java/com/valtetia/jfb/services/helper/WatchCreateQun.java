package com.valtetia.jfb.services.helper;

import android.os.SystemClock;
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
     * The info page of the group created last has had its switches turned on.
     */
    static boolean switched = false;

    /**
     * On the create-group picker, createQunInterval seconds after the last group, the contacts not
     * used yet are ticked and confirmed; on the new group's info page, its two switches (save to
     * contacts, pin the chat) are turned on once, when their rows are there.
     */
    public static void watch(AutoBaoService service, AccessibilityNodeInfo root, String currentActivity) throws Exception {
        OtherPref_ pref = service.getOtherPref();
        if (currentActivity.endsWith("plugin.chatroom.ui.ChatroomInfoUI")) {
            if (!switched && RecipientHelper.findByText(root, "保存到通讯录") != null
                    && RecipientHelper.findByText(root, "置顶聊天") != null) {
                TestAutoBaoHelper.handleChatroomInfo(root, pref, service, currentActivity);
                switched = true;
            }
            return;
        }
        AccessibilityNodeInfo confirm = RecipientHelper.findByText(root, "确定");
        AccessibilityNodeInfo listView = NodeBaseHelper.findListView(root);
        if (confirm == null || listView == null || !RecipientHelper.due(service, pref.getCreateQunInterval().get())) {
            return;
        }
        Set<String> used = new HashSet<>(pref.getCreateQunMember().get());
        used.addAll(selectedMembers);
        boolean ticked = false;
        for (int i = 0; i < listView.getChildCount(); i++) {
            AccessibilityNodeInfo row = listView.getChild(i);
            String name = RecipientHelper.rowName(row);
            if (!name.isEmpty() && !used.contains(name) && row.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
                selectedMembers.add(name);
                ticked = true;
            }
        }
        if (ticked && confirm.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
            switched = false;
            RecipientHelper.lastDone = SystemClock.uptimeMillis();
        }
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
