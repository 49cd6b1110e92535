package com.valtetia.jfb.services.helper;

import android.view.accessibility.AccessibilityNodeInfo;

import com.valtetia.jfb.services.AutoBaoService;

/**
 * Sending a text, a card or a favorite to group chats.
 */
public class WatchSendMsgToGroup {

    /**
     * Starts the flow afresh; it is the card flow's, so its state is that flow's.
     */
    public static void reset() {
        WatchSendCardToContact.resetState();
    }

    /**
     * A card or a favorite goes to a group as to a contact, by pushMode and its title.
     */
    public static void watch(AutoBaoService service, AccessibilityNodeInfo root) throws Exception {
        WatchSendCardToContact.watch(service, root);
    }
}
