/*
 * AndroidAnnotations spec for two int account settings, with no default annotations, so both read
 * as 0 until they are written.
 */
package com.valtetia.jfb.prefs;

import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface AccountPref {
    int getActivateState();
    int getAccountId();
}
