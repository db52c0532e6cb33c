/*
 * Routes lifecycle events to AddBankCardActivity's annotated method: only ON_CREATE is handled,
 * and it calls onLoadData; all other events do nothing.
 */
package com.torbevan.cashloan.app.ui.mine.verify.bank;

import android.arch.lifecycle.Lifecycle;

import android.arch.lifecycle.MethodCallsLogger;
import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.LifecycleOwner;

public class AddBankCardActivity_LifecycleAdapter implements GeneratedAdapter {

    final AddBankCardActivity activity;

    AddBankCardActivity_LifecycleAdapter(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean nullLogger, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // When nullLogger is true the call is skipped entirely.
        if (nullLogger) return;
        if (event == Lifecycle.Event.ON_CREATE) {
            // Without a logger the method runs directly; with one, approveCall decides.
            if (!hasLogger || logger.approveCall("onLoadData", 1)) {
                activity.onLoadData();
            }
            return;
        }
    }
}
