package com.valtetia.jfb.services.helper;

import android.accessibilityservice.AccessibilityService;
import android.os.SystemClock;
import android.view.accessibility.AccessibilityNodeInfo;

import com.valtetia.jfb.services.AutoBaoService;

import org.androidannotations.api.sharedpreferences.StringSetPrefField;

import java.util.HashSet;
import java.util.Set;

/**
 * The steps that the flows share. The recipients (people to add, contacts or groups to send to)
 * are the named rows of a list page in the messenger, each row's name the text of its first
 * child; they are taken one at a time, each once, with the flow's interval between them. Only
 * one flow runs at a time, so the state of the one in work is kept here.
 */
class RecipientHelper {

    /**
     * The recipient in work; null while the next one is to be picked.
     */
    static String current = null;
    /**
     * The uptime when the last recipient was done; -1 before the first.
     */
    static long lastDone = -1;
    /**
     * The first step with the recipient is done: its add button, card or favourite entry tapped,
     * or its text pasted.
     */
    static boolean opened = false;
    static boolean greeted = false;
    static boolean favoriteOpened = false;

    /**
     * A new recipient: its steps start afresh.
     */
    static void start(String name) {
        current = name;
        opened = false;
        greeted = false;
        favoriteOpened = false;
        SayHiUIHelper.reset();
        SelectContactUIHelper.reset();
        SendDialogHelper.reset();
    }

    static void reset() {
        start(null);
        lastDone = -1;
    }

    /**
     * Whether the interval since the last recipient has passed; if not, the service looks at the
     * window again when it has.
     */
    static boolean due(AutoBaoService service, int intervalSeconds) {
        long wait = lastDone < 0 ? 0 : lastDone + intervalSeconds * 1000L - SystemClock.uptimeMillis();
        if (wait > 0) {
            service.recheckAfter(wait);
        }
        return wait <= 0;
    }

    /**
     * Taps the first row of the list page whose name is not in done; its name, or null.
     */
    static String tapNext(AccessibilityNodeInfo root, Set<String> done) {
        AccessibilityNodeInfo listView = NodeBaseHelper.findListView(root);
        if (listView == null) {
            return null;
        }
        for (int i = 0; i < listView.getChildCount(); i++) {
            AccessibilityNodeInfo row = listView.getChild(i);
            String name = rowName(row);
            if (!name.isEmpty() && !done.contains(name) && row.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
                return name;
            }
        }
        return null;
    }

    /**
     * A row's name: the text of its first child, or "".
     */
    static String rowName(AccessibilityNodeInfo row) {
        return row == null || row.getChildCount() == 0 ? "" : NodeBaseHelper.getText(row.getChild(0));
    }

    /**
     * While no recipient is in work, picks the next one once the interval has passed. True while
     * one is in work, from the event after its row was tapped.
     */
    static boolean inWork(AutoBaoService service, AccessibilityNodeInfo root, Set<String> done, int intervalSeconds) {
        if (current != null) {
            return true;
        }
        if (due(service, intervalSeconds)) {
            String name = tapNext(root, done);
            if (name != null) {
                start(name);
            }
        }
        return false;
    }

    /**
     * The recipient in work is done: the next one after the interval, back on the list.
     */
    static void done(AutoBaoService service) {
        start(null);
        lastDone = SystemClock.uptimeMillis();
        service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
    }

    static void record(StringSetPrefField field, String name) {
        Set<String> names = new HashSet<>(field.get());
        names.add(name);
        field.put(names);
    }

    /**
     * The paste pattern of SelectContactUIHelper: focus, clipboard, paste.
     */
    static boolean paste(AutoBaoService service, AccessibilityNodeInfo box, String text) {
        box.performAction(AccessibilityNodeInfo.ACTION_FOCUS);
        NodeBaseHelper.setClipboard(service, text);
        return box.performAction(AccessibilityNodeInfo.ACTION_PASTE);
    }

    /**
     * The first node whose whole text is the given one.
     */
    static AccessibilityNodeInfo findByText(AccessibilityNodeInfo root, String text) {
        for (AccessibilityNodeInfo node : root.findAccessibilityNodeInfosByText(text)) {
            if (NodeBaseHelper.getText(node).equals(text)) {
                return node;
            }
        }
        return null;
    }

    /**
     * Depth-first, the first EditText below the node.
     */
    static AccessibilityNodeInfo findEditText(AccessibilityNodeInfo node) {
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            if (NodeBaseHelper.isEditText(child)) {
                return child;
            }
            AccessibilityNodeInfo found = child == null ? null : findEditText(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * In the recipient's chat: the text into the input box, then the send button. Whether it was
     * sent.
     */
    static boolean sendText(AutoBaoService service, AccessibilityNodeInfo root, String text) {
        AccessibilityNodeInfo input = findEditText(root);
        if (input != null && !opened) {
            opened = paste(service, input, text);
        }
        AccessibilityNodeInfo send = NodeBaseHelper.findSendButton(root);
        return input != null && opened && send != null && send.performAction(AccessibilityNodeInfo.ACTION_CLICK);
    }

    /**
     * In the recipient's chat: a card (type 1 an official account's, 2 a person's) picked by its
     * title in the picker, or the favourite whose text holds the title (3), sent with the note.
     * Whether it was sent.
     */
    static boolean sendCard(AutoBaoService service, AccessibilityNodeInfo root, int type, String title, String note) throws Exception {
        if (!opened) {
            AccessibilityNodeInfo entry = findByText(root, type == 3 ? "我的收藏" : "名片");
            opened = entry != null && entry.performAction(AccessibilityNodeInfo.ACTION_CLICK);
        } else if (type != 3) {
            SelectContactUIHelper.selectContact(service, root, title, note);
        } else if (favoriteOpened) {
            SendDialogHelper.handleSendDialog(service, root, note);
        } else {
            AccessibilityNodeInfo list = NodeBaseHelper.findFavoriteSendNode(root);
            for (int i = 0; list != null && i < list.getChildCount() && !favoriteOpened; i++) {
                AccessibilityNodeInfo row = list.getChild(i);
                if (!rowName(row).isEmpty() && rowName(row).contains(title)) {
                    favoriteOpened = row.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                }
            }
        }
        return SendDialogHelper.sent;
    }
}
