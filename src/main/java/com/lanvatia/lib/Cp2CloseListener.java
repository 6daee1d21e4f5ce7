package com.lanvatia.lib;

import android.app.Dialog;

/** The close button of the custom dialog with icon (show_cp2a); it works as Cp1CloseListener. */
final class Cp2CloseListener extends Cp1CloseListener {
	/**
	 * Same arguments and behaviour; its own type only marks the cp2a dialog.
	 */
	Cp2CloseListener(AdManager owner, Dialog dialog, boolean infoCollected, AdInfo info) {
		super(owner, dialog, infoCollected, info);
	}
}
