package com.valtetia.jfb.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;
import org.androidannotations.api.sharedpreferences.StringSetPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringSetPrefField;

/**
 * Each reader method returns a typed field bound to one key and its default. Any change to a key
 * must keep the reader and the editor in step, or values already saved under the old spelling can
 * no longer be read.
 */
public final class OtherPref_ extends SharedPreferencesHelper {

    /**
     * Any Context of the app opens the same "OtherPref" file, so separate instances share one set
     * of values.
     */
    public OtherPref_(Context context) {
        super(context.getSharedPreferences("OtherPref", Context.MODE_PRIVATE));
    }

    /**
     * Each call builds a new editor over the same preferences; writes made through it are stored
     * when its apply() runs.
     */
    public OtherPrefEditor_ edit() {
        return new OtherPrefEditor_(getSharedPreferences());
    }

    public StringSetPrefField getLabelTextList() {
        // A fresh empty HashSet is the default on every call, so an absent key reads as an empty
        // set, never null.
        return stringSetField("labelTextList", new HashSet(0));
    }

    public StringPrefField getFilterLabel() {
        // An absent string key reads as "", as do the other string keys below whose default is "".
        return stringField("filterLabel", "");
    }

    public BooleanPrefField isSendMsgToGroupEnable() {
        // The stored key keeps the is prefix, and the editor's isSendMsgToGroupEnable() writes
        // that same key.
        return booleanField("isSendMsgToGroupEnable", false);
    }

    public StringPrefField getGroupTitleSave() {
        return stringField("groupTitleSave", "");
    }

    public StringPrefField getSendGroupContent() {
        return stringField("sendGroupContent", "");
    }

    public IntPrefField getToGroupInterval() {
        // Reads 1 while unset, as do the other interval keys below.
        return intField("toGroupInterval", 1);
    }

    public BooleanPrefField isSendCardEnable() {
        return booleanField("isSendCardEnable", false);
    }

    public StringSetPrefField getPushContactTitleList() {
        return stringSetField("pushContactTitleList", new HashSet(0));
    }

    public StringPrefField getPublicCardTitle() {
        return stringField("publicCardTitle", "");
    }

    public StringPrefField getPrivateCardTitle() {
        return stringField("privateCardTitle", "");
    }

    public StringPrefField getFavKeyWord() {
        return stringField("favKeyWord", "");
    }

    public StringPrefField getMessageBorder() {
        return stringField("messageBorder", "");
    }

    public IntPrefField getPushMode() {
        // Defaults to 3, the same default that operateMode uses.
        return intField("pushMode", 3);
    }

    public IntPrefField getSendCardInterval() {
        return intField("sendCardInterval", 1);
    }

    public BooleanPrefField isSnsSupportEnable() {
        return booleanField("isSnsSupportEnable", false);
    }

    public BooleanPrefField isSnsCommentEnable() {
        return booleanField("isSnsCommentEnable", false);
    }

    public StringPrefField getSnsCommentContent() {
        return stringField("snsCommentContent", "");
    }

    public BooleanPrefField isZhuanFaStart() {
        // Not annotated in OtherPref, so it falls back to false.
        return booleanField("isZhuanFaStart", false);
    }

    public BooleanPrefField isCreateQunEnable() {
        return booleanField("isCreateQunEnable", false);
    }

    public IntPrefField getCreateQunInterval() {
        return intField("createQunInterval", 1);
    }

    public StringSetPrefField getCreateQunMember() {
        return stringSetField("createQunMember", new HashSet(0));
    }

    public BooleanPrefField isProtocolAgree() {
        return booleanField("isProtocolAgree", false);
    }

    public StringPrefField getWxVersionName() {
        // Until something is written, reads the literal "6.3.25" rather than "".
        return stringField("wxVersionName", "6.3.25");
    }

    public IntPrefField getWxVersionCode() {
        return intField("wxVersionCode", 0);
    }

    public LongPrefField getCurrenttime() {
        // The only long key in this class; it defaults to 0L and must be written through the
        // editor's long field.
        return longField("currenttime", 0L);
    }

