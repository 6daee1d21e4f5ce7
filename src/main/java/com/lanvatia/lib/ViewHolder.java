/*
 * Holds one row's title, description and icon views and package name for ItemListAdapter.
 */
package com.lanvatia.lib;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	final ItemListAdapter owner;

	ViewHolder(ItemListAdapter adapter) {
		owner = adapter;
	}

	public TextView titleText;
	public TextView descriptionText;
	public ImageView iconView;
	public String packageName;
}
