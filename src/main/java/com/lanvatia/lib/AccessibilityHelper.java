package com.lanvatia.lib;

/**
 * Visibility and accessibility focus of an accessibility node, passed as a plain Object.
 */
abstract class AccessibilityHelper {

	/**
	 * The node comes in as a plain Object; each subclass decides which node class it accepts.
	 */
	public abstract void setVisible(Object node, boolean visible);

	public abstract boolean isVisible(Object node);

	public abstract void setFocused(Object node, boolean focused);

	public abstract boolean isFocused(Object node);
}
