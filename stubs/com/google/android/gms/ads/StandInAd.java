/*
 * Stand-in for Google's Mobile Ads SDK, which no registry here serves; an ad service is not rebuilt.
 * What the three full-screen ad kinds share: a load hands over a new ad for any non-empty ad unit
 * id, and an ad shows on a live activity, where it is seen and at once dismissed.
 */
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class StandInAd {

    private FullScreenContentCallback fullScreenContentCallback;

    protected static <AdT> void load(String adUnitId, AdT ad, AdLoadCallback<AdT> callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            callback.onAdFailedToLoad(new LoadAdError("No ad unit id"));
        } else {
            callback.onAdLoaded(ad);
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    /** Shows the ad; onShown runs between the showed and the dismissed callbacks. */
    protected void show(Activity activity, Runnable onShown) {
        if (activity == null || activity.isFinishing()) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError("No activity to show the ad on"));
            return;
        }
        fullScreenContentCallback.onAdShowedFullScreenContent();
        onShown.run();
        fullScreenContentCallback.onAdDismissedFullScreenContent();
    }
}
