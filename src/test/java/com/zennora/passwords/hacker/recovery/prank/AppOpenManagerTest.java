package com.zennora.passwords.hacker.recovery.prank;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    private AppOpenManager manager;
    private ActivityController<ScanResultActivity> controller;

    /** Starts the app as a device does: lifecycle-process's provider, then the first activity. */
    private void startApp() {
        manager = ((MyApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        // No ON_START has reached the new manager yet: had an earlier test left the static
        // ProcessLifecycleOwner started, joining it would have loaded an ad already.
        assertFalse(manager.isAdAvailable());
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        controller = Robolectric.buildActivity(ScanResultActivity.class).setup();
    }

    /** The process lifecycle sends ON_STOP 700 ms after the last activity stops. */
    private void toBackground() {
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Leaves the app and comes back to the same activity, with the log cleared in between. */
    private void backToForeground() {
        toBackground();
        ShadowLog.clear();
        controller.restart().resume();
    }

    /**
     * Each test stands for one run of the app's process, but the static ProcessLifecycleOwner
     * outlives it: leave it in the background, without this test's manager, as a new process finds it.
     */
    @After
    public void endTheProcess() {
        toBackground();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(manager);
    }

    private Object cachedAd() throws Exception {
        Field ad = AppOpenManager.class.getDeclaredField("appOpenAd");
        ad.setAccessible(true);
        return ad.get(manager);
    }

    private static List<String> log() {
        return ShadowLog.getLogsForTag("AppOpenManager").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The first start loads an ad; the next return to the foreground shows it and loads another. */
    @Test
    public void adLoadedOnFirstStartShowsOnTheNext() throws Exception {
        startApp();
        assertTrue(log().contains("Can not show ad."));
        assertTrue(manager.isAdAvailable());
        Object first = cachedAd();

        backToForeground();

        assertTrue(log().contains("Will show ad."));
        assertNotSame(first, cachedAd());
        assertTrue(manager.isAdAvailable());
    }

    /** An ad loaded more than four hours ago is not shown but replaced. */
    @Test
    public void adOlderThanFourHoursIsReplaced() throws Exception {
        startApp();
        Object first = cachedAd();
        Field loadTime = AppOpenManager.class.getDeclaredField("loadTime");
        loadTime.setAccessible(true);
        loadTime.setLong(manager, System.currentTimeMillis() - Duration.ofHours(4).plusMinutes(1).toMillis());
        assertFalse(manager.isAdAvailable());

        backToForeground();

        assertFalse(log().contains("Will show ad."));
        assertNotSame(first, cachedAd());
        assertTrue(manager.isAdAvailable());
    }
}
