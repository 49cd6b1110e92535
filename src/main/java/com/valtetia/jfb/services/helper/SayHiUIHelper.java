package com.valtetia.jfb.services.helper;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;

import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.services.AutoBaoService;
import com.valtetia.jfb.ui.auto.AutoActivity_;

import java.util.Iterator;
import java.util.List;

/**
 * All state is static and shared across calls; reset() must run before a new flow, otherwise
 * finished stays true and handleSayHiPage returns at once.
 */
class SayHiUIHelper{

    static final int TYPE_CONTACTS = 1, TYPE_GROUP = 2, TYPE_NEARBY = 3, TYPE_SEARCH = 4;
    private static final int SHORT_DELAY_MS = 500;
    private static final int LONG_DELAY_MS = 1000;
    private static final String TAG = "SayHiUIHelper";
    static boolean finished = false;
    static AccessibilityNodeInfo pendingSendNode = null;
    private static AutoBaoService service = null;
    static boolean clickScheduled = false;
    private static Handler clickHandler = null;

    /**
     * clickScheduled is cleared first so a later event can schedule again if this click fails. The
     * node clicked is whichever was stored last before the delay expired.
     */
    private static Runnable sendClickTask = new Runnable() {
	@Override
	@TargetApi(16)
	public void run() {
	    clickScheduled = false;
	    finished = pendingSendNode
		    .performAction(AccessibilityNodeInfo.ACTION_CLICK);
	    Log.d(TAG, "send button click " + finished);
	    if (finished) {
		onSayHiSent();
	    }
	}
    };

    static AccessibilityNodeInfo findSendButton(
	    AccessibilityNodeInfo nodeInfo) {
	List<AccessibilityNodeInfo> list = nodeInfo
		.findAccessibilityNodeInfosByText("发送");
	if (list != null && list.size() > 0) {
	    for (AccessibilityNodeInfo node : list) {
		if (NodeBaseHelper.isTextView(node)
			&& NodeBaseHelper.getText(node).equals("发送"))
		    return node;
	    }
	}
	return null;
    }

    /**
     * A click still posted for the page left is dropped.
     */
    static void reset() {
	if (clickHandler != null) {
	    clickHandler.removeCallbacks(sendClickTask);
	}
	finished = false;
	pendingSendNode = null;
	clickScheduled = false;
    }

    /**
     * At most one click is pending; events arriving during the delay do not queue duplicates.
     */
    private static void scheduleSendClick(Handler btnHandler, int delayedMs) {
	if (!clickScheduled) {
	    clickScheduled = true;
	    clickHandler = btnHandler;
	    btnHandler.postDelayed(sendClickTask, delayedMs);
	}
    }

    // 处理招呼界面
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    static void handleSayHiPage(AccessibilityNodeInfo nodeInfo,
	    AutoBaoService autoBaoService, Handler btnHandler, int mode)
	    throws Exception {
	// Stored before the finished check because onSayHiSent reads this field.
	service = autoBaoService;
	if (finished) {
	    return;
	}
	AccessibilityNodeInfo sendNode = findSendButton(nodeInfo);
	if (sendNode != null) {
	    pendingSendNode = sendNode;
	    int delayMs = SHORT_DELAY_MS;
	    // Modes 1 to 3 use the configured interval scaled to milliseconds, e.g. 5 gives 5000 ms;
	    // any other mode uses 500 ms.
	    if ((mode == TYPE_CONTACTS) || (mode == TYPE_GROUP)
		    || (mode == TYPE_NEARBY)) {
		delayMs = service.getOtherPref().getAutoAddInterval().getOr(1) * 1000;
	    }

	    scheduleSendClick(btnHandler, delayMs);
	} else {
	    // Without a "发送" label the page falls back to "完成"; only a successful click sets finished.
	    AccessibilityNodeInfo finishNode = findFinishButton(nodeInfo);
	    if (finishNode != null) {
		finished = finishNode
			.performAction(AccessibilityNodeInfo.ACTION_CLICK);
		Log.d(TAG, "finish button click " + finished);
	    }
	}

    }

    static AccessibilityNodeInfo findFinishButton(
	    AccessibilityNodeInfo nodeInfo) {
	List<AccessibilityNodeInfo> list = nodeInfo
		.findAccessibilityNodeInfosByText("完成");
	if (list != null && list.size() > 0) {
	    for (AccessibilityNodeInfo node : list) {
		if (NodeBaseHelper.isTextView(node)
			&& NodeBaseHelper.getText(node).equals("完成"))
		    return node;
	    }
	}
	return null;
    }

    /**
     * Counting happens only when isAddConfine is on; once the count reaches the confine count
     * AutoActivity_ is started, with NEW_TASK since this runs from a service.
     */
    static void onSayHiSent() {
	OtherPref_ otherPref = service.getOtherPref();
	if (otherPref.isAddConfine().getOr(false)) {
	    otherPref.getCurrentAddNumber().put(
		    otherPref.getCurrentAddNumber().get() + 1);
	    if (otherPref.getCurrentAddNumber().get() >= otherPref
		    .getConfineCount().get()) {
		Intent intent = AutoActivity_.intent(service).get()
			.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.startActivity(intent);
	    }
	}
    }
}
