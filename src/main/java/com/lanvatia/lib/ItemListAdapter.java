/*
 * Backs a list view with the AdInfo entries in items and recycles row views through a ViewHolder
 * kept as each row's tag. getView binds a row to its entry and copies that entry's package into
 * the holder. onClick reads the package back from the tapped row, so a tap acts on whatever entry
 * the row shows at that moment.
 */
package com.lanvatia.lib;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The rows of an app wall (enter or exit, named by tag): icon, title and description of each
 * AdInfo. A tap on a row logs tag + "_click_" + package and opens the app's store page.
 */
final class ItemListAdapter extends BaseAdapter implements View.OnClickListener {
	final Activity activity;
	/**
	 * Held by reference, not copied, and read on every getCount, getItem and getView call.
	 */
	final ArrayList items;
	final String tag;

	ItemListAdapter(Activity activity, ArrayList items, String tag) {
		this.activity = activity;
		this.items = items;
		this.tag = tag;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than entries.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A fresh row is inflated and wired once: its holder and this adapter as its click
		// listener stay with the view through every reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.wall_row, parent, false);
			holder = new ViewHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.wall_icon);
			holder.titleText = (TextView) convertView.findViewById(R.id.wall_title);
			holder.descriptionText = (TextView) convertView.findViewById(R.id.wall_desc);
			convertView.setTag(holder);
			convertView.setOnClickListener(this);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AdInfo info = (AdInfo) items.get(position);
		// Must be set on each bind, because a recycled holder still carries the package of the
		// entry it showed before.
		holder.packageName = info.packageName;
		holder.iconView.setImageBitmap(info.icon);
		holder.titleText.setText(info.title);
		holder.descriptionText.setText(info.description);
		return convertView;
	}

	@Override
	public final void onClick(View row) {
		String packageName = ((ViewHolder) row.getTag()).packageName;
		// With tag enter and package p the event is enter_click_p.
		AppHelper.logEvent(activity, "adcount", tag + "_click_" + packageName);
		AppHelper.openStore(activity, packageName);
	}
}
