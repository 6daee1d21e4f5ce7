/*
 * Recycles the given Bitmap unless it is already recycled, so a repeat release does nothing.
 */
package com.lanvatia.lib;

import android.graphics.Bitmap;

final class BitmapRecycler implements Recycler {
	@Override
	public final void release(final Object o) {
		final Bitmap bitmap = (Bitmap) o;
		if(bitmap.isRecycled())
			return;
		bitmap.recycle();
	}

}
