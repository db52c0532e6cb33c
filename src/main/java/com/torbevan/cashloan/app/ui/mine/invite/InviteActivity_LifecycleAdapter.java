/*
 * Routes lifecycle events to InviteActivity's annotated handlers with direct calls. ON_CREATE runs
 * onLoadData and then registerBus, and ON_DESTROY runs unregisterBus. Each call is skipped only
 * when the logger reports it has already run.
 */
package com.torbevan.cashloan.app.ui.mine.invite;

import android.arch.lifecycle.Lifecycle;

import android.arch.lifecycle.MethodCallsLogger;
import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.LifecycleOwner;

public class InviteActivity_LifecycleAdapter implements GeneratedAdapter {
  final InviteActivity activity;

  InviteActivity_LifecycleAdapter(InviteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void callMethods(LifecycleOwner source, Lifecycle.Event event,
      boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }

    // Both ON_CREATE handlers run in this order, so the load request starts before the activity
    // registers on the bus.
    if (event == Lifecycle.Event.ON_CREATE) {
      if (!hasLogger || logger.approveCall("onLoadData", 1)) {
        activity.onLoadData();
      }
      if (!hasLogger || logger.approveCall("registerBus", 1)) {
        activity.registerBus();
      }
      return;
    }

    // ON_DESTROY has a single handler, which removes the activity from EventBus.
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("unregisterBus", 1)) {
        activity.unregisterBus();
      }
      return;
    }
  }
}
