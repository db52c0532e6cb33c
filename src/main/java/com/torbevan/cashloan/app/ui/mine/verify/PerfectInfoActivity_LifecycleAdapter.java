/*
 * Lifecycle adapter for PerfectInfoActivity: on ON_CREATE it calls onLoadData and then
 * registerBus, on ON_DESTROY it calls unregisterBus, and other events call nothing.
 */
package com.torbevan.cashloan.app.ui.mine.verify;

import android.arch.lifecycle.Lifecycle;

import android.arch.lifecycle.MethodCallsLogger;
import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.LifecycleOwner;

public class PerfectInfoActivity_LifecycleAdapter implements GeneratedAdapter {
   final PerfectInfoActivity activity;

   PerfectInfoActivity_LifecycleAdapter(PerfectInfoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
      boolean hasLogger = logger != null;
      if (onAny) {
      } else if (event == Lifecycle.Event.ON_CREATE) {
         // onLoadData runs before registerBus, so a BindInfoUpdatedEvent posted between the two is
         // not received; with a logger, a call is skipped if approveCall reports it was already
         // made.
         if (!hasLogger || logger.approveCall("onLoadData", 1)) {
            this.activity.onLoadData();
         }

         if (!hasLogger || logger.approveCall("registerBus", 1)) {
            this.activity.registerBus();
         }
      } else if (event == Lifecycle.Event.ON_DESTROY) {
         if (!hasLogger || logger.approveCall("unregisterBus", 1)) {
            this.activity.unregisterBus();
         }
      }

   }
}
