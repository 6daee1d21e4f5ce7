package com.lanvatia.lib;

import android.graphics.Bitmap;

/** One promoted app as the promo server describes it; packageName is its id in "fe". */
final class AdInfo {
	/**
	 * Also ends the event labels and the store link of this app's dialogs.
	 */
	String packageName;
	String title;
	String description;
	String okText;
	String cancelText;
	Bitmap icon;
	/** 0 icon dialog, 1 text dialog, 2 custom dialog with icon. */
	int style;
}
