package com.torbevan.cashloan.app.ui.mine;

import android.arch.lifecycle.Lifecycle;

import unnamed.O0000Oo;
import unnamed.O000O0o;
import unnamed.O00oOooO;

/**
 * Sends ON_CREATE to registerBus and ON_DESTROY to unregisterBus. The any-event pass and other
 * events do nothing.
 */
public class MineFragment_LifecycleAdapter implements O0000Oo {
  final MineFragment fragment;

  MineFragment_LifecycleAdapter(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void O000000o(O00oOooO source, Lifecycle.Event event, boolean onAny, O000O0o logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // With a logger, the method runs only when the logger's check for its name returns true.
      if (!hasLogger || logger.O000000o("registerBus", 1)) {
        fragment.registerBus();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.O000000o("unregisterBus", 1)) {
        fragment.unregisterBus();
      }
      return;
    }
  }
}
