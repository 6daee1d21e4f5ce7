/*
 * Draws a set of animated sprites over an AnimLayoutBase. Each constructor sets the item size to 8
 * and the count to 16, then builds that many MetricsHost items with the "animitem_" string.
 * drawFrame draws each item's bitmap through the shared matrix, with the paint alpha taken from
 * the item's state.
 */
package com.lanvatia.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;

public class FireflyLayout extends AnimLayoutBase {
	public static final String TAG;
	public int fireflySize;
	public int fireflyCount;
	public ArrayList fireflies;
	Paint paint;
	
	static {
		TAG = FireflyLayout.class.getName();
	}
	
	public FireflyLayout(final Context context) {
		super(context);
		this.fireflySize = 8;
		this.fireflyCount = 16;
		this.fireflies = new ArrayList();
		this.paint = new Paint();
		this.initFireflies();
	}
	
	public FireflyLayout(final Context context, final AttributeSet set) {
		super(context, set);
		this.fireflySize = 8;
		this.fireflyCount = 16;
		this.fireflies = new ArrayList();
		this.paint = new Paint();
		this.initFireflies();
	}
	
	public FireflyLayout(final Context context, final AttributeSet set, final int n) {
		super(context, set, n);
		this.fireflySize = 8;
		this.fireflyCount = 16;
		this.fireflies = new ArrayList();
		this.paint = new Paint();
		this.initFireflies();
	}
	
	public final void initFireflies() {
		for (int i = 0; i < this.fireflyCount; ++i) {
			// fireflyCount and fireflySize must be set before this loop runs, which is why each
			// constructor assigns them first.
			this.fireflies.add(new MetricsHost(this.getContext(), "animitem_", this.fireflySize));
		}
	}
	
	@Override public final void drawFrame(final Canvas canvas) {
		for (final MetricsHost fireflyItem : (ArrayList<MetricsHost>) this.fireflies) {
			// Each firefly is moved and the matrix set to its place before it is drawn.
			fireflyItem.update(this.matrix);
			// An alpha of 0.5 gives 127 after the int cast.
			this.paint.setAlpha((int)(255.0f * fireflyItem.state.alpha));
			canvas.drawBitmap(fireflyItem.bitmap(), this.matrix, this.paint);
		}
	}
}
