/*
 * Passes lifecycle events on to BorrowRecordActivity. Only ON_CREATE does anything: it calls
 * onLoadData, and when a MethodCallsLogger is given, only if the logger approves the call. Calls
 * flagged onAny and all other events are ignored.
 */
package com.torbevan.cashloan.app.ui.mine.record;

import android.arch.lifecycle.Lifecycle;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.MethodCallsLogger;
import android.arch.lifecycle.LifecycleOwner;

public class BorrowRecordActivity_LifecycleAdapter implements GeneratedAdapter {
  final BorrowRecordActivity activity;

  BorrowRecordActivity_LifecycleAdapter(BorrowRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      if (!hasLogger || logger.approveCall("onLoadData", 1)) {
        this.activity.onLoadData();
      }
      return;
    }
  }
}
