package com.valtetia.jfb.ui.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valtetia.jfb.components.stat.MenuStat;
import com.valtetia.jfb.ui.accurate.AccurateActivity_;
import com.valtetia.jfb.ui.add.AddFriendActivity_;
import com.valtetia.jfb.ui.auto.AutoActivity_;
import com.valtetia.jfb.ui.auto.SearchActivity_;
import com.valtetia.jfb.ui.card.group.GroupActivity_;
import com.valtetia.jfb.ui.card.person.PersonActivity_;
import com.valtetia.jfb.ui.forward.OneForwardActivity2_;
import com.valtetia.jfb.ui.qunfa.CreateGroupActivity_;
import com.valtetia.jfb.ui.qunfa.MassSendSelectContactActivity_;
import com.valtetia.jfb.ui.qunfa.SendCardToContactActivity_;
import com.valtetia.jfb.ui.qunfa.SendMsgToContactActivity_;
import com.valtetia.jfb.ui.qunfa.SendMsgToGroupActivity_;

import javax.inject.Inject;

public class OpenLinkHelper {
    /**
     * Compared with equals in openLink, so the mixed-case values must be sent exactly as written
     * here.
     */
    public static final String ADD_FRIEND_URL    = "jfb://addfriend";
    public static final String ACCURATE_URL      = "jfb://accurate";
    public static final String PERSON_URL        = "jfb://person";
    public static final String GROUP_URL         = "jfb://group";
    public static final String ADD_AUTO_URL      = "jfb://addauto";
    public static final String SEARCH_AUTO_URL   = "jfb://searchauto";
    public static final String MASS_SEND_URL     = "jfb://MassSend";
    public static final String MSG_TO_CONTACT_URL= "jfb://MsgToContact";
    public static final String MSG_TO_GROUP_URL  = "jfb://MsgToGroup";
    public static final String ONE_FORWARD2_URL = "jfb://oneforward2";
    public static final String CREATE_GROUP_URL = "jfb://CreateGroup";
    public static final String CARD_TO_CONTACT_URL = "jfb://CardToContact";

    private static final String TAG = "OpenLinkHelper";

    /**
     * Used for every MenuStat report and every screen start in openLink.
     */
    Context context;

    @Inject
    public OpenLinkHelper (Context context) {
        this.context = context;
    }

    private void openInBrowser(String url) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets startActivity run from a Context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no app can handle the URI, startActivity throws ActivityNotFoundException; the
            // catch below absorbs it, and the call has no effect.
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * The same parameters reach different builder setters per screen. Most screens take helpUrl,
     * title and message under their own names. MsgToContact and MsgToGroup receive message as name
     * and currentAccountId as type, and PERSON and GROUP use none of them. Each branch reports
     * before starting, so a click is counted even if the start then fails.
     */
    public void openLink(String url, String title, String message, String helpUrl, int currentAccountId) {
        try {
            // startsWith matches both http and https; a null url throws here, and the outer catch
            // turns that into no action.
            if (url.startsWith("http")) {

                openInBrowser(url);

            } else if (url.equals(ADD_FRIEND_URL)) {

                MenuStat.reportClick(context, "AddFriendActivity");
                AddFriendActivity_.intent(context).setHelpUrl(helpUrl).start();

            } else if (url.equals(ACCURATE_URL)) {

                MenuStat.reportClick(context, "AccurateActivity");
                AccurateActivity_.intent(context).withHelpUrl(helpUrl).start();

            } else if (url.equals(PERSON_URL)) {

                MenuStat.reportClick(context, "PersonActivity");
                PersonActivity_.intent(context).start();

            } else if (url.equals(GROUP_URL)) {

                MenuStat.reportClick(context, "GroupActivity");
                GroupActivity_.intent(context).start();

            } else if (url.equals(ADD_AUTO_URL)) {

                MenuStat.reportClick(context, "AutoActivity");
                AutoActivity_.intent(context).helpUrl(helpUrl).title(title).needActivate(currentAccountId).start();

            } else if (url.equals(SEARCH_AUTO_URL)) {

                MenuStat.reportClick(context, "SearchActivity");
                SearchActivity_.intent(context).helpUrl(helpUrl).title(title).needActivate(currentAccountId).start();

            } else if (url.equals(ONE_FORWARD2_URL)) {

                MenuStat.reportClick(context, "OneForwardActivity2");
                OneForwardActivity2_.intent(context).withHelpUrl(helpUrl).withMsg(message).withTitle(title).withNeedActivate(currentAccountId).start();

            } else if (url.equals(MASS_SEND_URL)) {

                MenuStat.reportClick(context, "QunFaActivity");
                MassSendSelectContactActivity_.intent(context).setHelpUrl(helpUrl).setMessage(message).setTitle(title).setNeedActivate(currentAccountId).start();

            } else if (url.equals(MSG_TO_CONTACT_URL)) {

                MenuStat.reportClick(context, "QunMsgToContactActivity");
                SendMsgToContactActivity_.intent(context).url(helpUrl).name(message).title(title).type(currentAccountId).start();

            } else if (url.equals(MSG_TO_GROUP_URL)) {

                MenuStat.reportClick(context, "QunMsgToGroupActivity");
                SendMsgToGroupActivity_.intent(context).url(helpUrl).name(message).title(title).type(currentAccountId).start();

            } else if (url.equals(CREATE_GROUP_URL)) {

                MenuStat.reportClick(context, "CreateGroupActivity");
                CreateGroupActivity_.intent(context).setHelpUrl(helpUrl).setMessage(message).setTitle(title).setNeedActivate(currentAccountId).start();
            } else if (url.equals(CARD_TO_CONTACT_URL)) {
                MenuStat.reportClick(context, "SendMsgToContactActivity");
                SendCardToContactActivity_.intent(context).helpUrl(helpUrl).message(message).title(title).needActivate(currentAccountId).start();
            }

        } catch (Exception e) {
        }

    }
}