    public IntPrefField getLastAppVersion() {
        // -1 until written, which is distinct from any stored 0.
        return intField("lastAppVersion", -1);
    }

    public StringPrefField getContactInfo() {
        return stringField("contactInfo", "");
    }

    public StringPrefField getConfigPhoneNoUrl() {
        return stringField("configPhoneNoUrl", "");
    }

    public BooleanPrefField isAudit() {
        // The key is "audit", without the is prefix; the editor's audit() writes the same key.
        return booleanField("audit", false);
    }

    public IntPrefField getOperateMode() {
        return intField("operateMode", 3);
    }

    public BooleanPrefField isAutoAddService() {
        // The key is spelled "isAutAddService"; the editor's isAutoAddService() writes that same
        // spelling, and both must change together or the reader loses what was stored.
        return booleanField("isAutAddService", false);
    }

    public IntPrefField getAutoAddInterval() {
        return intField("autoAddInterval", 1);
    }

    public StringPrefField getNearbyVerifyContent() {
        // The key is spelled "nearybyVerifyContent", matching what the editor's
        // nearbyVerifyContent() writes.
        return stringField("nearybyVerifyContent", "");
    }

    public StringSetPrefField getMobileMember() {
        return stringSetField("mobileMember", new HashSet(0));
    }

    public StringSetPrefField getGroupMember() {
        return stringSetField("groupMember", new HashSet(0));
    }

    public StringSetPrefField getNearbyMember() {
        return stringSetField("nearbyMember", new HashSet(0));
    }

    public BooleanPrefField isAddConfine() {
        return booleanField("isAddConfine", false);
    }

    public IntPrefField getConfineCount() {
        // Reads 50 while unset; this is the only non-trivial int default besides 3 and -1.
        return intField("confineCount", 50);
    }

    public IntPrefField getCurrentAddNumber() {
        // Starts at 0 when absent; the editor's currentAddNumber() writes it.
        return intField("currentAddNumber", 0);
    }

    public BooleanPrefField isAutoSearchService() {
        return booleanField("isAutoSearchService", false);
    }

    public BooleanPrefField isSearchPause() {
        return booleanField("isSearchPause", false);
    }

    public IntPrefField getSearchAddInterval() {
        return intField("searchAddInterval", 1);
    }

    public IntPrefField getQunFaState() {
        // Reads 0 while unset, like the other unannotated ints in this class.
        return intField("qunFaState", 0);
    }

    public StringSetPrefField getMassTitleList() {
        return stringSetField("massTitleList", new HashSet(0));
    }

    public BooleanPrefField isSendMsgToContactEnable() {
        return booleanField("isSendMsgToContactEnable", false);
    }

    public StringSetPrefField getContactTitleList() {
        return stringSetField("contactTitleList", new HashSet(0));
    }

    public StringPrefField getSendMsgContent() {
        return stringField("sendMsgContent", "");
    }

    public BooleanPrefField isAutoDeleteContact() {
        // The one boolean key here that reads true until false is stored.
        return booleanField("isAutoDeleteContact", true);
    }

    public IntPrefField getSendMsgInterval() {
        return intField("sendMsgInterval", 1);
    }

    public BooleanPrefField isLabelType() {
        return booleanField("isLabelType", false);
    }

    /**
     * This key and the eight after it are readable here, but OtherPrefEditor_ has no methods for
     * them, so nothing in this class writes them.
     */
    public StringPrefField contactName() {
        return stringField("contactName", "");
    }

    public StringPrefField contactRemark() {
        return stringField("contactRemark", "");
    }

    public BooleanPrefField contactDelayEnabled() {
        return booleanField("contactDelayEnabled", false);
    }

    public BooleanPrefField contactSendEnabled() {
        return booleanField("contactSendEnabled", false);
    }

    public IntPrefField groupMsgType() {
        return intField("groupMsgType", 0);
    }

    public StringPrefField groupOfficialAccountTitle() {
        return stringField("groupOfficialAccountTitle", "");
    }

    public StringPrefField groupCardTitle() {
        return stringField("groupCardTitle", "");
    }

