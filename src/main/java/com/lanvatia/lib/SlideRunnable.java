package com.lanvatia.lib;

import android.text.Spanned;

/**
 * One frame of SlidingText: the five alpha spans sit on five neighbouring characters starting at
 * slideOffset, which moves one character per frame and starts again before the text.
 */
final class SlideRunnable implements Runnable {
	final SlidingText view;

	SlideRunnable(SlidingText view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (view.detached || view.stopped) {
			return;
		}
		// Removed first because setSpan skips out-of-range indexes, which would otherwise leave a
		// span on its old character.
		view.text.removeSpan(view.alphaSpan1);
		view.text.removeSpan(view.alphaSpan2);
		view.text.removeSpan(view.alphaSpan3);
		view.text.removeSpan(view.alphaSpan4);
		view.text.removeSpan(view.alphaSpan5);
		setSpan(view.alphaSpan1, view.slideOffset);
		setSpan(view.alphaSpan2, view.slideOffset + 1);
		setSpan(view.alphaSpan3, view.slideOffset + 2);
		setSpan(view.alphaSpan4, view.slideOffset + 3);
		setSpan(view.alphaSpan5, view.slideOffset + 4);
		view.slideText.setText(view.text);
		view.slideOffset++;
		if (view.slideOffset >= view.textLength) {
			// -4 lets the spans slide in from the left: at -4 only the fifth span is on the text.
			view.slideOffset = -4;
		}
		// Frames posted by attach and inflate fold into one chain.
		view.handler.removeCallbacks(this);
		view.handler.postDelayed(this, 80);
	}

	private void setSpan(Object span, int index) {
		if (index >= 0 && index < view.textLength) {
			view.text.setSpan(span, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
}
