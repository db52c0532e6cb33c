package com.torbevan.cashloan.app.ui.mine.verify.info;

import android.arch.lifecycle.Lifecycle;

import unnamed.CallLogger;
import unnamed.LifecycleEventAdapter;
import unnamed.LifecycleSource;

/**
 * Sends lifecycle events to PersonalInfoActivity.
 */
public class PersonalInfoActivity_LifecycleAdapter implements LifecycleEventAdapter {
  final PersonalInfoActivity activity;

  PersonalInfoActivity_LifecycleAdapter(PersonalInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void callMethods(LifecycleSource lifecycleSource, Lifecycle.Event event, boolean onAny, CallLogger logger) {
    boolean hasLogger = logger != null;
    // The activity has no ON_ANY handler, so these calls do nothing.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // When a logger is given, it can block the call.
      if (!hasLogger || logger.approveCall("onLoadData", 1))
        activity.onLoadData();
      return;
    }

  }
}