    public StringPrefField groupFavoriteKeyword() {
        return stringField("groupFavoriteKeyword", "");
    }

    public StringPrefField groupSentRecord() {
        // Last reader; like the others above it, it reads "" while unset.
        return stringField("groupSentRecord", "");
    }

    /**
     * Chained writer: each method returns a field for one key whose put call returns this editor,
     * so several writes can be chained before apply().
     */
    public static final class OtherPrefEditor_ extends EditorHelper<OtherPrefEditor_> {

        /**
         * Package-private, so callers get an instance only through OtherPref_.edit().
         */
        OtherPrefEditor_(SharedPreferences pref) {
            super(pref);
        }

        public StringPrefEditorField<OtherPrefEditor_> filterLabel() {
            // Key strings here must match the reader's exactly; for example, filterLabel() here
            // and getFilterLabel() there both use "filterLabel".
            return stringField("filterLabel");
        }

        public BooleanPrefEditorField<OtherPrefEditor_> isSendMsgToGroupEnable() {
            return booleanField("isSendMsgToGroupEnable");
        }

        public StringPrefEditorField<OtherPrefEditor_> groupTitleSave() {
            return stringField("groupTitleSave");
        }

        public StringPrefEditorField<OtherPrefEditor_> sendGroupContent() {
            return stringField("sendGroupContent");
        }

        public IntPrefEditorField<OtherPrefEditor_> toGroupInterval() {
            return intField("toGroupInterval");
        }

        public BooleanPrefEditorField<OtherPrefEditor_> isSendCardEnable() {
            return booleanField("isSendCardEnable");
        }

        public StringSetPrefEditorField<OtherPrefEditor_> pushContactTitleList() {
            // Writing a string set replaces the whole stored set under that key rather than
            // merging with it.
            return stringSetField("pushContactTitleList");
        }

        public StringPrefEditorField<OtherPrefEditor_> publicCardTitle() {
            return stringField("publicCardTitle");
        }

        public StringPrefEditorField<OtherPrefEditor_> privateCardTitle() {
            return stringField("privateCardTitle");
        }

        public StringPrefEditorField<OtherPrefEditor_> favKeyWord() {
            return stringField("favKeyWord");
        }

        public StringPrefEditorField<OtherPrefEditor_> messageBorder() {
            return stringField("messageBorder");
        }

        public IntPrefEditorField<OtherPrefEditor_> pushMode() {
            // Written as an int, matching the reader's intField; SharedPreferences throws
            // ClassCastException when a key is read with a type other than the one it was stored
            // with.
            return intField("pushMode");
        }

        public IntPrefEditorField<OtherPrefEditor_> sendCardInterval() {
            return intField("sendCardInterval");
        }

        public BooleanPrefEditorField<OtherPrefEditor_> isSnsSupportEnable() {
            return booleanField("isSnsSupportEnable");
        }

        public BooleanPrefEditorField<OtherPrefEditor_> isSnsCommentEnable() {
            return booleanField("isSnsCommentEnable");
        }

        public StringPrefEditorField<OtherPrefEditor_> snsCommentContent() {
            return stringField("snsCommentContent");
        }

        public BooleanPrefEditorField<OtherPrefEditor_> isZhuanFaStart() {
            return booleanField("isZhuanFaStart");
        }

        public BooleanPrefEditorField<OtherPrefEditor_> isCreateQunEnable() {
            return booleanField("isCreateQunEnable");
        }

        public IntPrefEditorField<OtherPrefEditor_> createQunInterval() {
            return intField("createQunInterval");
        }

        public StringSetPrefEditorField<OtherPrefEditor_> createQunMember() {
            return stringSetField("createQunMember");
        }

        public BooleanPrefEditorField<OtherPrefEditor_> isProtocolAgree() {
            return booleanField("isProtocolAgree");
        }

        public StringPrefEditorField<OtherPrefEditor_> wxVersionName() {
            return stringField("wxVersionName");
        }

        public IntPrefEditorField<OtherPrefEditor_> wxVersionCode() {
            return intField("wxVersionCode");
        }

