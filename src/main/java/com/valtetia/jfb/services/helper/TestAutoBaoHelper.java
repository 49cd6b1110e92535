package com.valtetia.jfb.services.helper;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.services.AutoBaoService;

public class TestAutoBaoHelper{
	
	private static final String TAG = "TestAutoBaoHelper";
	/**
	 * Captured on the first call only; pms passed later is ignored.
	 */
	private static OtherPref_ prefs = null;

	//处理群资料界面
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void handleChatroomInfo(AccessibilityNodeInfo nodeInfo,OtherPref_ pms,AutoBaoService context, String currentActivity) throws Exception {

		if(prefs == null){
			prefs = pms;
		}
		// Acts only when the activity name ends with ChatroomInfoUI and the root is a FrameLayout.
		if (!currentActivity.endsWith("plugin.chatroom.ui.ChatroomInfoUI"))
			return;
		if (!NodeBaseHelper.isFrameLayout(nodeInfo))
			return;
		AccessibilityNodeInfo listView = null;

		// The ListView is searched among direct children only, not deeper.
		for (int i = 0; i < nodeInfo.getChildCount(); i++) {
			AccessibilityNodeInfo node = nodeInfo.getChild(i);
			if (NodeBaseHelper.isListView(node)) {
				listView = node;
				break;
			}
		}

		if (listView == null)
			return;
		AccessibilityNodeInfo saveToContacts = null;
		AccessibilityNodeInfo pinChat = null;

		// Rows are identified by the exact text of their first child; if a label repeats, the last
		// row with it wins.
		for (int i = 0; i < listView.getChildCount(); i++) {
			AccessibilityNodeInfo linearLayout = listView.getChild(i);
			if (NodeBaseHelper.isLinearLayout(linearLayout)
					&& NodeBaseHelper.isTextView(linearLayout.getChild(0))) {
				if (NodeBaseHelper.getText(linearLayout.getChild(0))
						.equals("保存到通讯录")) {
					saveToContacts = linearLayout;
				} else if (NodeBaseHelper.getText(linearLayout.getChild(0))
						.equals("置顶聊天")) {
					pinChat = linearLayout;
				}
			}
		}
		// The click goes to the row's second child, not the row itself.
		if (saveToContacts != null)
			saveToContacts.getChild(1).performAction(
					AccessibilityNodeInfo.ACTION_CLICK);

		if (pinChat != null)
			pinChat.getChild(1).performAction(AccessibilityNodeInfo.ACTION_CLICK);


	}
	

	
}
