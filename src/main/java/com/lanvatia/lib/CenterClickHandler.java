package com.lanvatia.lib;

import android.view.View;

/**
 * EditLockAty's center button: at step 2 it saves the new pattern and closes.
 */
final class CenterClickHandler implements View.OnClickListener {
	final EditLockAty activity;

	CenterClickHandler(EditLockAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Other steps ignore the click, so nothing is saved before step 2.
		if (activity.step == 2) {
			PatternSaver.save(activity.pattern);
			activity.finish();
		}
	}
}
