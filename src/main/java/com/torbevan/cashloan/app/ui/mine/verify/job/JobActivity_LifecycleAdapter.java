/*
 * Routes lifecycle events of a JobActivity to its annotated method: ON_CREATE calls onLoadData,
 * and every other event, including ON_ANY dispatches, does nothing.
 */
package com.torbevan.cashloan.app.ui.mine.verify.job;

import android.arch.lifecycle.Lifecycle;

import android.arch.lifecycle.MethodCallsLogger;
import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.LifecycleOwner;

public class JobActivity_LifecycleAdapter implements GeneratedAdapter {
    final JobActivity activity;

    JobActivity_LifecycleAdapter(JobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE) {
            // With a logger present, onLoadData runs only if the logger approves this name and
            // call type 1, so a repeated dispatch can be filtered; with no logger it always runs.
            if (!hasLogger || logger.approveCall("onLoadData", 1)) {
                activity.onLoadData();
            }
            return;
        }
    }
}
