package com.valtetia.jfb.services.helper;

import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.valtetia.jfb.MyApp;
import com.valtetia.jfb.database.WxLibDao;
import com.valtetia.jfb.database.WxLib;
import com.valtetia.jfb.prefs.OtherPref_;
import com.valtetia.jfb.services.AutoBaoService;
import com.valtetia.jfb.ui.auto.SearchActivity_;

import org.androidannotations.api.sharedpreferences.StringSetPrefField;

import java.util.HashSet;
import java.util.List;

/**
 * Auto add from the phone contacts (operateMode 2); mobileMember records who was added. The
 * add flows (operateMode 2 to 4, and search add) go through here: the person's page, then the
 * say-hi page, which goes to SayHiUIHelper.
 */
public class WatchAddNewFriend {

    /**
     * Search add's mode on the say-hi page: the short delay.
     */
    public static final int SEARCH_MODE = SayHiUIHelper.TYPE_SEARCH;

    /**
     * The person in work has left the list page; the list, when it is back, gets the next person.
     */
    private static boolean leftList = false;

    /**
     * mode: operateMode 2 to 4, whose say-hi pages wait the auto-add interval (SayHiUIHelper's
     * modes 1 to 3). On the mode's list page the first person not in its record is tapped and
     * recorded, one person at a time, none once the add limit is reached.
     */
    public static void watch(AutoBaoService service, AccessibilityNodeInfo root, Handler handler, int mode) throws Exception {
        OtherPref_ pref = service.getOtherPref();
        boolean nearby = mode == 4;
        if (addPerson(service, root, handler, mode - 1, nearby ? "打招呼" : "添加到通讯录",
                nearby ? pref.getNearbyVerifyContent().get() : null)) {
            leftList = true;
            return;
        }
        leftList |= NodeBaseHelper.findListView(root) == null;
        if ((RecipientHelper.current != null && !leftList)
                || (pref.isAddConfine().getOr(false) && pref.getCurrentAddNumber().get() >= pref.getConfineCount().get())) {
            return;
        }
        StringSetPrefField record = mode == 2 ? pref.getMobileMember() : mode == 3 ? pref.getGroupMember() : pref.getNearbyMember();
        String name = RecipientHelper.tapNext(root, record.get());
        if (name != null) {
            RecipientHelper.record(record, name);
            RecipientHelper.start(name);
            leftList = false;
        }
    }

    /**
     * Search add: on the search page the oldest id of the number library is pasted and taken out
     * of it, searchAddInterval seconds after the last. The messenger's "too frequent" notice
     * pauses the flow and brings the search screen, which tells of it.
     */
    public static void watchSearch(AutoBaoService service, AccessibilityNodeInfo root, Handler handler) throws Exception {
        OtherPref_ pref = service.getOtherPref();
        if (!root.findAccessibilityNodeInfosByText("操作过于频繁").isEmpty()) {
            pref.isSearchPause().put(true);
            pref.isAutoSearchService().put(false);
            SearchActivity_.intent(service).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
            return;
        }
        if (addPerson(service, root, handler, SEARCH_MODE, "添加到通讯录", null)) {
            return;
        }
        AccessibilityNodeInfo searchBox = NodeBaseHelper.findSearchBox(root);
        if (searchBox == null || !RecipientHelper.due(service, pref.getSearchAddInterval().get())) {
            return;
        }
        WxLibDao wxLibDao = ((MyApp) service.getApplication()).getObjectGraph().get(WxLibDao.class);
        List<WxLib> oldest = wxLibDao.queryBuilder()
                .orderAsc(WxLibDao.Properties.Created_time, WxLibDao.Properties.Id).limit(1).list();
        if (!oldest.isEmpty() && RecipientHelper.paste(service, searchBox, oldest.get(0).getWx_id())) {
            wxLibDao.delete(oldest.get(0));
            RecipientHelper.start(oldest.get(0).getWx_id());
            RecipientHelper.lastDone = SystemClock.uptimeMillis();
        }
    }

    /**
     * The say-hi page (with the greeting pasted first, if there is one) or the person's page,
     * whose add button is tapped once; false on any other page.
     */
    private static boolean addPerson(AutoBaoService service, AccessibilityNodeInfo root, Handler handler, int mode,
                                     String addButton, String greeting) throws Exception {
        if (SayHiUIHelper.findSendButton(root) != null || SayHiUIHelper.findFinishButton(root) != null) {
            AccessibilityNodeInfo box = RecipientHelper.findEditText(root);
            if (!TextUtils.isEmpty(greeting) && !RecipientHelper.greeted && box != null) {
                RecipientHelper.greeted = RecipientHelper.paste(service, box, greeting);
            }
            SayHiUIHelper.handleSayHiPage(root, service, handler, mode);
            return true;
        }
        AccessibilityNodeInfo add = RecipientHelper.findByText(root, addButton);
        if (add != null && !RecipientHelper.opened) {
            RecipientHelper.opened = add.performAction(AccessibilityNodeInfo.ACTION_CLICK);
        }
        return add != null;
    }

    public static void cleanMobileMember(OtherPref_ otherPref) {
        otherPref.getMobileMember().put(new HashSet<String>());
    }
}
