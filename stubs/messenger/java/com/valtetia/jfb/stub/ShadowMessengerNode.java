/*
 * Part of the messenger stand-in: Robolectric's nodes have no window connection to search, so
 * this shadow finds the nodes below a node whose text holds the given text, as the system does.
 */
package com.valtetia.jfb.stub;

import android.view.accessibility.AccessibilityNodeInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

@Implements(AccessibilityNodeInfo.class)
public class ShadowMessengerNode extends ShadowAccessibilityNodeInfo {

    @RealObject
    private AccessibilityNodeInfo realNode;

    @Implementation
    protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text) {
        List<AccessibilityNodeInfo> found = new ArrayList<>();
        collect(realNode, text.toLowerCase(), found);
        return found;
    }

    private static void collect(AccessibilityNodeInfo node, String text, List<AccessibilityNodeInfo> found) {
        if (node.getText() != null && node.getText().toString().toLowerCase().contains(text)) {
            found.add(node);
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            collect(node.getChild(i), text, found);
        }
    }
}
