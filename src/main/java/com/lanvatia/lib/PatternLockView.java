/*
 * Turns a touch drag into a pattern string, reports it through PatternListener, and draws the
 * grid, the path and a line to the finger. onTouchEvent hands every touch point, batched history
 * included, to detectHit, which finds the cell with cellAt, fills in a skipped middle cell and
 * appends through addCell. pattern and selected always change together, so a cell enters a pattern
 * at most once. The display mode paints the path white or red, or replays it cell by cell; pattern
 * and mode outlive recreation through SavedState.
 */
package com.lanvatia.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

/**
 * A 3x3 grid of dots; a drag through the dots draws a pattern, the string of the cell indices
 * (row * 3 + column) in drawing order.
 */
public class PatternLockView extends View {
	/** Milliseconds per cell in the Animate display mode. */
	private static final int ANIMATE_STEP = 700;

	public boolean vibrationEnabled;
	private PatternListener listener;
	/**
	 * Digits 0 to 8, one per chosen cell; never longer than nine characters, since selected blocks
	 * repeats.
	 */
	private String pattern = "";
	private final boolean[] selected = new boolean[9];
	/**
	 * True from a drag's first hit cell until release; a drag that hits no cell never starts and
	 * is not reported.
	 */
	private boolean inProgress;
	private PatternResultState displayMode = PatternResultState.Correct;
	private long animateStart;
	/**
	 * Last touch point, where the line from the last cell ends while dragging.
	 */
	private float touchX;
	private float touchY;
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PatternLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.dotPaint.setColor(Color.LTGRAY);
		this.pathPaint.setStyle(Paint.Style.STROKE);
		this.pathPaint.setStrokeCap(Paint.Cap.ROUND);
		this.pathPaint.setStrokeJoin(Paint.Join.ROUND);
	}

	public void setOnPatternListener(PatternListener listener) {
		this.listener = listener;
	}

	public void resetPattern() {
		this.pattern = "";
		for (int i = 0; i < 9; i++) {
			this.selected[i] = false;
		}
		this.inProgress = false;
		this.displayMode = PatternResultState.Correct;
		invalidate();
	}

	public void setDisplayMode(PatternResultState mode) {
		this.displayMode = mode;
		if (mode == PatternResultState.Animate) {
			this.animateStart = SystemClock.uptimeMillis();
		}
		invalidate();
	}

	private float centerX(int cell) {
		// Splits the padded width into three columns; e.g. width 300 with no padding puts cell 4,
		// column 1, at (1 + 0.5) * 300 / 3 = 150.
		return getPaddingLeft() + (cell % 3 + 0.5f) * (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
	}

	private float centerY(int cell) {
		return getPaddingTop() + (cell / 3 + 0.5f) * (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	private float cellSize() {
		// One third of the smaller padded side; it scales the hit radius, the dots, the rings and
		// the stroke width.
		return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	/** The cell whose dot lies under (x, y), or -1. */
	private int cellAt(float x, float y) {
		// A point hits a dot within 0.35 of a cell size of its centre; e.g. size 100 gives radius
		// 35, and points between dots hit nothing.
		float radius = cellSize() * 0.35f;
		for (int i = 0; i < 9; i++) {
			float dx = x - centerX(i);
			float dy = y - centerY(i);
			if (dx * dx + dy * dy <= radius * radius) {
				return i;
			}
		}
		return -1;
	}

	private void addCell(int cell) {
		this.selected[cell] = true;
		this.pattern += cell;
		// Each added cell, a filled-in middle one included, gives its own haptic tick.
		if (this.vibrationEnabled) {
			performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
		}
		if (this.listener != null) {
			// The listener gets the whole pattern so far, not only the new cell.
			this.listener.onPatternCellAdded(this.pattern);
		}
	}

	private void detectHit(float x, float y) {
		int cell = cellAt(x, y);
		// A point off every dot, or on a dot already taken, adds nothing.
		if (cell < 0 || this.selected[cell]) {
			return;
		}
		if (!this.inProgress) {
			this.inProgress = true;
			this.displayMode = PatternResultState.Correct;
			if (this.listener != null) {
				this.listener.onPatternStart();
			}
		} else {
			// A straight line over a dot, e.g. 0 to 2 over 1, takes that dot first.
			int last = this.pattern.charAt(this.pattern.length() - 1) - '0';
			int rows = cell / 3 - last / 3;
			int cols = cell % 3 - last % 3;
			// Even steps on both axes mean a dot lies halfway; e.g. last 0 and cell 8 give rows 2,
			// cols 2, middle 0 + 3 + 1 = 4, and last 8 to cell 0 gives -2, -2, middle 4.
			if (rows % 2 == 0 && cols % 2 == 0) {
				int middle = last + rows / 2 * 3 + cols / 2;
				// When the middle dot is already taken, the line just passes over it.
				if (!this.selected[middle]) {
					addCell(middle);
				}
			}
		}
		addCell(cell);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Each new drag starts from an empty pattern, which also clears a Wrong or Animate
			// display.
			resetPattern();
			detectHit(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves arrive batched; checking every historical point keeps a fast swipe from
			// skipping dots it crossed.
			for (int i = 0; i < event.getHistorySize(); i++) {
				detectHit(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			detectHit(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
			if (this.inProgress) {
				this.inProgress = false;
				if (this.listener != null) {
					this.listener.onPatternDetected(this.pattern);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			resetPattern();
			break;
		default:
			// Other actions, such as extra pointers, are not consumed and leave the view
			// unchanged.
			return false;
		}
		this.touchX = event.getX();
		this.touchY = event.getY();
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = cellSize();
		int shown = this.pattern.length();
		if (this.displayMode == PatternResultState.Animate && shown > 0) {
			long elapsed = SystemClock.uptimeMillis() - this.animateStart;
			// Cycles through shown + 1 steps, from no rings up to all cells; e.g. 4 cells after
			// 1500 ms give 1500 / 700 = 2, and 2 mod 5 shows 2 cells.
			shown = (int) (elapsed / ANIMATE_STEP % (shown + 1));
			// Schedules the next step, so the replay keeps running while the mode stays Animate.
			postInvalidateDelayed(ANIMATE_STEP);
		}
		this.pathPaint.setColor(this.displayMode == PatternResultState.Wrong ? Color.RED : Color.WHITE);
		this.pathPaint.setStrokeWidth(size * 0.08f);
		for (int i = 0; i < 9; i++) {
			canvas.drawCircle(centerX(i), centerY(i), size * 0.06f, this.dotPaint);
		}
		for (int i = 0; i < shown; i++) {
			int cell = this.pattern.charAt(i) - '0';
			canvas.drawCircle(centerX(cell), centerY(cell), size * 0.25f, this.pathPaint);
			if (i > 0) {
				int prev = this.pattern.charAt(i - 1) - '0';
				canvas.drawLine(centerX(prev), centerY(prev), centerX(cell), centerY(cell), this.pathPaint);
			}
		}
		if (this.inProgress && shown > 0) {
			int last = this.pattern.charAt(shown - 1) - '0';
			canvas.drawLine(centerX(last), centerY(last), this.touchX, this.touchY, this.pathPaint);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		return new SavedState(super.onSaveInstanceState(), this.pattern, this.displayMode.ordinal());
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		resetPattern();
		for (int i = 0; i < saved.pattern.length(); i++) {
			// selected is rebuilt from the saved digits so the restored pattern still blocks
			// repeats.
			this.selected[saved.pattern.charAt(i) - '0'] = true;
		}
		this.pattern = saved.pattern;
		// The mode is kept as its ordinal, so restoring depends on PatternResultState's constant
		// order; Animate restarts its replay from the restore time.
		setDisplayMode(PatternResultState.values()[saved.displayMode]);
	}

	/** The drawn pattern and display mode, kept across recreation. */
	public static class SavedState extends View.BaseSavedState {
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
		final String pattern;
		final int displayMode;

		SavedState(Parcelable superState, String pattern, int displayMode) {
			super(superState);
			this.pattern = pattern;
			this.displayMode = displayMode;
		}

		/** Reads the fields in the order writeToParcel writes them; the byte only marks this form. */
		SavedState(Parcel in, byte unused) {
			super(in);
			this.pattern = in.readString();
			this.displayMode = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeString(this.pattern);
			out.writeInt(this.displayMode);
		}
	}
}
