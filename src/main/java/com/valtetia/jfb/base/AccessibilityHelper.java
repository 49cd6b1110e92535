/*
 * Queries the system accessibility manager for services enabled with generic feedback, and either
 * checks for this app's AutoBaoService among them or lists their ids; it also opens the system
 * accessibility settings screen. Each method uses the Activity only as a Context and as the source
 * of the package name, and nothing is cached, so every call reads the current enabled list.
 */
package com.valtetia.jfb.base;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

public class AccessibilityHelper {

    /**
     * Returns true when an enabled generic-feedback service id is this package followed by either
     * the short ".services.AutoBaoService" form or the fully qualified class form, since the id
     * can be written either way; e.g. package "p" matches "p/.services.AutoBaoService".
     */
    public static boolean isServiceEnabled(Activity activity) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<AccessibilityServiceInfo> accessibilityServices =
                accessibilityManager.getEnabledAccessibilityServiceList(
                        AccessibilityServiceInfo.FEEDBACK_GENERIC);
        for (AccessibilityServiceInfo info : accessibilityServices) {
            if (info.getId().equals(activity.getPackageName()+"/.services.AutoBaoService") || info.getId().equals(activity.getPackageName()+"/com.valtetia.jfb.services.AutoBaoService")) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Non-empty ids are joined one per line, each followed by a newline, so the text ends with
     * "\n"; it is "" when nothing is enabled.
     */
    public static String getEnabledServicesText(Activity activity) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<AccessibilityServiceInfo> accessibilityServices =
                accessibilityManager.getEnabledAccessibilityServiceList(
                        AccessibilityServiceInfo.FEEDBACK_GENERIC);
        StringBuilder builder = new StringBuilder();
        for (AccessibilityServiceInfo info : accessibilityServices) {
            if (!TextUtils.isEmpty(info.getId())) {
                builder.append(info.getId());
                builder.append("\n");
            }
        }
        return builder.toString();
    }
    
    public static void openAccessibilitySettings(Activity activity) {
        try {
            // The settings screen is only started on API 18 and above; below that the call does
            // nothing, and any exception from startActivity is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            {  //4.3

                activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));

            }

        } catch (Exception e) {

        }
    }


}
