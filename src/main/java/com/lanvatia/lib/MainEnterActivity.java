/*
 * Entry screen: it sets app-wide static config, starts ServiceKeyguard, loads a banner and two
 * interstitial ads, and routes the preview button, the settings button and the back key through
 * those interstitials. When an interstitial is shown for a button, pendingAction records which
 * action was deferred (1 preview, 2 settings) instead of running it right away.
 * startPreviewService sets previewStarted so onResume calls AppHelper.onPreviewReturn once after
 * the user comes back.
 */
package com.lanvatia.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.free.lock.screen.pattern.lock.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainEnterActivity extends Activity {
	private static final String LOG_TAG = MainEnterActivity.class.getName();
	/**
	 * Static and set in onCreate; the activity finishes when its own package name differs from it.
	 */
	public static String expectedPackage;
	private AdView bannerAd;
	private boolean previewStarted = false;
	InterstitialAd previewInterstitial;
	InterstitialAd backInterstitial;
	Handler handler = new Handler();

	int previewClicks = 0;
	int pendingAction = -1;

	int backClicks = 0;
	AdManager adManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Static configuration is set first so it is in place before AppHelper.init and the
		// AdManager constructor run.
		AppConfig.prefix = ".freelock";
		AdManager.adSlotSuffix = "1904053017";
		AdManager.backAdSlotSuffix = "9427319810";
		AppConfig.appName = "Free Lock Screen";
		AppConfig.debug = false;
		expectedPackage = "com.free.lock.screen.pattern.lock";
		setContentView(R.layout.mainenter);
		AppHelper.init(this);
		adManager = new AdManager(this);
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adbanner);
		bannerAd = new AdView(this);
		bannerAd.setAdUnitId(AdManager.adUnitId + "/7950586619");
		bannerAd.setAdSize(AdSize.BANNER);
		adLayout.addView(bannerAd);
		bannerAd.setAdListener(new BannerAdListener(this, adLayout));
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(adRequest);
		Intent i = new Intent(this, ServiceKeyguard.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startService(i);
		// The check comes after the service start and banner load, and finish() does not end
		// onCreate, so the interstitials below are still created.
		if (getPackageName().equals(expectedPackage) == false) {
			finish();
		}
		previewInterstitial = new InterstitialAd(this);
		previewInterstitial.setAdUnitId(AdManager.adUnitId + "/3380786217");
		AdRequest previewReq = new AdRequest.Builder().build();
		previewInterstitial.loadAd(previewReq);
		previewInterstitial.setAdListener(new PreviewAdListener(this));

		backInterstitial = new InterstitialAd(this);
		backInterstitial.setAdUnitId(AdManager.adUnitId + "/" + AdManager.backAdSlotSuffix);
		AdRequest backInterstitialReq = new AdRequest.Builder().build();
		backInterstitial.loadAd(backInterstitialReq);
		backInterstitial.setAdListener(new AdLoadListener(this));
	}

	@Override
	public void onBackPressed() {
		// backClicks grows only when the ad is shown, so after one showing it stays odd and later
		// presses take the else branch.
		if (backClicks % 2 == 0 && AppHelper.isAdAllowed(this) && backInterstitial.isLoaded()) {
			backInterstitial.show();
			backClicks++;
		}
		else {
			// Instead of calling super, the press is handed to AdManager's handler as message 3,
			// so the activity does not finish here.
			adManager.getHandler().sendEmptyMessage(3);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_preview:
				// previewClicks, like backClicks, only grows on a showing, so this activity shows
				// the preview interstitial at most once.
				if (previewClicks % 2 == 0 && AppHelper.isAdAllowed(this) && previewInterstitial.isLoaded()) {
					pendingAction = 1;
					previewInterstitial.show();
					previewClicks++;
				}
				else {
					startPreviewService();
				}
				break;
			case R.id.btn_settings:
				// Shares previewClicks and previewInterstitial with the preview button, so one
				// showing for either button uses up the other's as well.
				if (previewClicks % 2 == 0 && AppHelper.isAdAllowed(this) && previewInterstitial.isLoaded()) {
					pendingAction = 2;
					previewInterstitial.show();
					previewClicks++;
				}
				else {
					openSettings();
				}
				break;
			case R.id.more_firefly:
				AppHelper.openStore(this, "com.free.lock.screen.firefly");
				break;
			case R.id.more_galaxy:
				AppHelper.openStore(this, "com.free.lock.screen.galaxy");
				break;
			default:
				break;
		}
	}

	@Override
	protected void onPause() {
		// The banner is paused before super.onPause and resumed after super.onResume.
		bannerAd.pause();
		super.onPause();
		AdManager.placeholder();
		TrackingFacade.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		bannerAd.resume();
		adManager.resetShown();
		TrackingFacade.onResume(this);
		// Clearing the flag makes the return from a preview handled only once.
		if (previewStarted) {
			AppHelper.onPreviewReturn(this);
			previewStarted = false;
		}
	}

	@Override
	protected void onDestroy() {
		bannerAd.destroy();
		adManager.cancelPendingMessages();
		AdManager.initAds();
		super.onDestroy();
	}

	final void startPreviewService() {
		Intent i = new Intent(this, ServiceKeyguard.class);
		i.putExtra("start_preview", true);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startService(i);
		previewStarted = true;
		// PreviewDelayTask runs on this activity's handler 2000 ms after the service is asked to
		// start the preview.
		handler.postDelayed(new PreviewDelayTask(this), 2000);
	}

	final void openSettings() {
		Intent i = new Intent();
		i.setClass(this, LockSettings.class);
		startActivity(i);
	}
}
