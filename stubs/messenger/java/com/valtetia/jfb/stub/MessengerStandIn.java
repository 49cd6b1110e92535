/*
 * Stand-in for the messenger (com.tencent.mm), which can't run here: it shows the screens that
 * the automation helpers read, as node trees of the class names and texts they look for (a list
 * of people or chats, a person's page, the search page, a chat, the say-hi page, the contact
 * picker with its search box, the send dialog with its note box, the favourites, the create-group
 * picker, a group's info page, the moments timeline), and hands them to the accessibility service
 * as window-state events under Robolectric, with more events of the page in front on request
 * (changed); the tests go from page to page. A click, focus or paste that the service performs on
 * a node reaches the stand-in, which keeps what was clicked and pasted.
 */
package com.valtetia.jfb.stub;

import android.accessibilityservice.AccessibilityService;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class MessengerStandIn {

    public static final String PACKAGE = "com.tencent.mm";
    public static final String SAY_HI_UI = PACKAGE + ".plugin.profile.ui.SayHiWithSnsPermissionUI";
    public static final String PICKER_UI = PACKAGE + ".ui.contact.SelectContactUI";
    public static final String CHATROOM_INFO_UI = PACKAGE + ".plugin.chatroom.ui.ChatroomInfoUI";
    public static final String PAGE_UI = PACKAGE + ".ui.PageUI";

    private final AccessibilityService service;
    /**
     * What the service clicked, by the node's text or, for a row or switch, its label's.
     */
    public final List<String> clicked = new ArrayList<>();
    /**
     * What the service pasted, by the box it went into.
     */
    public final List<String> pasted = new ArrayList<>();

    public MessengerStandIn(AccessibilityService service) {
        this.service = service;
    }

    private AccessibilityNodeInfo node(String className, String text, final String label, AccessibilityNodeInfo... children) {
        final AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setClassName(className);
        node.setPackageName(PACKAGE);
        node.setText(text);
        for (AccessibilityNodeInfo child : children) {
            shadowOf(node).addChild(child);
        }
        shadowOf(node).setOnPerformActionListener((action, arguments) -> {
            if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                clicked.add(label);
            } else if (action == AccessibilityNodeInfo.ACTION_PASTE) {
                ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
                pasted.add(label + ":" + clipboard.getText());
            }
            return true;
        });
        return node;
    }

    private AccessibilityNodeInfo text(String text) {
        return node("android.widget.TextView", text, text);
    }

    private void show(String activity, AccessibilityNodeInfo root) {
        shadowOf(service).setRootInActiveWindow(root);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(PACKAGE);
        event.setClassName(activity);
        service.onAccessibilityEvent(event);
    }

    /**
     * One more event of the page in front, as a phone sends while a page opens or changes.
     */
    public void changed() {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        event.setPackageName(PACKAGE);
        service.onAccessibilityEvent(event);
    }

    /**
     * The say-hi page of someone to add, with its send action.
     */
    public void showSayHiPage() {
        show(SAY_HI_UI, node("android.widget.FrameLayout", null, "page",
                text("打招呼"), node("android.widget.EditText", "我是...", "greeting"), text("发送")));
    }

    /**
     * The picker of contacts or groups, its search box and a row for each name.
     */
    public void showPicker(String... names) {
        show(PICKER_UI, node("android.widget.FrameLayout", null, "page",
                node("android.widget.LinearLayout", null, "bar", node("android.widget.EditText", "搜索", "search")),
                rows("row", names)));
    }

    /**
     * The dialog that sends a card, with the note box.
     */
    public void showSendDialog() {
        show(PICKER_UI, node("android.widget.FrameLayout", null, "dialog",
                text("发送给："), node("android.widget.EditText", "给朋友留言", "note"),
                node("android.widget.Button", "取消", "取消"), node("android.widget.Button", "发送", "发送")));
    }

    /**
     * A group's info page, with its switches to save it to the contacts and to pin the chat once
     * its rows are there.
     */
    public void showChatroomInfo(boolean rows) {
        show(CHATROOM_INFO_UI, node("android.widget.FrameLayout", null, "page", !rows ? node("android.widget.ListView", null, "list")
                : node("android.widget.ListView", null, "list",
                        node("android.widget.LinearLayout", null, "row 群聊名称", text("群聊名称"), text("交友群")),
                        node("android.widget.LinearLayout", null, "row 保存到通讯录", text("保存到通讯录"),
                                node("android.widget.CheckBox", null, "switch 保存到通讯录")),
                        node("android.widget.LinearLayout", null, "row 置顶聊天", text("置顶聊天"),
                                node("android.widget.CheckBox", null, "switch 置顶聊天")))));
    }

    private AccessibilityNodeInfo rows(String kind, String... names) {
        AccessibilityNodeInfo list = node("android.widget.ListView", null, "list");
        for (String name : names) {
            shadowOf(list).addChild(node("android.widget.RelativeLayout", null, kind + " " + name, text(name)));
        }
        return list;
    }

    /**
     * A list of people (contacts, group members, people nearby) or of chats, a row with each name.
     */
    public void showList(String... names) {
        show(PAGE_UI, node("android.widget.FrameLayout", null, "page", rows("row", names)));
    }

    /**
     * A person's page, with its add button ("添加到通讯录", or "打招呼" for people nearby).
     */
    public void showPerson(String name, String addButton) {
        show(PAGE_UI, node("android.widget.FrameLayout", null, "page",
                text(name), node("android.widget.Button", addButton, addButton)));
    }

    /**
     * The search page with its empty box, and the notice under it if one is given.
     */
    public void showSearch(String notice) {
        AccessibilityNodeInfo page = node("android.widget.FrameLayout", null, "page", node("android.widget.EditText", "搜索", "search"));
        if (notice != null) {
            shadowOf(page).addChild(text(notice));
        }
        show(PAGE_UI, page);
    }

    /**
     * A chat: its input box, send button, and the entries to send a card or a favourite.
     */
    public void showChat(String name) {
        show(PAGE_UI, node("android.widget.FrameLayout", null, "page", text(name),
                node("android.widget.EditText", null, "input"), node("android.widget.Button", "发送", "发送"),
                text("名片"), text("我的收藏")));
    }

    /**
     * The favourites to send, a row with each text.
     */
    public void showFavorites(String... texts) {
        show(PAGE_UI, node("android.widget.FrameLayout", null, "page",
                node("android.widget.LinearLayout", null, "bar", text("发送收藏内容"), rows("favorite", texts))));
    }

    /**
     * The picker of a new group's members, a row with each contact, and its confirm button.
     */
    public void showCreateGroupPicker(String... names) {
        show(PAGE_UI, node("android.widget.FrameLayout", null, "page", text("发起群聊"),
                rows("tick", names), node("android.widget.Button", "确定", "确定")));
    }

    /**
     * The moments timeline, each post an "author:text"; with the comment box open, if asked.
     */
    public void showTimeline(boolean commentBox, String... posts) {
        AccessibilityNodeInfo list = node("android.widget.ListView", null, "list");
        for (String post : posts) {
            String author = post.split(":")[0];
            shadowOf(list).addChild(node("android.widget.LinearLayout", null, "post " + author, text(author),
                    text(post.split(":")[1]), node("android.widget.TextView", "赞", "赞 " + author),
                    node("android.widget.TextView", "评论", "评论 " + author)));
        }
        AccessibilityNodeInfo page = node("android.widget.FrameLayout", null, "page", list);
        if (commentBox) {
            shadowOf(page).addChild(node("android.widget.EditText", "评论", "comment"));
            shadowOf(page).addChild(node("android.widget.Button", "发送", "发送"));
        }
        show(PAGE_UI, page);
    }
}
