/*
 * Drawable that draws one bitmap at its own size, unscaled, centred in its bounds; setBitmap swaps
 * it and asks for a redraw.
 */
package com.lanvatia.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Background of the wallpaper chooser: empty until a decoded wallpaper is set, which is then
 * drawn centred in the bounds.
 */
final class PlaceholderDrawable extends Drawable {
	/**
	 * Alpha and colour filter are applied through this paint, and the flag smooths the bitmap.
	 */
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Bitmap bitmap;

	final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		Rect bounds = getBounds();
		// Offsets are halved differences: a 100-wide bitmap in 300-wide bounds starts 100 in,
		// while a bitmap larger than the bounds gets a negative offset and is cut evenly on both
		// sides.
		canvas.drawBitmap(bitmap, bounds.left + (bounds.width() - bitmap.getWidth()) / 2,
				bounds.top + (bounds.height() - bitmap.getHeight()) / 2, paint);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}
}
