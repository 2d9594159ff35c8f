/*
 * Keeps one Google Mobile Ads app-open ad loaded and shows it whenever the process comes to the
 * foreground. The constructor registers the instance twice: for per-activity callbacks, which
 * track the activity to show on, and as a process lifecycle observer, whose ON_START calls
 * showAdIfAvailable. fetchAd loads an ad into appOpenAd and stamps loadTime, and isAdAvailable
 * treats that ad as usable for four hours. When a shown ad is dismissed the reference is cleared
 * and a new load starts, while the static isShowingAd flag blocks a second show during one already
 * on screen.
 */
package com.zennora.passwords.hacker.recovery.prank;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * The last loaded ad; null until a load succeeds and again after the ad is dismissed.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final MyApplication myApplication;
    /**
     * The activity passed to show(); set on every activity start and resume, and set to null on
     * any activity destroy.
     */
    private Activity currentActivity;
    /**
     * Epoch milliseconds of the last successful load; it is only meaningful while appOpenAd is
     * non-null.
     */
    private long loadTime = 0;
    /**
     * Static, so it is shared process-wide; set to true on any activity destroy, and nothing here
     * sets it back to false.
     */
    public static boolean isAppDestroyed = false;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        // Both registrations are needed: the activity callbacks supply currentActivity, and the
        // process lifecycle supplies the foreground event that triggers showing.
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void fetchAd() {
        // A fresh ad is kept rather than replaced; an ad older than four hours fails this check
        // and is overwritten by the new load.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                AppOpenManager.this.loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };
        AdRequest request = getAdRequest();
        // The ad unit id comes from a string resource, and the application is passed as context,
        // so loading does not depend on any activity.
        AppOpenAd.load(
                myApplication, myApplication.getResources().getString(R.string.admob_app_open_ad_id), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public void showAdIfAvailable() {
        // Shows only when nothing is on screen and a fresh ad exists; otherwise it starts a load
        // so a later foreground event can show it.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the reference before fetchAd makes isAdAvailable false, so
                            // fetchAd does not return early and the next ad is preloaded.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The flag turns on only once the SDK reports the ad as shown.
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            fetchAd();
        }
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvailable() {
        // An ad counts as available only if loaded and younger than four hours.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: loaded at 10:00, checked at 13:59 gives 14,340,000 ms, below 3,600,000 × 4 =
        // 14,400,000, so true; at exactly 14:00 the difference equals the limit and the result is
        // false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    private static boolean isShowingAd = false;

    /**
     * Called for the process-wide ON_START, which AppOpenManager_LifecycleAdapter forwards; it
     * fires when the app returns to the foreground, not on each activity switch.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onActivityCreated: ");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d(LOG_TAG, "onActivityStarted: ");
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d(LOG_TAG, "onActivityResumed: ");
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d(LOG_TAG, "onActivityStopped: ");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d(LOG_TAG, "onActivityPaused: ");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Log.d(LOG_TAG, "onActivitySaveInstanceState: ");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d(LOG_TAG, "onActivityDestroyed: ");
        // Dropping the reference on destroy avoids showing on a finished activity; any activity's
        // destroy clears it, even if another is still started.
        currentActivity = null;
        isAppDestroyed = true;
    }

}
