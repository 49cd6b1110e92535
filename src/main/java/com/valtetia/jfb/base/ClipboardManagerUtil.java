/*
 * Reads and writes plain text on the system clipboard through ClipboardManager, labelling written
 * clips with the class name.
 */
package com.valtetia.jfb.base;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.Nullable;

/**
 * Helper functions to get and set clipboard text
 */
public class ClipboardManagerUtil {
	
	@Nullable
	public static CharSequence getClipboardText(Context context) {
		ClipboardManager clipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipDescription description = clipboard.getPrimaryClipDescription();
		ClipData data = clipboard.getPrimaryClip();
		// Text is read only when the primary clip's description lists text/plain, and only its
		// first item is returned; otherwise the result is null. An item holding a Uri or an intent
		// can still give null text.
		if (data != null && description != null && description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
			return data.getItemAt(0).getText();
		}

		return null;
	}
	
	public static void setClipboardText(CharSequence pasteString, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is the clip's user-visible description and is not part of the pasted text.
        ClipData clip = ClipData.newPlainText("ClipboardManagerUtil", pasteString);
        clipboard.setPrimaryClip(clip);
    }
    
}
