/*
 * Reports menu clicks to Umeng analytics. Each call sends one event under the id "homemenu" with a
 * single attribute, "click", set to the screen name passed in. The string constants are the names
 * callers pass.
 */
package com.valtetia.jfb.components.stat;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class MenuStat {
    public static final String HOME_MENU = "homemenu";
    public static final String ADD_FRIEND_ACTIVITY = "AddFriendActivity";
    public static final String PERSON_ACTIVITY = "PersonActivity";
    public static final String GROUP_ACTIVITY = "GroupActivity";
    public static final String ACCURATE_ACTIVITY = "AccurateActivity";
    public static final String AUTO_ACTIVITY = "AutoActivity";
    public static final String SEARCH_ACTIVITY = "SearchActivity";
    public static final String QUN_FA_ACTIVITY = "QunFaActivity";
    public static final String ONE_FORWARD_ACTIVITY2 = "OneForwardActivity2";
    public static final String QUN_MSG_TO_CONTACT_ACTIVITY = "QunMsgToContactActivity";
    public static final String QUN_MSG_TO_GROUP_ACTIVITY = "QunMsgToGroupActivity";
    public static final String CREATE_GROUP_ACTIVITY = "CreateGroupActivity";

    public static final String SEND_MSG_TO_CONTACT_ACTIVITY = "SendMsgToContactActivity";

    /**
     * Any exception from building or sending the event is caught and dropped, so a failing
     * analytics call never reaches the caller.
     */
    public static void reportClick(Context context, String activity) {
        try {
            // A new map is built on each call; for SEARCH_ACTIVITY Umeng receives
            // {click=SearchActivity} under event id "homemenu".
            HashMap<String, String> map = new HashMap<>();
            map.put("click", activity);
            MobclickAgent.onEvent(context, HOME_MENU, map);
        } catch (Exception e) {

        }
    }
}
