package com.torbevan.cashloan.app.ui.mine.invite.record;

import android.arch.lifecycle.Lifecycle;

import android.arch.lifecycle.MethodCallsLogger;
import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.LifecycleOwner;

/**
 * 将 {@link android.arch.lifecycle.Lifecycle.Event} 分发给 {@link InviteRecordActivity} 的注解方法
 */
public class InviteRecordActivity_LifecycleAdapter implements GeneratedAdapter {

    final InviteRecordActivity activity;

    InviteRecordActivity_LifecycleAdapter(InviteRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callMethods(
            LifecycleOwner source,
            Lifecycle.Event event,
            boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // onAny events dispatch nothing here, and only ON_CREATE is mapped. When a logger is
        // passed, onLoadData runs only if logger.approveCall("onLoadData", 1) is true. Without a
        // logger it always runs.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onLoadData", 1)) {
                activity.onLoadData();
            }
            return;
        }
    }
}
