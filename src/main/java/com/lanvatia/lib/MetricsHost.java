package com.lanvatia.lib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;

import java.util.Random;

/**
 * One firefly of FireflyLayout: one of the prefix's images (prefix + 0..2) drifting over the screen
 * and glowing up and down. Its state holds the position (left, top), the screen (width, height),
 * the image scale and the alpha.
 */
public final class MetricsHost {
	/**
	 * Drawables prefix0, prefix1 and prefix2 must exist.
	 */
	private static final int IMAGE_COUNT = 3;
	/**
	 * Shared by all fireflies, so each one starts at a different spot.
	 */
	private static final Random random = new Random();
	public final ViewMetrics state = new ViewMetrics(this);
	private final Bitmap image;
	private float dx;
	private float dy;
	private float fade;

	/**
	 * size is the drawn size in dp.
	 */
	public MetricsHost(Context context, String prefix, int size) {
		Resources res = context.getResources();
		DisplayMetrics metrics = res.getDisplayMetrics();
		// Each firefly picks one of the images at random.
		int id = res.getIdentifier(prefix + random.nextInt(IMAGE_COUNT), "drawable", context.getPackageName());
		image = BitmapFactory.decodeResource(res, id);
		state.density = metrics.density;
		state.width = metrics.widthPixels;
		state.height = metrics.heightPixels;
		// Example: size 24 at density 2 with a 96-pixel image gives scale 0.5, so 48 pixels.
		state.scale = size * state.density / image.getWidth();
		state.left = random.nextFloat() * state.width;
		state.top = random.nextFloat() * state.height;
		state.alpha = random.nextFloat();
		// Speed per frame is less than half a dp in each direction, and may be negative.
		dx = (random.nextFloat() - 0.5f) * state.density;
		dy = (random.nextFloat() - 0.5f) * state.density;
		// Alpha changes by 0.005 to 0.025 per frame.
		fade = 0.005f + random.nextFloat() * 0.02f;
	}

	public final Bitmap bitmap() {
		return image;
	}

	/**
	 * Moves one frame, turning back at the screen edges, and sets matrix to draw it there.
	 */
	public final void update(Matrix matrix) {
		// Moves first and then checks, so a firefly may sit up to one step past an edge before it
		// turns.
		state.left += dx;
		state.top += dy;
		if (state.left < 0 || state.left > state.width) {
			dx = -dx;
		}
		if (state.top < 0 || state.top > state.height) {
			dy = -dy;
		}
		state.alpha += fade;
		// The fade reverses and alpha is clamped back into the range 0 to 1.
		if (state.alpha > 1f || state.alpha < 0f) {
			fade = -fade;
			state.alpha = Math.max(0f, Math.min(1f, state.alpha));
		}
		matrix.setScale(state.scale, state.scale);
		// Scale then translate, so left and top are the top-left corner of the scaled image.
		matrix.postTranslate(state.left, state.top);
	}
}
