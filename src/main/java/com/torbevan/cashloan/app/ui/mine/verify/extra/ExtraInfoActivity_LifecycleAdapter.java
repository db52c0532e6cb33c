/*
 * Forwards lifecycle events to ExtraInfoActivity: only ON_CREATE does anything, calling
 * onLoadData, while ON_ANY calls and every other event return at once.
 */
package com.torbevan.cashloan.app.ui.mine.verify.extra;

import android.arch.lifecycle.Lifecycle;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.MethodCallsLogger;
import android.arch.lifecycle.LifecycleOwner;

public class ExtraInfoActivity_LifecycleAdapter implements GeneratedAdapter {
    final ExtraInfoActivity activity;

    ExtraInfoActivity_LifecycleAdapter(ExtraInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE) {
            // With a logger present, the call runs only when the logger approves the "onLoadData"
            // call; without one it always runs.
            if (!hasLogger || logger.approveCall("onLoadData", 1)) {
                activity.onLoadData();
            }
            return;
        }
    }

}
