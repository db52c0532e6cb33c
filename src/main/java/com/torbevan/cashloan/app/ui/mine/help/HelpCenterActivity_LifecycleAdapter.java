/*
 * Dispatches lifecycle events to the activity's annotated handlers by direct calls. Only ON_CREATE
 * is handled, and it runs onLoadData once, as the logger allows.
 */
package com.torbevan.cashloan.app.ui.mine.help;

import android.arch.lifecycle.Lifecycle;

import android.arch.lifecycle.MethodCallsLogger;
import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.LifecycleOwner;

public class HelpCenterActivity_LifecycleAdapter implements GeneratedAdapter {
  final HelpCenterActivity activity;

  HelpCenterActivity_LifecycleAdapter(HelpCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void callMethods(LifecycleOwner source, Lifecycle.Event event,
      boolean onAny, MethodCallsLogger logger) {
    // A null logger means every matching handler is called with no duplicate check.
    boolean hasLogger = logger != null;
    // The activity has no ON_ANY handlers, so the pass made for ON_ANY does nothing.
    if (onAny) {
      return;
    }

    if (event == Lifecycle.Event.ON_CREATE) {
      // The logger's approval stops onLoadData from running twice for the same event.
      if (!hasLogger || logger.approveCall("onLoadData", 1)) {
        activity.onLoadData();
      }
      return;
    }
  }
}
