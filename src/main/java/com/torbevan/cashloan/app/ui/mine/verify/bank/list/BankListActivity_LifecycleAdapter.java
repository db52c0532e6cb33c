/*
 * Routes lifecycle events of BankListActivity to its annotated method: ON_CREATE calls onLoadData,
 * and every other event does nothing.
 */
package com.torbevan.cashloan.app.ui.mine.verify.bank.list;

import android.arch.lifecycle.Lifecycle;

import android.arch.lifecycle.MethodCallsLogger;
import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.LifecycleOwner;

public class BankListActivity_LifecycleAdapter implements GeneratedAdapter {
    final BankListActivity activity;

    BankListActivity_LifecycleAdapter(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleSource,
                                 Lifecycle.Event event, boolean onAnyCalled,
                                 MethodCallsLogger logger) {
        boolean hasLogger = logger != null;

        // A pass flagged onAnyCalled is skipped outright.
        if (onAnyCalled) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // When a logger is given, it must approve the call, which keeps onLoadData from
            // running twice for the same event.
            if (!hasLogger || logger.approveCall("onLoadData", 1)) {
                activity.onLoadData();
            }
            return;
        }
    }
}
