/*
 * Forwards lifecycle events to MineFragment: ON_CREATE calls registerBus and ON_DESTROY calls
 * unregisterBus, and every other event, including the any-event pass, is ignored.
 */
package com.torbevan.cashloan.app.ui.mine;

import android.arch.lifecycle.Lifecycle;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.MethodCallsLogger;
import android.arch.lifecycle.LifecycleOwner;

public class MineFragment_LifecycleAdapter implements GeneratedAdapter {
  final MineFragment fragment;

  MineFragment_LifecycleAdapter(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // When a logger is present, the call runs only if the logger approves it, which keeps the
      // same method from running twice for one event.
      if (!hasLogger || logger.approveCall("registerBus", 1)) {
        fragment.registerBus();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("unregisterBus", 1)) {
        fragment.unregisterBus();
      }
      return;
    }
  }
}
