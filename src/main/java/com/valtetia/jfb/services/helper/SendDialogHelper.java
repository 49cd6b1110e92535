package com.valtetia.jfb.services.helper;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;

import com.valtetia.jfb.base.ClipboardManagerUtil;
import com.valtetia.jfb.services.AutoBaoService;

/**
 * The send button and message box are cached once found and kept until reset().
 */
public class SendDialogHelper{

	private final static String TAG = "SendDialogHelper";
	public static boolean sent = false, sendClicked = false;
	public static AccessibilityNodeInfo sendButton = null,
			leaveMessageBox = null;

	public static void reset() {
		sent = false;
		sendClicked = false;
		sendButton = null;
		leaveMessageBox = null;
	}

	// 处理弹出的分享对话框
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	static void handleSendDialog(AutoBaoService context,
			AccessibilityNodeInfo nodeInfo, String message) throws Exception {
		if (sendButton == null) {
			sendButton = NodeBaseHelper.findSendButton(nodeInfo);
		}
		if (leaveMessageBox == null) {
			leaveMessageBox = NodeBaseHelper.findLeaveMessageBox(nodeInfo);
		}
		// With no message the dialog is sent at once. Otherwise the first event pastes the message
		// and a later event, seeing sendClicked, does the send.
		if (TextUtils.isEmpty(message)) {
			clickSendButton();
		} else if (sendClicked) {
			clickSendButton();
		} else if (leaveMessageBox != null) {
			CharSequence clipboard = ClipboardManagerUtil
					.getClipboardText(context);
			if (clipboard == null || !clipboard.toString().equals(message)) {
				ClipboardManagerUtil.setClipboardText(message, context);
				Log.d(TAG, "ClipboardManagerUtil setText " + message);
			}
			sendClicked = leaveMessageBox
					.performAction(AccessibilityNodeInfo.ACTION_PASTE);

		}
		Log.d(TAG, "dialog send click " + sent);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private static void clickSendButton() throws Exception {
		if (sendButton != null) {
			// Blocks the calling thread for 500 ms before the click.
			Thread.sleep(500);
			sent = sendButton.performAction(AccessibilityNodeInfo.ACTION_CLICK);
		}
	}

}
