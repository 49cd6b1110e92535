/*
 * Declares the app's settings for AndroidAnnotations, which backs them with the private
 * preferences file "OtherPref" through OtherPref_. Annotations set the defaults. An unannotated
 * string reads as "", an int as 0, a boolean as false and a string set as empty, as OtherPref_
 * shows.
 */
package com.valtetia.jfb.prefs;

import java.util.Set;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface OtherPref {
    Set<String> getLabelTextList();
    String getFilterLabel();
    @DefaultBoolean(false)
    boolean isSendMsgToGroupEnable();
    String getGroupTitleSave();
    String getSendGroupContent();

    @DefaultInt(1)
    int getToGroupInterval();
    @DefaultBoolean(false)
    boolean isSendCardEnable();
    Set<String> getPushContactTitleList();
    String getPublicCardTitle();
    String getPrivateCardTitle();
    String getFavKeyWord();
    String getMessageBorder();
    @DefaultInt(3)
    int getPushMode();
    @DefaultInt(1)
    int getSendCardInterval();
    @DefaultBoolean(false)
    boolean isSnsSupportEnable();
    @DefaultBoolean(false)
    boolean isSnsCommentEnable();
    String getSnsCommentContent();
    boolean isZhuanFaStart();
    @DefaultBoolean(false)
    boolean isCreateQunEnable();
    @DefaultInt(1)
    int getCreateQunInterval();
    Set<String> getCreateQunMember();
    @DefaultBoolean(false)
    boolean isProtocolAgree();
    /**
     * Returns "6.3.25" until a value is written.
     */
    @DefaultString("6.3.25")
    String getWxVersionName();
    int getWxVersionCode();
    long getCurrenttime();
    /**
     * -1 lets a reader tell a key that was never written apart from a stored 0.
     */
    @DefaultInt(-1)
    int getLastAppVersion();
    String getContactInfo();
    String getConfigPhoneNoUrl();
    /**
     * Stored under the key "audit", not "isAudit", in OtherPref_.
     */
    @DefaultBoolean(false)
    boolean isAudit();
    @DefaultInt(3)
    int getOperateMode();
    /**
     * Stored under the key spelled "isAutAddService" in OtherPref_.
     */
    @DefaultBoolean(false)
    boolean isAutoAddService();
    @DefaultInt(1)
    int getAutoAddInterval();
    /**
     * Stored under the key spelled "nearybyVerifyContent" in OtherPref_.
     */
    String getNearbyVerifyContent();
    Set<String> getMobileMember();
    Set<String> getGroupMember();
    Set<String> getNearbyMember();
    @DefaultBoolean(false)
    boolean isAddConfine();
    @DefaultInt(50)
    int getConfineCount();
    int getCurrentAddNumber();
    @DefaultBoolean(false)
    boolean isAutoSearchService();
    @DefaultBoolean(false)
    boolean isSearchPause();
    @DefaultInt(1)
    int getSearchAddInterval();
    int getQunFaState();
    Set<String> getMassTitleList();
    @DefaultBoolean(false)
    boolean isSendMsgToContactEnable();
    Set<String> getContactTitleList();
    String getSendMsgContent();
    /**
     * The only boolean here that defaults to true.
     */
    @DefaultBoolean(true)
    boolean isAutoDeleteContact();
    @DefaultInt(1)
    int getSendMsgInterval();
    @DefaultBoolean(false)
    boolean isLabelType();
    /**
     * These last nine lack a get or is prefix; OtherPref_ uses the method names as keys, and its
     * editor has no methods that write them.
     */
    String contactName();
    String contactRemark();
    boolean contactDelayEnabled();
    boolean contactSendEnabled();
    int groupMsgType();
    String groupOfficialAccountTitle();
    String groupCardTitle();
    String groupFavoriteKeyword();
    String groupSentRecord();

}
