package com.torbevan.cashloan.app.ui.login.protocol;

import android.arch.lifecycle.Lifecycle;

import unnamed.CallLogger;
import unnamed.LifecycleEventAdapter;
import unnamed.LifecycleSource;

// Dispatches lifecycle events to the activity's annotated handler methods.
public class RegisterProtocolActivity_LifecycleAdapter implements LifecycleEventAdapter {
  final RegisterProtocolActivity activity;

  RegisterProtocolActivity_LifecycleAdapter(RegisterProtocolActivity activity) {
    this.activity = activity;
  }

  @Override
  public void callMethods(LifecycleSource owner, Lifecycle.Event event, boolean onAny,
      CallLogger tracker) {
    boolean hasLogger = tracker != null;
    if (onAny) {
      return;
      }
    if (event == Lifecycle.Event.ON_CREATE) {
      if (!hasLogger || tracker.approveCall("onLoadData", 1)) {
        activity.onLoadData();
      }
      return;
      }
    }
  }
