/*
 * Reloads the host's back interstitial with a fresh request whenever an interstitial closes, then
 * sends message 3 to the host ad manager's handler.
 */
package com.lanvatia.lib;

final class AdLoadListener extends com.google.android.gms.ads.AdListener {
    final MainEnterActivity host;

    AdLoadListener(MainEnterActivity host) {
        this.host = host;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        com.google.android.gms.ads.AdRequest request = new com.google.android.gms.ads.AdRequest.Builder().build();
        host.backInterstitial.loadAd(request);
        // The message is sent only after the reload has been requested.
        host.adManager.getHandler().sendEmptyMessage(3);
    }
}
