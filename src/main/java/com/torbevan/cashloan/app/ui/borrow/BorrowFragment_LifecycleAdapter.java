/*
 * Routes lifecycle events to BorrowFragment: ON_CREATE calls registerBus, ON_DESTROY calls
 * unregisterBus, and other events do nothing. When a MethodCallsLogger is given, a call goes ahead
 * only if the logger approves it by method name, so a method does not run twice for one event.
 */
package com.torbevan.cashloan.app.ui.borrow;

import android.arch.lifecycle.Lifecycle;

import android.arch.lifecycle.MethodCallsLogger;
import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.LifecycleOwner;

public class BorrowFragment_LifecycleAdapter implements GeneratedAdapter {

    final BorrowFragment fragment;

    BorrowFragment_LifecycleAdapter(BorrowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Neither fragment method listens for ON_ANY, so the pass for any-event observers has
        // nothing to call.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("registerBus", 1)) {
                fragment.registerBus();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("unregisterBus", 1)) {
                fragment.unregisterBus();
            }
        }
    }

}
