/*
 * Drives ad display for one Activity. The constructor starts loading an interstitial, registers a
 * listener on the online config agent and requests an update, and may start PromoLoader using the
 * "fe" parameter. Later calls read PromoLoader's static lists and flags (enterApps, exitApps,
 * enterAdmob, exitAdmob, exitFallback) and the "ade" parameter to choose between the interstitial,
 * a promo wall, a single promo dialog, or leaving the app. Some steps are deferred by posting
 * numbered messages to an ActionHandler bound to this instance, and cancelPendingMessages removes
 * those codes. The flags adShown, adPending and showOnStart, plus currentDialog, hold state that
 * persists between calls.
 */
package com.lanvatia.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.ArrayList;

public class AdManager {
	private static String AD_UNIT_PREFIX = "ca-app-pub-";
	private static String PUB_ID_PART1 = "XXXX";
	private static String PUB_ID_PART2 = "XXXX";
	private static String PUB_ID_PART3 = "XXXX";
	private static String PUB_ID_PART4 = "XXXX";
	/**
	 * Built once when the class loads, so changing adSlotSuffix later does not change this value;
	 * the suffix is appended in the constructor.
	 */
	public static String adUnitId = AD_UNIT_PREFIX + PUB_ID_PART1 + PUB_ID_PART2
			+ PUB_ID_PART3 + PUB_ID_PART4;
	public static String adSlotSuffix = "";
	public static String backAdSlotSuffix = "";

	/**
	 * Preference key made of the fully qualified class name plus "updated". showBeginAd and
	 * showExitWall read it as a boolean that defaults to false, and this class never writes it.
	 */
	final String updatedKey = AdManager.class.getName() + "updated";

	/**
	 * Set once the exit path commits to the interstitial or to leaving, so later showExitWall
	 * calls go straight to exitApp until resetShown clears it.
	 */
	boolean adShown = false;
	/**
	 * True when showInterstitial was asked to show before the interstitial had loaded; a later
	 * successful show clears it.
	 */
	public boolean adPending = false;
	// flag to control show ad on start
	public boolean showOnStart = true;
	private InterstitialAd exitAd;
	InterstitialAd interstitial;

	Activity activity;

	/**
	 * Order matters here: the interstitial load begins first so it has time to finish before
	 * showBeginAd, and the config listener is set before updateOnlineConfig is requested.
	 */
	public AdManager(Activity m) {
		// In non-debug builds with PUBLIC_KEY equal to "CHANGE_ME", the activity is finished, but
		// construction still runs to the end.
		if (!AppConfig.DEBUG
				&& AppConfig.PUBLIC_KEY.equals("CHANGE_ME")) {
			m.finish();
		}

		this.activity = m;
		showOnStart = true;

		/**
		 * interstitial start
		 */
		interstitial = new InterstitialAd(
				activity);
		// The unit id is adUnitId, a slash, then adSlotSuffix as it stands when this constructor
		// runs. With an empty suffix the id ends in "/".
		interstitial
				.setAdUnitId(adUnitId + "/" + AdManager.adSlotSuffix);
		interstitial.setAdListener(new InterstitialListener(this));
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

		TrackingFacade.disableLogging();
		OnlineConfigAgent.getInstance().setOnlineConfigListener(
				new ConfigUpdateListener(this));
		OnlineConfigAgent.getInstance().updateOnlineConfig(activity);

		// This is always true here because the constructor sets it; it only becomes false after
		// showBeginAd runs once.
		if (showOnStart) {
			String flvIds = OnlineConfigAgent.getInstance()
					.getConfigParams(activity, "fe");
			// Promo loading starts only with network access and a non-empty "fe" value. reset runs
			// before load, and the handler passed in is the ActionHandler field, which already
			// exists at this point.
			if (AppHelper.isNetworkAvailable(activity)
					&& flvIds != null && !flvIds.equals("")) {
				PromoLoader.reset();
				PromoLoader.load(activity, flvIds, handler);

			}
		}
	}

