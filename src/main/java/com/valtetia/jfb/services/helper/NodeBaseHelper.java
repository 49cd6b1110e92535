package com.valtetia.jfb.services.helper;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Toast;

import com.valtetia.jfb.base.ClipboardManagerUtil;
import com.valtetia.jfb.base.ExternalStorageHelper;
import com.valtetia.jfb.beans.ComparatorFileTime;
import com.valtetia.jfb.services.AutoBaoService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Static helpers for walking an accessibility node tree: class-name checks, null-tolerant text
 * reads and depth-first searches by label. Every class check is exact string equality on the
 * reported class name and returns false for a null node.
 */
public class NodeBaseHelper {
	private static final String TAG = "NodeBaseHelper";
	public static final int MODE_ZERO = 0;
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public static final int MODE_THREE = 3;

	/**
	 * Only the first text match is examined. The result is its parent when that match is a
	 * TextView directly inside a LinearLayout, else null.
	 */
	public static AccessibilityNodeInfo findParentByText(
			AccessibilityNodeInfo nodeInfo, String text) {

		List<AccessibilityNodeInfo> list = nodeInfo
				.findAccessibilityNodeInfosByText(text);
		if (!list.isEmpty()) {
			AccessibilityNodeInfo node = list.get(0);
			if (isTextView(node)) {
				if (isLinearLayout(node.getParent())) {
					return node.getParent();
				}

			}

		}
		return null;

	}

	/**
	 * Gives "" instead of throwing when the node or its text is null, so callers can call equals()
	 * on the result directly.
	 */
	public static String getText(AccessibilityNodeInfo nodeInfo) {
		String text = "";
		try {
			text = nodeInfo.getText().toString();
		} catch (Exception e) {
		}
		return text;
	}

	/**
	 * Writes only when msg is non-empty and differs from the current clipboard, so handling the
	 * same page again does not rewrite it.
	 */
	static void setClipboard(AutoBaoService context, String msg) {
		if (!TextUtils.isEmpty(msg)) {
			CharSequence clipboard = ClipboardManagerUtil
					.getClipboardText(context);
			if (TextUtils.isEmpty(clipboard)
					|| !clipboard.toString().equals(msg)) {
				ClipboardManagerUtil.setClipboardText(msg, context);
				Log.d(TAG, "ClipboardManagerUtil setText " + msg);
			}
		}
	}

	/**
	 * Takes the first randomNumber files in ComparatorFileTime order and adds them in reverse.
	 * randomNumber must be between 0 and the file count: with 10 files and randomNumber 3 the
	 * stream list is plist[2], plist[1], plist[0]; 0 sends an empty list.
	 */
	public static void shareImagesToTimeline(AutoBaoService context, String desc, int randomNumber) {
		String searchPath = ExternalStorageHelper.getWeiXinPath();
		if(TextUtils.isEmpty(searchPath)){
			Toast.makeText(context, "找不到SD卡路径", Toast.LENGTH_SHORT).show();
			return;
		}
		File files = new File(searchPath);
		// The second directory is tried only when the first does not exist; an existing but empty
		// first directory stops at the emptiness check below.
		if (!files.exists()) {
			searchPath = ExternalStorageHelper.getWeChatPath();
			files = new File(searchPath);
			if (!files.exists()) {
				Toast.makeText(context, "找不到图片路径", Toast.LENGTH_SHORT).show();
				return;
			}
		}

		File[] fs = files.listFiles();
		// listFiles() returns null when the path is not a directory or cannot be read; that case
		// is reported the same way as an empty folder.
		if (fs == null || fs.length == 0) {
			Toast.makeText(context, "图片目录为空", Toast.LENGTH_SHORT).show();
			return;
		}
		List<File> plist = new ArrayList<>();
		Collections.addAll(plist, fs);
		Collections.sort(plist, new ComparatorFileTime());
		
		
		Intent shareIntent = new Intent();
		ComponentName comp = new ComponentName("com.tencent.mm",
				"com.tencent.mm.ui.tools.ShareToTimeLineUI");
		shareIntent.setComponent(comp);
		shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
		shareIntent.setType("image/*");
		// NEW_TASK is required because the context is a service, not an Activity.
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shareIntent.putExtra("Kdescription", (desc == null ? "" : desc));
		ArrayList<Uri> imageUris = new ArrayList<>();
		for(int i = randomNumber - 1;i >= 0;i--){
			
			File path = plist.get(i);
			imageUris.add(Uri.fromFile(path));
		}
		shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
		context.startActivity(shareIntent);
	}

