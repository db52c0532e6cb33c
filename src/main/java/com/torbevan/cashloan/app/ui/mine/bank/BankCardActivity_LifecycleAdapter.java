/*
 * Forwards lifecycle events to BankCardActivity, calling onLoadData on ON_CREATE and ignoring
 * every other event, including the any-event pass.
 */
package com.torbevan.cashloan.app.ui.mine.bank;

import android.arch.lifecycle.Lifecycle;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.MethodCallsLogger;
import android.arch.lifecycle.LifecycleOwner;

public class BankCardActivity_LifecycleAdapter implements GeneratedAdapter {
  final BankCardActivity activity;

  BankCardActivity_LifecycleAdapter(BankCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // A supplied logger must approve the call, so onLoadData runs at most once for an event.
      if (!hasLogger || logger.approveCall("onLoadData", 1)) {
        activity.onLoadData();
      }
      return;
    }
  }
}
