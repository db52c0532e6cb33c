/*
 * Forwards lifecycle events of QRCodeActivity to its annotated method. ON_CREATE alone calls
 * onLoadData, and the ON_ANY pass and other events are ignored. A non-null MethodCallsLogger must
 * approve the call first, which prevents a second onLoadData for the same event.
 */
package com.torbevan.cashloan.app.ui.mine.invite.qrcode;

import android.arch.lifecycle.Lifecycle;

import android.arch.lifecycle.MethodCallsLogger;
import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.LifecycleOwner;

public class QRCodeActivity_LifecycleAdapter implements GeneratedAdapter {
  final QRCodeActivity activity;

  QRCodeActivity_LifecycleAdapter(QRCodeActivity activity) {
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
        activity.onLoadData();
      }
      return;
    }
  }
}
