package com.valtetia.jfb.services;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.valtetia.jfb.prefs.OtherPref_;

/**
 * The accessibility service that the automation flows run in; its helpers use it as their Context.
 */
public class AutoBaoService extends AccessibilityService {

    private OtherPref_ otherPref;

    public OtherPref_ getOtherPref() {
        if (otherPref == null) {
            otherPref = new OtherPref_(this);
        }
        return otherPref;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
