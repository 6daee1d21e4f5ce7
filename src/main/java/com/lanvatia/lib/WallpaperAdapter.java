/*
 * Supplies the chooser gallery with one ImageView per entry of the fragment's thumbIds, so the
 * list the fragment holds decides both the count and each image shown.
 */
package com.lanvatia.lib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The thumbnails of the wallpaper chooser's gallery, in the order of the fragment's thumbIds.
 */
final class WallpaperAdapter extends BaseAdapter {
	final WallpaperChooserDialogFragment fragment;
	private final Activity activity;

	WallpaperAdapter(WallpaperChooserDialogFragment fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return fragment.thumbIds.size();
	}

	@Override
	public Object getItem(int position) {
		// Items are identified by position alone, and getItemId returns the same position, so
		// callers map back through the fragment's lists.
		return Integer.valueOf(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused and only its image is replaced; a new one keeps its aspect
		// ratio through adjustViewBounds.
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(activity);
			image.setAdjustViewBounds(true);
		}
		image.setImageResource(((Integer) fragment.thumbIds.get(position)).intValue());
		return image;
	}
}
