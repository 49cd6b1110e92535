package com.valtetia.jfb.services.helper;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.valtetia.jfb.services.AutoBaoService;

/**
 * Three steps spread over successive events: paste the target into the search box, click the
 * matching row, then hand off to SendDialogHelper. The flags record which step is done.
 */
public class SelectContactUIHelper{
	private final static String TAG = "SelectContactUIHelper";
	static boolean contactSelected = false;
	private static boolean contactClicked = false;

	public static void reset() {
		contactClicked = false;
		contactSelected = false;
	}

	// 处理选择联系人或者群名界面: the target, with the given note in the send dialog; an empty
	// target does nothing.
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	static void selectContact(AutoBaoService context,
			AccessibilityNodeInfo nodeInfo, String target, String message) throws Exception {
		if (SendDialogHelper.sent)
			return;
		if (!TextUtils.isEmpty(target)) {
			if (contactSelected) {
				SendDialogHelper.handleSendDialog(context, nodeInfo, message);
				return;
			}
			if (contactClicked) {
				AccessibilityNodeInfo listView = NodeBaseHelper.findListView(nodeInfo);
				if (listView == null)
					return;
				if (listView.getChildCount() == 0)
					return;
				AccessibilityNodeInfo targetRow = null;
				for (int i = 0; i < listView.getChildCount(); i++) {
					AccessibilityNodeInfo row = listView.getChild(i);
					// A row matches when it is a RelativeLayout whose first child is a TextView
					// with exactly the target text; the first match wins.
					if (NodeBaseHelper.isRelativeLayout(row)
							&& NodeBaseHelper.isTextView(row.getChild(0))
							&& NodeBaseHelper.getText(row.getChild(0))
									.equals(target)) {
						targetRow = row;
						break;
					}
				}
				if (targetRow != null) {
					contactSelected = targetRow
							.performAction(AccessibilityNodeInfo.ACTION_CLICK);
				}


			} else {
				AccessibilityNodeInfo searchNode = NodeBaseHelper.findSearchBox(nodeInfo);
				if (searchNode != null) {
					// ACTION_PASTE inserts the clipboard, so focus and clipboard are set first.
					// contactClicked becomes true only on a successful paste, so a failed paste is
					// retried on the next event.
					searchNode
							.performAction(AccessibilityNodeInfo.ACTION_FOCUS);
					NodeBaseHelper.setClipboard(context, target);
					contactClicked = searchNode
							.performAction(AccessibilityNodeInfo.ACTION_PASTE);
				}

			}

		}

	}
}
