/*
 * Drives the activity's pattern-creation steps from two buttons, clearing the drawn pattern on
 * every click. Left restarts at step 1; right moves step 2 to 3, or at step 4 saves the pattern,
 * shows a toast and closes the activity, while other steps only clear.
 */
package com.lanvatia.lib;

import android.view.View;

import com.free.lock.screen.pattern.lock.R;

final class CreateLockClickListener implements View.OnClickListener {
	final CreateLockAty activity;

	CreateLockClickListener(CreateLockAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == R.id.leftbtn) {
			activity.patternView.resetPattern();
			activity.step = 1;
			activity.updateButtons();
		} else if (id == R.id.rightbtn) {
			activity.patternView.resetPattern();
			if (activity.step == 2) {
				activity.step = 3;
				activity.updateButtons();
			} else if (activity.step == 4) {
				PatternSaver.save(activity.pattern);
				ToastUtil.show(activity.getApplication(), R.string.pattern_create);
				activity.finish();
			}
		}
	}
}
