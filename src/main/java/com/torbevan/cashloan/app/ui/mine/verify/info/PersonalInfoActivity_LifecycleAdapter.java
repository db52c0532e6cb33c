/*
 * Forwards lifecycle events to PersonalInfoActivity; only ON_CREATE has an effect, and it calls
 * onLoadData.
 */
package com.torbevan.cashloan.app.ui.mine.verify.info;

import android.arch.lifecycle.Lifecycle;

import android.arch.lifecycle.MethodCallsLogger;
import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.LifecycleOwner;

public class PersonalInfoActivity_LifecycleAdapter implements GeneratedAdapter {
  final PersonalInfoActivity activity;

  PersonalInfoActivity_LifecycleAdapter(PersonalInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void callMethods(LifecycleOwner lifecycleSource, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls made for ON_ANY handlers are ignored, since the activity declares none.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // When a logger is given, it must approve the call first, which lets the lifecycle library
      // stop one method being called twice.
      if (!hasLogger || logger.approveCall("onLoadData", 1))
        activity.onLoadData();
      return;
    }

  }
}
