/*
 * Shows a short toast of a string resource in the given context.
 */
package com.lanvatia.lib;

import android.content.Context;
import android.widget.Toast;

final class ToastUtil {
	static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
