package com.torbevan.cashloan.app.ui.mine.bank;

import android.arch.lifecycle.Lifecycle;

import unnamed.O0000Oo;
import unnamed.O000O0o;
import unnamed.O00oOooO;

/**
 * Only ON_CREATE is handled and it calls onLoadData. The any-event pass and other events are
 * ignored.
 */
public class BankCardActivity_LifecycleAdapter implements O0000Oo {
  final BankCardActivity activity;

  BankCardActivity_LifecycleAdapter(BankCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void O000000o(O00oOooO source, Lifecycle.Event event, boolean onAny, O000O0o logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      if (!hasLogger || logger.O000000o("onLoadData", 1)) {
        activity.onLoadData();
      }
      return;
    }
  }
}