	public static String getContentDescription(AccessibilityNodeInfo nodeInfo) {
		String text = "";
		try {
			text = nodeInfo.getContentDescription().toString();
		} catch (Exception e) {
		}
		return text;
	}

	public static boolean isFrameLayout(AccessibilityNodeInfo nodeInfo) {
		return nodeInfo != null
				&& nodeInfo.getClassName().equals("android.widget.FrameLayout");
	}

	public static boolean isListView(AccessibilityNodeInfo nodeInfo) {
		return nodeInfo != null
				&& nodeInfo.getClassName().equals("android.widget.ListView");
	}

	public static boolean isRelativeLayout(AccessibilityNodeInfo nodeInfo) {
		return nodeInfo != null
				&& nodeInfo.getClassName().equals(
						"android.widget.RelativeLayout");
	}

	public static boolean isLinearLayout(AccessibilityNodeInfo nodeInfo) {
		return nodeInfo != null
				&& nodeInfo.getClassName()
						.equals("android.widget.LinearLayout");
	}

	public static boolean isButton(AccessibilityNodeInfo nodeInfo) {
		return nodeInfo != null
				&& nodeInfo.getClassName().equals("android.widget.Button");
	}

	public static boolean isImageButton(AccessibilityNodeInfo nodeInfo) {
		return nodeInfo != null
				&& nodeInfo.getClassName().equals("android.widget.ImageButton");
	}

	public static boolean isCheckBox(AccessibilityNodeInfo nodeInfo) {
		return nodeInfo != null
				&& nodeInfo.getClassName().equals("android.widget.CheckBox");
	}

	public static boolean isTextView(AccessibilityNodeInfo nodeInfo) {
		return nodeInfo != null
				&& nodeInfo.getClassName().equals("android.widget.TextView");
	}

	public static boolean isRecyclerView(AccessibilityNodeInfo nodeInfo) {
		return nodeInfo != null
				&& nodeInfo.getClassName().equals(
						"android.support.v7.widget.RecyclerView");
	}

	public static boolean isView(AccessibilityNodeInfo nodeInfo) {
		return nodeInfo != null
				&& nodeInfo.getClassName().equals("android.view.View");
	}

	public static boolean isImageView(AccessibilityNodeInfo nodeInfo) {
		return nodeInfo != null
				&& nodeInfo.getClassName().equals("android.widget.ImageView");
	}

	public static boolean isGridView(AccessibilityNodeInfo nodeInfo) {
		return nodeInfo != null
				&& nodeInfo.getClassName().equals("android.widget.GridView");
	}

	public static boolean isEditText(AccessibilityNodeInfo nodeInfo) {
		return nodeInfo != null
				&& nodeInfo.getClassName().equals("android.widget.EditText");
	}

	/**
	 * Depth-first, pre-order: the first ListView found is returned. nodeInfo must not be null
	 * because getChildCount() is called on it directly; null children are skipped.
	 */
	@Nullable
	static AccessibilityNodeInfo findListView(AccessibilityNodeInfo nodeInfo) {
		if (isListView(nodeInfo)) {
			return nodeInfo;
		} else {
			for (int i = 0; i < nodeInfo.getChildCount(); i++) {
				AccessibilityNodeInfo node = nodeInfo.getChild(i);
				if (isListView(node)) {
					return node;
				} else {
					if (node != null) {
						AccessibilityNodeInfo childone = findListView(node);
						if (childone != null) {
							return childone;
						}
					}
				}
			}
			return null;
		}
	}

