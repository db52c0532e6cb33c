/*
 * Sets up process-wide state at startup: Paper storage is initialised before the lifecycle handler
 * is registered, so both are ready before any activity is created.
 */
package com.torbevan.cashloan.app;

import android.app.Application;

import io.paperdb.Paper;

import unnamed.ActivityLifecycleHandler;

/**
 * The application: local storage first, then the handler that gives every activity its layout,
 * title and menu.
 */
public class LoanApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Paper.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleHandler());
    }
}
