/*
 * Forwards the activity's lifecycle events to BorrowScheduleActivity. ON_CREATE calls onLoadData,
 * gated by the logger's approval when a logger is passed. Calls flagged onAny and every other
 * event return without doing anything.
 */
package com.torbevan.cashloan.app.ui.mine.record.schedule;

import android.arch.lifecycle.Lifecycle;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.MethodCallsLogger;
import android.arch.lifecycle.LifecycleOwner;

public class BorrowScheduleActivity_LifecycleAdapter implements GeneratedAdapter {
  final BorrowScheduleActivity activity;

  BorrowScheduleActivity_LifecycleAdapter(BorrowScheduleActivity activity) {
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