        public LongPrefEditorField<OtherPrefEditor_> currenttime() {
            // Writes a long to match the reader's longField; writing this key through an int field
            // would make the reader throw on a type mismatch.
            return longField("currenttime");
        }

        public IntPrefEditorField<OtherPrefEditor_> lastAppVersion() {
            return intField("lastAppVersion");
        }

        public StringPrefEditorField<OtherPrefEditor_> contactInfo() {
            return stringField("contactInfo");
        }

        public StringPrefEditorField<OtherPrefEditor_> configPhoneNoUrl() {
            return stringField("configPhoneNoUrl");
        }

        public BooleanPrefEditorField<OtherPrefEditor_> audit() {
            // Writes the key "audit", the same one isAudit() reads.
            return booleanField("audit");
        }

        public IntPrefEditorField<OtherPrefEditor_> operateMode() {
            return intField("operateMode");
        }

        public BooleanPrefEditorField<OtherPrefEditor_> isAutoAddService() {
            // Writes "isAutAddService", the same spelling that isAutoAddService() on the reader
            // uses.
            return booleanField("isAutAddService");
        }

        public IntPrefEditorField<OtherPrefEditor_> autoAddInterval() {
            return intField("autoAddInterval");
        }

        public StringPrefEditorField<OtherPrefEditor_> nearbyVerifyContent() {
            // Writes "nearybyVerifyContent", the spelling that getNearbyVerifyContent() reads.
            return stringField("nearybyVerifyContent");
        }

        public StringSetPrefEditorField<OtherPrefEditor_> mobileMember() {
            return stringSetField("mobileMember");
        }

        public StringSetPrefEditorField<OtherPrefEditor_> groupMember() {
            return stringSetField("groupMember");
        }

        public StringSetPrefEditorField<OtherPrefEditor_> nearbyMember() {
            return stringSetField("nearbyMember");
        }

        public BooleanPrefEditorField<OtherPrefEditor_> isAddConfine() {
            return booleanField("isAddConfine");
        }

        public IntPrefEditorField<OtherPrefEditor_> confineCount() {
            return intField("confineCount");
        }

        public IntPrefEditorField<OtherPrefEditor_> currentAddNumber() {
            // Writes currentAddNumber; the reader falls back to 0 when it is absent.
            return intField("currentAddNumber");
        }

        public BooleanPrefEditorField<OtherPrefEditor_> isAutoSearchService() {
            return booleanField("isAutoSearchService");
        }

        public BooleanPrefEditorField<OtherPrefEditor_> isSearchPause() {
            return booleanField("isSearchPause");
        }

        public IntPrefEditorField<OtherPrefEditor_> searchAddInterval() {
            return intField("searchAddInterval");
        }

        public IntPrefEditorField<OtherPrefEditor_> qunFaState() {
            // Writes qunFaState; the reader returns 0 until this has been stored.
            return intField("qunFaState");
        }

        public StringSetPrefEditorField<OtherPrefEditor_> massTitleList() {
            return stringSetField("massTitleList");
        }

        public BooleanPrefEditorField<OtherPrefEditor_> isSendMsgToContactEnable() {
            return booleanField("isSendMsgToContactEnable");
        }

        public StringSetPrefEditorField<OtherPrefEditor_> contactTitleList() {
            return stringSetField("contactTitleList");
        }

        public StringPrefEditorField<OtherPrefEditor_> sendMsgContent() {
            return stringField("sendMsgContent");
        }

        public BooleanPrefEditorField<OtherPrefEditor_> isAutoDeleteContact() {
            // Storing false here overrides the reader's default of true.
            return booleanField("isAutoDeleteContact");
        }

        public IntPrefEditorField<OtherPrefEditor_> sendMsgInterval() {
            return intField("sendMsgInterval");
        }

        public BooleanPrefEditorField<OtherPrefEditor_> isLabelType() {
            return booleanField("isLabelType");
        }

        public StringSetPrefEditorField<OtherPrefEditor_> labelTextList() {
            // Writes the set that getLabelTextList reads; placement within the class does not
            // matter, only the key string.
            return stringSetField("labelTextList");
        }
    }

}
