/*
 * Adapts AccessibilityHelper's untyped calls to AccessibilityNodeInfo: each method casts its
 * Object argument to a node, then reads or sets that node's visible-to-user flag or its
 * accessibility-focus flag.
 */
package com.lanvatia.lib;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Passing any object that is not an AccessibilityNodeInfo throws ClassCastException at the cast.
 */
final class AccessibilityNodeHelper extends AccessibilityHelper {
    
    @Override
    public final void setVisible(final Object o, final boolean b) {
        ((AccessibilityNodeInfo)o).setVisibleToUser(b);
    }
    
    @Override
    public final boolean isFocused(final Object o) {
        return ((AccessibilityNodeInfo)o).isAccessibilityFocused();
    }
    
    @Override
    public final void setFocused(final Object o, final boolean b) {
        ((AccessibilityNodeInfo)o).setAccessibilityFocused(b);
    }
    
    @Override
    public final boolean isVisible(final Object o) {
        return ((AccessibilityNodeInfo)o).isVisibleToUser();
    }
}
