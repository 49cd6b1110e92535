/*
 * Reads and writes the two account ints in the private preferences file "AccountPref". The getters
 * return field handles that fall back to 0 when a key is absent, and edit() opens a chained editor
 * whose changes are stored when its apply() is called.
 */
package com.valtetia.jfb.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class AccountPref_ extends SharedPreferencesHelper {
	
	public AccountPref_(Context context) {
		// UNIQUE scope fixes the file name, so every instance, from any Context of the app, sees
		// the same values.
		super(context.getSharedPreferences("AccountPref", Context.MODE_PRIVATE));
	}
	
	public AccountPrefEditor_ edit() {
		return new AccountPrefEditor_(getSharedPreferences());
	}
	
	public IntPrefField getActivateState() {
		// Reads as 0 until something is stored, so 0 cannot be told apart from a key that was
		// never written.
		return intField("activateState", 0);
	}

	public IntPrefField getAccountId() {
		return intField("accountId", 0);
	}
	
	public static final class AccountPrefEditor_ extends EditorHelper<AccountPrefEditor_> {
		
		AccountPrefEditor_(SharedPreferences pref) {
			super(pref);
		}
		
		/**
		 * The editor writes only activateState; accountId has no method here, so through this
		 * class it can only be read.
		 */
		public IntPrefEditorField<AccountPrefEditor_> activateState() {
			return intField("activateState");
		}
		
	}
	
}