	@Nullable
	static AccessibilityNodeInfo findGridView(AccessibilityNodeInfo nodeInfo) {
		if (isGridView(nodeInfo)) {
			return nodeInfo;
		} else {
			for (int i = 0; i < nodeInfo.getChildCount(); i++) {
				AccessibilityNodeInfo node = nodeInfo.getChild(i);
				if (isGridView(node)) {
					return node;
				} else {
					if (node != null) {
						AccessibilityNodeInfo childone = findGridView(node);
						if (childone != null) {
							return childone;
						}
					}
				}
			}
			return null;
		}
	}

	/**
	 * Only descendants are tested, never the root. The EditText text must equal "搜索" exactly.
	 */
	public static AccessibilityNodeInfo findSearchBox(
			AccessibilityNodeInfo nodeInfo) {
		AccessibilityNodeInfo node = null;
		for (int i = 0; i < nodeInfo.getChildCount(); i++) {
			node = nodeInfo.getChild(i);
			if (isEditText(node) && getText(node).equals("搜索")) {
				return node;
			} else {
				if (node != null) {
					AccessibilityNodeInfo childone = findSearchBox(node);
					if (childone != null) {
						return childone;
					}
				}
			}
		}
		return null;
	}

	/**
	 * The text search also returns partial matches, so only a Button whose whole text is "发送"
	 * qualifies.
	 */
	public static AccessibilityNodeInfo findSendButton(
			AccessibilityNodeInfo nodeInfo) {
		List<AccessibilityNodeInfo> list = nodeInfo
				.findAccessibilityNodeInfosByText("发送");
		if (list != null && list.size() > 0) {
			for (AccessibilityNodeInfo node : list) {
				if (isButton(node) && getText(node).equals("发送"))
					return node;
			}
		}
		return null;
	}

	public static AccessibilityNodeInfo findLeaveMessageBox(
			AccessibilityNodeInfo nodeInfo) {
		AccessibilityNodeInfo node = null;
		for (int i = 0; i < nodeInfo.getChildCount(); i++) {
			node = nodeInfo.getChild(i);
			if (isEditText(node) && getText(node).equals("给朋友留言")) {
				return node;
			} else {
				if (node != null) {
					AccessibilityNodeInfo childone = findLeaveMessageBox(node);
					if (childone != null) {
						return childone;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Two passes: find the parent of the "发送收藏内容" label, then return the sibling right after that
	 * label. Null when the label is its parent's last child.
	 */
	public static AccessibilityNodeInfo findFavoriteSendNode(
			AccessibilityNodeInfo nodeInfo) {
		AccessibilityNodeInfo linearItem = null;

		List<AccessibilityNodeInfo> list = nodeInfo
				.findAccessibilityNodeInfosByText("发送收藏内容");
		if (list == null || list.size() == 0)
			return null;
		for (AccessibilityNodeInfo node : list) {
			if (isTextView(node) && getText(node).equals("发送收藏内容")) {
				AccessibilityNodeInfo parent = node.getParent();
				if (parent != null) {
					linearItem = parent;
				}
				break;
			}
		}

		if (linearItem == null || linearItem.getChildCount() == 0)
			return null;

		AccessibilityNodeInfo sendNode = null;
		int size = linearItem.getChildCount();
		// The loop does not break, so if the label appears twice the sibling after the last one
		// wins.
		for (int i = 0; i < size; i++) {
			AccessibilityNodeInfo node = linearItem.getChild(i);
			if (isTextView(node) && getText(node).equals("发送收藏内容")) {
				if (i + 1 < size) {
					sendNode = linearItem.getChild(i + 1);
				}
			}
		}

		return sendNode;

	}



}
