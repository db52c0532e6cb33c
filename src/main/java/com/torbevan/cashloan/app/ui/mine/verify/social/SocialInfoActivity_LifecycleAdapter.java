/*
 * Routes lifecycle events to SocialInfoActivity. Calls with onAny set do nothing, and so does
 * every event other than ON_CREATE. ON_CREATE invokes onLoadData.
 */
package com.torbevan.cashloan.app.ui.mine.verify.social;

import android.arch.lifecycle.Lifecycle;

import android.arch.lifecycle.MethodCallsLogger;
import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.LifecycleOwner;

public class SocialInfoActivity_LifecycleAdapter implements GeneratedAdapter {

    final SocialInfoActivity activity;

    SocialInfoActivity_LifecycleAdapter(SocialInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // When a logger is present, approveCall decides whether onLoadData may run for this
            // event, so it is not called twice. Without a logger it always runs.
            if (!hasLogger || logger.approveCall("onLoadData", 1)) {
                activity.onLoadData();
            }
            return;
        }
    }
}
