package com.lanvatia.lib;

import android.app.Dialog;

/** The ok button of the custom dialog with icon (show_cp2a); it works as Cp1OkListener. */
final class Cp2OkListener extends Cp1OkListener {
	/**
	 * Same arguments and behaviour; its own type only marks the cp2a dialog.
	 */
	Cp2OkListener(AdManager owner, Dialog dialog, AdInfo info, boolean infoCollected) {
		super(owner, dialog, info, infoCollected);
	}
}
