package com.lanvatia.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

/**
 * App-wide helpers: the default preferences, network and ad rules, the store, event logging and
 * the rate dialog that {@link #dialog} holds.
 */
public final class AppHelper {
	/** The rate dialog last built by onPreviewReturn. */
	static Dialog dialog;

	/** Counts the app's starts ("launch_count"). */
	static void init(Context context) {
		// commit writes at once, so shouldSkipBeginAd sees the new count; the first start stores
		// 1.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt("launch_count", getLaunchCount(context) + 1).commit();
	}

	private static int getLaunchCount(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("launch_count", 0);
	}

	public static boolean getBooleanPref(Context context, String key, boolean defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static String getStringPref(Context context, String key, String defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
	}

	public static void putStringPref(Context context, String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}

	/** Ads are off in a debug build (AppConfig.debug). */
	static boolean isAdEnabled(Context context) {
		return !AppConfig.debug;
	}

	/** The main screen's interstitials need ads on and a network. */
	static boolean isAdAllowed(Context context) {
		return isAdEnabled(context) && isNetworkAvailable(context);
	}

	/** The begin ad is left out on the app's first start. */
	static boolean shouldSkipBeginAd(Context context) {
		// After init, the first start reads 1 and skips; the second reads 2 and shows the ad.
		return getLaunchCount(context) < 2;
	}

	static boolean isNetworkAvailable(Context context) {
		return NetworkUtils.isOnline(context);
	}

	static boolean isAppInstalled(Context context, String packageName) {
		// getPackageInfo throws NameNotFoundException for a package that is not installed.
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** The lock screen may stay while no call is under way and the lock is turned on. */
	static boolean isLockScreenAllowed(Context context) {
		// A ringing or off-hook call forbids the lock screen; a missing "key_enable_screen" counts
		// as on.
		TelephonyManager telephony = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephony.getCallState() == TelephonyManager.CALL_STATE_IDLE
				&& getBooleanPref(context, "key_enable_screen", true);
	}

	static void logEvent(Context context, String type, String label) {
		TrackingFacade.trackEventLabeled(context, type, label);
	}

	/** Opens the store page of packageName. */
	static void openStore(Context context, String packageName) {
		// With no app to handle market: links, startActivity throws ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + packageName));
		// NEW_TASK lets a context that is not an activity start the store.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Back from the lock screen preview: asks for a rating until the user has rated or chosen
	 * "don't show again" (both end in markDone).
	 */
	static void onPreviewReturn(final Context context) {
		// Checked before anything is built, so a finished rating never builds the dialog again.
		if (getBooleanPref(context, "dontshowagain", false)) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(AppConfig.appName);
		builder.setMessage(R.string.rate_msg);
		builder.setPositiveButton(R.string.rate_btn, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				openStore(context, context.getPackageName());
				markDone(context);
			}
		});
		// Later only closes the dialog, so it comes back on the next return from the preview.
		builder.setNeutralButton(R.string.rate_later, null);
		// The context must be an Activity: this listener and the finishing check cast it.
		builder.setNegativeButton(R.string.rate_never, new DontShowAgainListener((Activity) context));
		// Replaces any rate dialog held before, whether or not it is shown.
		dialog = builder.create();
		// A finishing activity cannot host a new window; the dialog is then kept but not shown.
		if (!((Activity) context).isFinishing()) {
			dialog.show();
		}
	}

	/** The rate dialog is done with: it is not shown again. */
	static void markDone(Context context) {
		putBoolean(context, "dontshowagain", true);
	}
}
