package com.lanvatia.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

/**
 * Decodes the full image of the wallpaper at the given gallery position and shows it as the
 * chooser's background.
 */
final class WallpaperDecodeTask extends AsyncTask<Integer, Void, Bitmap> {
	final WallpaperChooserDialogFragment fragment;
	/**
	 * One Options object per task, so requestCancelDecode stops only this task's decode.
	 */
	private final BitmapFactory.Options options = new BitmapFactory.Options();

	WallpaperDecodeTask(WallpaperChooserDialogFragment fragment) {
		this.fragment = fragment;
	}

	/** Stops the decode under way; a newer selection calls this. */
	final void cancelDecode() {
		options.requestCancelDecode();
		// After cancel, AsyncTask runs onCancelled instead of onPostExecute, so a cancelled decode
		// never replaces the background.
		cancel(true);
	}

	@Override
	protected Bitmap doInBackground(Integer... params) {
		// params[0] is the gallery position, used as an index into fullImageIds.
		int resId = ((Integer) fragment.fullImageIds.get(params[0].intValue())).intValue();
		return BitmapFactory.decodeResource(fragment.getResources(), resId, options);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		fragment.previewBitmap = bitmap;
		fragment.backgroundDrawable.setBitmap(bitmap);
		// Clearing loadTask marks that no decode is pending any more.
		fragment.loadTask = null;
	}
}
