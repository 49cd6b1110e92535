package com.valtetia.jfb.services.helper;

import android.view.accessibility.AccessibilityNodeInfo;

import com.valtetia.jfb.services.AutoBaoService;

import java.util.HashSet;
import java.util.Set;

/**
 * Moments: each post of the timeline is liked (isSnsSupportEnable) or commented with
 * snsCommentContent (isSnsCommentEnable), once.
 */
public class WatchSns {

    /**
     * The posts done since the flow started, by author and text.
     */
    static Set<String> done = new HashSet<>();
    /**
     * The post whose comment box is open.
     */
    static String commenting = null;

    public static void reset() {
        done.clear();
        commenting = null;
    }

    public static void watch(AutoBaoService service, AccessibilityNodeInfo root, boolean comment) {
        String content = service.getOtherPref().getSnsCommentContent().get();
        if (commenting != null) {
            AccessibilityNodeInfo box = RecipientHelper.findEditText(root);
            AccessibilityNodeInfo send = NodeBaseHelper.findSendButton(root);
            if (box != null && send != null && RecipientHelper.paste(service, box, content)
                    && send.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
                done.add(commenting);
                commenting = null;
            }
            return;
        }
        AccessibilityNodeInfo listView = NodeBaseHelper.findListView(root);
        if (listView == null || (comment && content.isEmpty())) {
            return;
        }
        for (int i = 0; i < listView.getChildCount(); i++) {
            AccessibilityNodeInfo post = listView.getChild(i);
            if (post == null || post.getChildCount() < 2) {
                continue;
            }
            String key = NodeBaseHelper.getText(post.getChild(0)) + "\n" + NodeBaseHelper.getText(post.getChild(1));
            AccessibilityNodeInfo action = done.contains(key) ? null : RecipientHelper.findByText(post, comment ? "评论" : "赞");
            if (action != null && action.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
                if (comment) {
                    commenting = key;
                    return;
                }
                done.add(key);
            }
        }
    }
}