	/**
	 * With backHome true, the app only goes to the background by starting the home screen, and the
	 * activity stays alive. Otherwise the activity is finished.
	 */
	final void exitApp(boolean backHome) {
		if (backHome) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			activity.startActivity(intent);
		} else {
			activity.finish();
		}
	}

	/**
	 * Acts only when PromoLoader.loadComplete is true and the updatedKey preference is set. It
	 * clears showOnStart before anything else, so later calls do nothing even if no ad ends up
	 * shown. The "ade" value picks ads by substring: "admob;myad_dialog" shows the interstitial
	 * and also posts 101, "myad_wall" alone posts 102, and 101 wins when both keywords appear.
	 */
	final synchronized void showBeginAd() {

		String begin_ctid = OnlineConfigAgent.getInstance().getConfigParams(
				activity, "ade");

		if (PromoLoader.loadComplete
				&& AppHelper.getBooleanPref(activity, updatedKey,
						false) && showOnStart) {
			 showOnStart = false;

			if (AppHelper.isAdEnabled(activity)) {
				
				// Null, empty, or a lone ASCII or full-width semicolon becomes "", which matches
				// no keyword below and keeps contains from being called on null.
				if (begin_ctid == null || begin_ctid.equals("")
						|| begin_ctid.equals(";") || begin_ctid.equals("；")) {
					begin_ctid = "";

				}
				// show ad_begin
				if (begin_ctid.contains("admob")
						&& AppHelper.isNetworkAvailable(activity)) {
					showInterstitial();
				}
				if (begin_ctid.contains("myad_dialog")
						&& AppHelper.isNetworkAvailable(activity)) {
					handler.sendEmptyMessage(101);
				} else if (begin_ctid.contains("myad_wall")
						&& AppHelper.isNetworkAvailable(activity)) {
					handler.sendEmptyMessage(102);
				}

			}

		}
	}

	final synchronized void maybeShowBeginAd() {
		if (!AppHelper.shouldSkipBeginAd(activity)) {
			showBeginAd();
		}
	}

	/**
	 * Shows the exit app wall, or falls back to the exit interstitial or to
	 * leaving the app.
	 */
	final void showExitWall(boolean backHome) {
		// Without ads enabled, without network, or once adShown is set, the app exits immediately.
		if (!adShown && AppHelper.isAdEnabled(activity)
				&& AppHelper.isNetworkAvailable(activity)) {
			// Until the updatedKey preference is set, only the exit interstitial is tried.
			if (!AppHelper.getBooleanPref(activity, updatedKey, false)) {
				adShown = true;
				showExitAd(true, backHome);
			} else {
				if (PromoLoader.exitApps != null
						&& PromoLoader.exitApps.size() > 0) {
					// With exitAdmob set, message 9 is queued 2.5 s ahead alongside the wall. Its
					// arg1 carries backHome as 1 or 0.
					if (PromoLoader.exitAdmob) {
						if (backHome) {
							handler.sendMessageDelayed(
									handler.obtainMessage(9, 1, 0), 2500L);
						} else {
							handler.sendMessageDelayed(
									handler.obtainMessage(9, 0, 0), 2500L);
						}
					}
					for (int i = 0; i < PromoLoader.exitApps.size(); i++) {
						AppHelper.logEvent(activity, "adcount",
								"exitwall_show_"
										+ ((AdInfo) PromoLoader.exitApps.get(i)).packageName);
					}
					ArrayList list = PromoLoader.exitApps;
					View wallView = ((LayoutInflater) activity
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.walla, null);
					AlertDialog.Builder wallBuilder = new AlertDialog.Builder(activity);
					wallBuilder.setView(wallView);
					wallBuilder.setTitle(R.string.adtitle);
					wallBuilder.setPositiveButton(R.string.aexit_btn,
							new ExitWallExitListener(this, backHome));
					wallBuilder.setNegativeButton(R.string.acancel_btn,
							new ExitWallCancelListener(this));
					wallBuilder.setNeutralButton(R.string.amore_btn,
							new ExitWallMoreListener(this));
					ItemListAdapter adapter = new ItemListAdapter(activity, list,
							"exitwall");
					((ListView) wallView.findViewById(R.id.ad_list))
							.setAdapter(adapter);
					// The dialog is not shown while the activity is finishing, and a failing show
					// is logged instead of thrown. In both cases the method returns without
					// setting adShown, so the wall can appear again on the next call.
					try {
						if (!activity.isFinishing()) {
							wallBuilder.create().show();
						}
					} catch (Exception e) {
						AppHelper.logEvent(activity, "exception", "exit adwall dialog ex");
					}
					return;
				}
				adShown = true;
				// With no exit apps, the app exits if neither exitFallback nor exitAdmob is set.
				// Otherwise showExitAd is tried, and it also exits when the ad has not loaded and
				// exitAdmob is false.
				if (!PromoLoader.exitFallback && !PromoLoader.exitAdmob) {
					exitApp(backHome);
				} else {
					showExitAd(true, backHome);
				}
			}
		} else {
			exitApp(backHome);
		}
	}

	/**
	 * Picks the first enterApps entry that is not installed. When infoCollected is true, the entry
	 * must also be absent from the AlreadyShowedApp_Begin preference. If none qualifies, the
	 * interstitial is shown only when enterAdmob is set. Requires enterApps to be non-null.
	 */
	final void showEnterAd(boolean infoCollected) {
		
		String showed = AppHelper.getStringPref(activity,
				"AlreadyShowedApp_Begin", "");
		AdInfo showInfo = null;
		for (int i = 0; i < PromoLoader.enterApps.size(); i++) {
			showInfo = (AdInfo) PromoLoader.enterApps.get(i);

			// Appending ";" and searching for ";pkg;" matches whole entries only. With showed
			// ";a.b;c.d", package "c.d" matches ";c.d;", but "b" does not.
			if (infoCollected && (showed + ";").contains(";" + showInfo.packageName + ";")) {
				showInfo = null;
			}

			if (showInfo != null
					&& AppHelper.isAppInstalled(activity,
							showInfo.packageName)) {
				showInfo = null;
			}

			if (showInfo != null) {
				break;
			}
		}
		
		if (showInfo == null) {
			// no one is avaliable, check if we can show admob
			if (PromoLoader.enterAdmob) {
				showInterstitial();
			}
		} else {
			if (infoCollected) {
				AppHelper.logEvent(
						activity,
						"adcount",
						"enter_dialog_show_"
								+ showInfo.packageName);
			} else {
				AppHelper.logEvent(activity, "adcount",
						"enterwall_oneapp_show_" + showInfo.packageName);
			}
			// The package is recorded whether infoCollected is true or false, so later calls with
			// true skip it.
			String showedAppid = AppHelper.getStringPref(activity,
					"AlreadyShowedApp_Begin", "");
			// The preference grows by ";" plus the package on each show, e.g. "" becomes ";a.b",
			// then ";a.b;c.d". It is matched entry by entry above.
			AppHelper.putStringPref(
					activity,
					"AlreadyShowedApp_Begin",
					showedAppid + ";"
							+ showInfo.packageName);

			// Style 0 uses an AlertDialog kept in currentDialog. Styles 1 and 2 use customDialog
			// Dialogs with their own ok and close buttons. Any other style still records and logs
			// the package but shows nothing.
			switch (showInfo.style) {
			case 0:
				// icon dialog
				LayoutInflater factory = LayoutInflater.from(activity);
				final View textEntryView = factory.inflate(R.layout.show_cp0a,
						null);

				AlertDialog.Builder hdDialogBuilder = new AlertDialog.Builder(activity);
				hdDialogBuilder.setView(textEntryView);

				String content = showInfo.description;

				TextView ad_content = (TextView) textEntryView
						.findViewById(R.id.ad_description);
				ad_content.setText(content);
				ImageView ad_img = (ImageView) textEntryView
						.findViewById(R.id.ad_image);
				ad_img.setImageBitmap(showInfo.icon);

				hdDialogBuilder.setTitle(showInfo.title);
				hdDialogBuilder.setPositiveButton(showInfo.okText,
						new IconDialogOkListener(this, showInfo,
								infoCollected));
				hdDialogBuilder.setNegativeButton(showInfo.cancelText,
						new IconDialogCancelListener(this, infoCollected,
								showInfo));
				try {
					// sometimes the dialog show when the activity is already
					// invisible, this will cause ex
					if (!activity.isFinishing()) {
						this.currentDialog = hdDialogBuilder.create();
						currentDialog.setCanceledOnTouchOutside(false);
						currentDialog.show();
						// BUTTON1 is the positive button. The tint is applied after show because
						// the AlertDialog builds its buttons when it is first shown.
						currentDialog.getButton(Dialog.BUTTON1).getBackground()
								.setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
					}
				} catch (Exception e) {
					AppHelper.logEvent(activity, "exception", "enter icon dialog ex");
				}
				break;
			case 1:
				// text dialog
				final Dialog dialog1 = new Dialog(activity,
						R.style.customDialog);

				RelativeLayout relativeLayout = (RelativeLayout) ((LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.show_cp1a, null);

				TextView dialog_title = (TextView) relativeLayout
						.findViewById(R.id.dialog_tv_title);
				TextView dialog_tvmsg = (TextView) relativeLayout
						.findViewById(R.id.dialog_tv_msg);

				dialog_title.setText(showInfo.title);
				dialog_tvmsg.setText(showInfo.description);
				Button dialog_btok = (Button) relativeLayout
						.findViewById(R.id.dialog_btn_ok);
				dialog_btok.setText(showInfo.okText);
				dialog_btok
						.setOnClickListener(new Cp1OkListener(this, dialog1,
								showInfo, infoCollected));

				ImageButton dialog_btexit = (ImageButton) relativeLayout
						.findViewById(R.id.dialog_btn_exit);
				dialog_btexit.setOnClickListener(new Cp1CloseListener(this, dialog1,
						infoCollected, showInfo));

				dialog1.setCancelable(true);
				dialog1.setContentView(relativeLayout);
				try {
					// sometimes the dialog show when the activity is already
					// invisible, this will cause ex
					if (!activity.isFinishing()) {
						dialog_btok.getBackground().setColorFilter(Color.GREEN,
								PorterDuff.Mode.MULTIPLY);
						dialog1.show();
					}
				} catch (Exception e) {
					AppHelper.logEvent(activity, "exception", "enter icon dialog ex");
				}
				break;
			// Same flow as style 1, with the icon added from show_cp2a.
			case 2:
				// icon dialog
				final Dialog dialog3 = new Dialog(activity,
						R.style.customDialog);

				RelativeLayout relativeLayout3 = (RelativeLayout) ((LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.show_cp2a, null);

				TextView dialog_title3 = (TextView) relativeLayout3
						.findViewById(R.id.dialog_tv_title);
				TextView dialog_tvmsg3 = (TextView) relativeLayout3
						.findViewById(R.id.dialog_tv_msg);

				dialog_title3.setText(showInfo.title);
				dialog_tvmsg3.setText(showInfo.description);

				ImageView ad_img2 = (ImageView) relativeLayout3
						.findViewById(R.id.ad_image);
				ad_img2.setImageBitmap(showInfo.icon);

				Button dialog_btok3 = (Button) relativeLayout3
						.findViewById(R.id.dialog_btn_ok);
				dialog_btok3.setText(showInfo.okText);
				dialog_btok3
						.setOnClickListener(new Cp2OkListener(this, dialog3,
								showInfo, infoCollected));

				ImageButton dialog_btexit3 = (ImageButton) relativeLayout3
						.findViewById(R.id.dialog_btn_exit);
				dialog_btexit3.setOnClickListener(new Cp2CloseListener(this, dialog3,
						infoCollected, showInfo));

				dialog3.setCancelable(true);
				dialog3.setContentView(relativeLayout3);
				try {
					// sometimes the dialog show when the activity is already
					// invisible, this will cause ex
					if (!activity.isFinishing()) {
						dialog_btok3.getBackground().setColorFilter(
								Color.GREEN, PorterDuff.Mode.MULTIPLY);
						dialog3.show();
					}
				} catch (Exception e) {
					AppHelper.logEvent(activity, "exception", "enter icon dialog ex");
				}
				break;
			default:
				break;
			}

		}
	}

	
	
	/**
	 * 退出广告
	 */
	final void showExitAd(boolean showWall, boolean exitProgramOnDismiss) {
		
		// When exitAd is null, it is handled as an ad that has not loaded.
		if (exitAd != null) {
			// With showWall set, ExitAdListener receives exitProgramOnDismiss. Otherwise any
			// earlier listener is removed.
			if (showWall) {
				exitAd.setAdListener(
						new ExitAdListener(
								this, exitProgramOnDismiss));
			} else {
				exitAd.setAdListener(null);
			}
		}

		if (exitAd != null && exitAd.isLoaded()) {
			exitAd.show();
		} else {
			// When no ad can be shown and exitAdmob is false, the app leaves only for showWall
			// calls. With exitAdmob true, this call does nothing.
			if (!PromoLoader.exitAdmob) {
				if (showWall)
					exitApp(exitProgramOnDismiss);
			}
		}
	}

	public static void placeholder(){
		
	}
	
	public static void initAds() {
		ResourceCache.init();
		PromoLoader.init();

	}

	/**
	 * Shows the enter app wall, a single enter dialog if only one app is
	 * available, or the interstitial if there is none.
	 */
	final void showBeginAppWall() {
		if (PromoLoader.enterApps != null && PromoLoader.enterApps.size() > 0) {
			// Exactly one app goes to showEnterAd(false), which skips the already-shown check but
			// still skips installed apps. Two or more apps show the wall.
			if (PromoLoader.enterApps.size() != 1) {
				for (int i = 0; i < PromoLoader.enterApps.size(); i++) {
					AppHelper.logEvent(activity, "adcount",
							"enterwall_show_"
									+ ((AdInfo) PromoLoader.enterApps.get(i)).packageName);
				}
				ArrayList list = PromoLoader.enterApps;
				View wallView = ((LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.walla, null);
				AlertDialog.Builder wallBuilder = new AlertDialog.Builder(activity);
				wallBuilder.setView(wallView);
				wallBuilder.setTitle(R.string.adtitle);
				wallBuilder.setPositiveButton(R.string.adexit_btn,
						new EnterWallCloseListener(this));
				ItemListAdapter adapter = new ItemListAdapter(activity, list,
						"enterwall");
				((ListView) wallView.findViewById(R.id.ad_list))
						.setAdapter(adapter);
				try {
					if (!activity.isFinishing()) {
						AlertDialog wallDialog = wallBuilder.create();
						// Touching outside does not close the wall. Only its button or back does.
						wallDialog.setCanceledOnTouchOutside(false);
						wallDialog.show();
					}
				} catch (Exception e) {
					AppHelper.logEvent(activity, "exception", "enterwall dialog ex");
				}
				return;
			}
			showEnterAd(false);
		} else if (PromoLoader.enterAdmob) {
			showInterstitial();
		}
	}

	final void showInterstitial() {

		// When no interstitial has loaded, the request is recorded in adPending and the method
		// returns without waiting.
		if( interstitial == null ||  !interstitial.isLoaded()) {
			adPending = true;
		} else {
			interstitial.show();
			adPending = false;
		}
	}

	public final void resetShown() {
		adShown = false;
	}

	/**
	 * Created during field initialization, so it exists before the constructor body passes it to
	 * PromoLoader.load.
	 */
	Handler handler = new ActionHandler(this);

	public final Handler getHandler() {
		return handler;
	}

	

	public final void cancelPendingMessages() {		
		// These are every message code this class posts or that ActionHandler may post; removing them
		// stops delayed shows and exits after teardown.
		int[] pendingList = {0, 3, 5, 101, 102, 103, 8, 106, 9};
		for(int i = 0; i <pendingList.length; i++){
			handler.removeMessages(pendingList[i]);
		}
	}


	/**
	 * Holds only the style-0 AlertDialog from showEnterAd, keeping the last one shown. It stays
	 * null until then.
	 */
	AlertDialog currentDialog = null;

}
