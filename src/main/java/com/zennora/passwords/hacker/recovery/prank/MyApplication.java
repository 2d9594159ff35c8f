package com.zennora.passwords.hacker.recovery.prank;

import android.app.Application;

/**
 * The manifest's application. Creating the AppOpenManager registers it for the activity callbacks
 * and the process lifecycle, so app-open ads follow the app from its start.
 */
public class MyApplication extends Application {

    AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
