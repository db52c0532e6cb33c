/*
 * Lifecycle adapter that routes ChangePasswordActivity's lifecycle events to its annotated
 * methods: ON_CREATE calls registerBus, ON_DESTROY calls unregisterBus, and other events call
 * nothing.
 */
package com.torbevan.cashloan.app.ui.mine.setting.password;

import android.arch.lifecycle.Lifecycle;

import android.arch.lifecycle.MethodCallsLogger;
import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.LifecycleOwner;

public class ChangePasswordActivity_LifecycleAdapter implements GeneratedAdapter {
   final ChangePasswordActivity activity;

   ChangePasswordActivity_LifecycleAdapter(ChangePasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
      boolean hasLogger = logger != null;
      if (onAny) {
      } else if (event == Lifecycle.Event.ON_CREATE) {
         // When a logger is supplied, each call goes through approveCall, which lets the lifecycle
         // library skip a method it has already invoked for this event.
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
