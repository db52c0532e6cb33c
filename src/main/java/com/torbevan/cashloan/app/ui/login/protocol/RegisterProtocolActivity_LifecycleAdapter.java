/*
 * Handles only the ON_CREATE event for RegisterProtocolActivity and turns it into a call to
 * onLoadData.
 */
package com.torbevan.cashloan.app.ui.login.protocol;

import android.arch.lifecycle.Lifecycle;

import android.arch.lifecycle.MethodCallsLogger;
import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.LifecycleOwner;

// Dispatches lifecycle events to the activity's annotated handler methods.
public class RegisterProtocolActivity_LifecycleAdapter implements GeneratedAdapter {
  final RegisterProtocolActivity activity;

  RegisterProtocolActivity_LifecycleAdapter(RegisterProtocolActivity activity) {
    this.activity = activity;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger tracker) {
    boolean hasLogger = tracker != null;
    // The activity has no ON_ANY handlers, so the catch-all pass does nothing.
    if (onAny) {
      return;
      }
    if (event == Lifecycle.Event.ON_CREATE) {
      // With a MethodCallsLogger present, approveCall lets onLoadData run at most once for the
      // event; without one, it runs unconditionally.
      if (!hasLogger || tracker.approveCall("onLoadData", 1)) {
        activity.onLoadData();
      }
      return;
      }
    }
  }
