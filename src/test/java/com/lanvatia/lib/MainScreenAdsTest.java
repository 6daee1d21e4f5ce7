/*
 * Robolectric tests for the main screen's ad and promotion behaviour: the banner, interstitials
 * behind buttons and back, the begin ad chosen by the online config, enter dialogs, the exit wall
 * and the rating dialog. The online config params, PromoLoader's lists and flags, AdRequest.fill
 * and AppHelper.dialog are statics that outlive a test, so clean() puts them back to an empty
 * state before each one. Each test builds MainEnterActivity and reaches its adManager. It then
 * checks handler messages, started intents, preferences and dialogs. The helpers build promo lists
 * and read the next started intent as a market link or a home launch.
 */
package com.lanvatia.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenAdsTest {
	/**
	 * Each test gets a fresh folder that is deleted afterwards; beginAdFollowsTheOnlineConfig uses
	 * it as the promo server through a file URI.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void clean() {
		// With no arguments config() installs an empty map, so no online key is set until a test
		// sets one.
		config();
		PromoLoader.init();
		AdRequest.fill = false;
		AppHelper.dialog = null;
	}

	/**
	 * kv is read as key, value pairs: config("ade", "admob") gives {ade=admob}. An odd count would
	 * throw ArrayIndexOutOfBoundsException on the last key.
	 */
	private static void config(String... kv) {
		Map<String, String> m = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		OnlineConfigAgent.getInstance().setParams(m);
	}

	private static AdInfo info(String pkg, int style) {
		AdInfo i = new AdInfo();
		i.packageName = pkg;
		// The title is "T " plus the package, which the exit wall test reads back from a row as "T
		// e.app".
		i.title = "T " + pkg;
		i.style = style;
		return i;
	}

	private static ArrayList list(AdInfo... infos) {
		// Copying into a new ArrayList makes the list resizable, unlike the fixed-size view that
		// Arrays.asList returns.
		return new ArrayList(Arrays.asList(infos));
	}

	private static String market(Activity a) {
		// Takes the next started activity off the shadow's queue, so each call consumes one
		// intent; if none was started this throws NullPointerException and the test fails.
		return shadowOf(a).getNextStartedActivity().getData().toString();
	}

	private static boolean wentHome(Activity a) {
		// Also consumes one intent. It is true only when that intent has the home category, which
		// is how the exit flow sends the user to the launcher.
		Intent i = shadowOf(a).getNextStartedActivity();
		return i != null && i.hasCategory(Intent.CATEGORY_HOME);
	}

	@Test
	public void mainScreenBannerButtonsBackAndLifecycle() {
		// With fill on, the banner gets an AdView as its first child.
		AdRequest.fill = true;
		ActivityController<MainEnterActivity> c = Robolectric.buildActivity(MainEnterActivity.class).setup();
		MainEnterActivity a = c.get();
		LinearLayout banner = (LinearLayout) a.findViewById(R.id.adbanner);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Drains the service started during setup, so the next read sees only the service that the
		// preview click starts.
		shadowOf(a).getNextStartedService();

		// the loaded preview interstitial shows; preview starts when it closes
		a.findViewById(R.id.btn_preview).performClick();
		assertTrue(shadowOf(a).getNextStartedService().getBooleanExtra("start_preview", false));
		a.findViewById(R.id.btn_settings).performClick();
		assertEquals(LockSettings.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.more_firefly).performClick();
		assertEquals("market://details?id=com.free.lock.screen.firefly", market(a));

		a.onBackPressed(); // back interstitial shows; its close posts message 3
		assertTrue(a.adManager.getHandler().hasMessages(3));
		// Pausing and resuming drives the resume path that the next assertion relies on.
		c.pause().resume();
		assertNotNull(AppHelper.dialog); // onPreviewReturn built the rate dialog
		assertFalse(AppHelper.dialog.isShowing()); // the activity is finishing
		c.pause().stop().destroy();
		// Message 3 was still queued before teardown; destroy removes it from the ad manager's
		// handler.
		assertFalse(a.adManager.getHandler().hasMessages(3));
	}

	@Test
	public void beginAdFollowsTheOnlineConfig() throws Exception {
		// The folder serves as the promo server: serverUrl points at its URI, and each package's
		// JSON and the config file are read from it by name.
		File dir = tmp.newFolder();
		File icon = new File(dir, "icon.png");
		try (FileOutputStream out = new FileOutputStream(icon)) {
			// A real 4x4 PNG, so the icon URI in a.b decodes to a non-null icon.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// a.b has exit false and c.d has enter false, so a.b ends up only in enterApps and c.d
		// only in exitApps; "missing" has no file.
		write(dir, "a.b", "{\"title\":\"A\",\"style\":1,\"exit\":false,\"icon\":\"" + icon.toURI() + "\"}");
		write(dir, "c.d", "{\"title\":\"C\",\"enter\":false}");
		write(dir, "config", "{\"enter_admob\":true,\"exit_admob\":true}");
		PromoLoader.serverUrl = dir.toURI().toString();
		// Three packages are named, but only two have files, and the test expects two featured
		// entries; "ade" selects the begin ad kind.
		config("fe", "a.b;c.d;missing", "ade", "myad_dialog");

		MainEnterActivity a = Robolectric.buildActivity(MainEnterActivity.class).setup().get();
		AdManager m = a.adManager;
		// Setup has already stored the updatedKey preference.
		assertTrue(AppHelper.getBooleanPref(a, m.updatedKey, false));
		// PromoLoader loads asynchronously; this polls at most 100 × 50 ms = 5 s for loadComplete
		// before reading its lists.
		for (int i = 0; i < 100 && !PromoLoader.loadComplete; i++) Thread.sleep(50);
		assertEquals(2, FeaturedList.entries.size());
		assertNotNull(((AdInfo) PromoLoader.enterApps.get(0)).icon);
		assertEquals("c.d", ((AdInfo) PromoLoader.exitApps.get(0)).packageName);
		assertEquals(1, PromoLoader.enterApps.size());
		// Running ExConfigRunnable directly applies the config file's enter_admob and exit_admob
		// flags, and exitFallback stays false.
		new ExConfigRunnable((ActionHandler) m.getHandler()).run();
		assertTrue(PromoLoader.enterAdmob && PromoLoader.exitAdmob && !PromoLoader.exitFallback);

		// With ade=myad_dialog, showBeginAd posts message 101 and clears showOnStart.
		m.showBeginAd();
		assertTrue(m.getHandler().hasMessages(101));
		assertFalse(m.showOnStart);
		// Before each value the flag is set again and old messages are removed, so each round is
		// judged alone: only myad_wall posts 102, and ";", "" and admob post neither.
		for (String ade : new String[] {"myad_wall", ";", "", "admob"}) {
			m.getHandler().removeMessages(101);
			m.getHandler().removeMessages(102);
			m.showOnStart = true;
			config("ade", ade);
			m.showBeginAd();
			assertEquals(ade, ade.equals("myad_wall"), m.getHandler().hasMessages(102));
			assertFalse(ade, m.getHandler().hasMessages(101));
		}
		assertTrue(m.adPending); // "admob" asked for the interstitial, which has not loaded
		m.showOnStart = true;
		// Clearing updatedKey marks the online config as not yet arrived.
		AppHelper.putBoolean(a, m.updatedKey, false);
		m.showBeginAd();
		assertTrue(m.showOnStart); // waits for the online config
	}

	private static void write(File dir, String name, String text) throws Exception {
		// Writes the text as UTF-8 into a file of that name, replacing any earlier content.
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			out.write(text.getBytes("UTF-8"));
		}
	}

	@Test
	public void enterDialogsWallsAndExit() {
		MainEnterActivity a = Robolectric.buildActivity(MainEnterActivity.class).setup().get();
		shadowOf(a).resetIsFinishing(); // the key check finished it; its dialogs show from here
		AdManager m = a.adManager;
		// Because x.installed is registered with the package manager, the enter dialog passes over
		// it.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "x.installed";
		shadowOf(a.getPackageManager()).installPackage(installed);
		PromoLoader.enterApps = list(info("x.installed", 0), info("y.shown", 1), info("z.new", 2));
		// The shown list is ';'-prefixed and joined; y.shown is already on it, so the first dialog
		// picks z.new and appends ";z.new".
		AppHelper.putStringPref(a, "AlreadyShowedApp_Begin", ";y.shown");
		m.showEnterAd(true);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(";y.shown;z.new", AppHelper.getStringPref(a, "AlreadyShowedApp_Begin", ""));
		m.showEnterAd(false); // the enter wall's single app ignores the already-shown list
		assertEquals(";y.shown;z.new;y.shown", AppHelper.getStringPref(a, "AlreadyShowedApp_Begin", ""));
		PromoLoader.enterAdmob = true;
		m.showEnterAd(true); // none left: the interstitial is asked for
		assertTrue(m.adPending);

		// d is still the first dialog; its OK button dismisses it and opens the market page for
		// z.new.
		d.findViewById(R.id.dialog_btn_ok).performClick();
		assertFalse(d.isShowing());
		assertEquals("market://details?id=z.new", market(a));

		PromoLoader.exitApps = list(info("e.app", 0));
		PromoLoader.exitAdmob = true;
		// Setting updatedKey true makes the config count as arrived, so showExitWall builds the
		// wall.
		AppHelper.putBoolean(a, m.updatedKey, true);
		m.showExitWall(true);
		// Message 9 stays queued while the wall shows.
		assertTrue(m.getHandler().hasMessages(9));
		AlertDialog wall = ShadowAlertDialog.getLatestAlertDialog();
		ListView apps = wall.findViewById(R.id.ad_list);
		View row = apps.getAdapter().getView(0, null, apps);
		assertEquals("T e.app", ((TextView) row.findViewById(R.id.wall_title)).getText().toString());
		row.performClick();
		assertEquals("market://details?id=e.app", market(a));
		// The negative button cancels: it clears message 9 and does not go home.
		wall.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(m.getHandler().hasMessages(9));
		assertFalse(wentHome(a));
		m.showExitWall(true);
		// On a fresh wall the positive button is the exit and starts the home intent.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(wentHome(a));
	}

	@Test
	public void exitRulesAdShownNoAppsNoNetwork() {
		MainEnterActivity a = Robolectric.buildActivity(MainEnterActivity.class).setup().get();
		AdManager m = a.adManager;
		// Clears the finishing state set during setup, so the isFinishing check below reflects
		// only the back press.
		shadowOf(a).resetIsFinishing();
		a.onBackPressed(); // no config yet and no exit ad: back leaves the app
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		// resetShown clears adShown, so each scenario starts as if no exit ad has been shown.
		m.resetShown();
		PromoLoader.exitAdmob = true;
		m.showExitWall(true); // the exit interstitial is awaited
		assertFalse(wentHome(a));
		m.showExitWall(true); // adShown blocks a second exit ad
		assertTrue(wentHome(a));

		m.resetShown();
		PromoLoader.exitAdmob = false;
		AppHelper.putBoolean(a, m.updatedKey, true);
		m.showExitWall(true); // no exit apps, no fallback: exit at once
		assertTrue(wentHome(a));

		m.resetShown();
		PromoLoader.exitApps = list(info("e.app", 0));
		// A null active network means no connection.
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		m.showExitWall(true); // no network: exit at once
		assertTrue(wentHome(a));
	}

	@Test
	public void rateDialogLaterRateAndDontShowAgain() {
		Activity a = Robolectric.setupActivity(Activity.class);
		AppHelper.onPreviewReturn(a);
		AlertDialog d = (AlertDialog) AppHelper.dialog;
		assertTrue(d.isShowing());
		// The neutral button ("later") dismisses without storing anything, so the next call asks
		// again.
		d.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());

		AppHelper.onPreviewReturn(a); // "later" asks again
		d = (AlertDialog) AppHelper.dialog;
		// The positive button rates: it opens the market page for the app's own package.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=" + a.getPackageName(), market(a));
		AppHelper.onPreviewReturn(a);
		assertSame(d, AppHelper.dialog); // rated: not asked again

		// Clearing dontshowagain is enough to bring the dialog back after rating.
		AppHelper.putBoolean(a, "dontshowagain", false);
		AppHelper.onPreviewReturn(a);
		assertNotSame(d, AppHelper.dialog); // rating and "don't show again" are one key
		d = (AlertDialog) AppHelper.dialog;
		// The negative button ("don't show again") sets dontshowagain and finishes the activity.
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());
		assertTrue(AppHelper.getBooleanPref(a, "dontshowagain", false));
		assertTrue(a.isFinishing());
		AppHelper.onPreviewReturn(a);
		assertSame(d, AppHelper.dialog);
	}
}
