package com.valtetia.jfb.base;

import android.content.Context;

import com.valtetia.jfb.prefs.OtherPref_;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OtherPrefHelper {

    private OtherPref_ prefs;

    //==========================================================================
    //构造函数
    //==========================================================================
    @Inject
    public OtherPrefHelper(Context context) {
        // Created once per helper; with @Singleton that means one OtherPref_ per object graph.
        prefs = new OtherPref_(context);
    }

    /**
     * @return 返回shared preferences.
     */
    public OtherPref_ getPrefs() {
        return prefs;
    }
}
