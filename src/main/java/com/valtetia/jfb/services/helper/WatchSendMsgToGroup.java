package com.valtetia.jfb.services.helper;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.services.AutoBaoService;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Sending a text, a card or a favorite to group chats; groupSentRecord holds the groups sent to,
 * a line each.
 */
public class WatchSendMsgToGroup {

    /**
     * Starts the flow afresh; it shares the card flow's steps, so its state is that flow's.
     */
    public static void reset() {
        WatchSendCardToContact.resetState();
    }

    /**
     * On the group chats' list page the first group not yet sent to is tapped; in its chat the
     * group screen's message type is sent with the content saved for it: a text (0), or a card
     * or a favorite (1 to 3, as pushMode, with no note) toGroupInterval seconds apart. The group is
     * recorded once sent.
     */
    public static void watch(AutoBaoService service, AccessibilityNodeInfo root) throws Exception {
        OtherPref_ pref = service.getOtherPref();
        int type = pref.groupMsgType().get();
        boolean card = type >= 1 && type <= 3;
        String content = type == 1 ? pref.groupOfficialAccountTitle().get() : type == 2 ? pref.groupCardTitle().get()
                : type == 3 ? pref.groupFavoriteKeyword().get() : pref.getSendGroupContent().get();
        String record = pref.groupSentRecord().get();
        if (!TextUtils.isEmpty(content)
                && RecipientHelper.inWork(service, root, new HashSet<>(Arrays.asList(record.split("\n"))),
                        card ? pref.getToGroupInterval().get() : 0)
                && (card ? RecipientHelper.sendCard(service, root, type, content, "")
                        : RecipientHelper.sendText(service, root, content))) {
            pref.groupSentRecord().put(record + RecipientHelper.current + "\n");
            RecipientHelper.done(service);
        }
    }
}
