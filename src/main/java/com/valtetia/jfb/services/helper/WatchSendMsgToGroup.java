package com.valtetia.jfb.services.helper;

/**
 * Sending a text, a card or a favorite to group chats.
 */
public class WatchSendMsgToGroup {

    /**
     * Starts the picker and the send dialog afresh.
     */
    public static void reset() {
        SelectContactUIHelper.reset();
        SendDialogHelper.reset();
    }
}
