/*
 * Drives the tab's generated lifecycle adapter by hand and watches the default EventBus to see
 * when the tab registers and unregisters itself. One adapter and one MethodCallsLogger take every
 * call, so the logger's record of methods it has already approved carries from step to step.
 */
package com.torbevan.cashloan.app.ui.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.MethodCallsLogger;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentLifecycleTest {

    @Test
    public void lifecycleEventsReachTheTabThroughItsGeneratedAdapter() {
        MineFragment fragment = new MineFragment();
        GeneratedAdapter adapter = new MineFragment_LifecycleAdapter(fragment);
        MethodCallsLogger logger = new MethodCallsLogger();

        // With onlyGeneric true, the adapter skips the tab's own event methods, so nothing is
        // registered yet.
        adapter.callMethods(fragment, Lifecycle.Event.ON_CREATE, true, logger);
        assertFalse(EventBus.getDefault().isRegistered(fragment));

        adapter.callMethods(fragment, Lifecycle.Event.ON_CREATE, false, logger);
        assertTrue(EventBus.getDefault().isRegistered(fragment));

        // ON_DESTROY unregisters, so the repeated ON_CREATE below tests the logger and not a
        // leftover registration.
        adapter.callMethods(fragment, Lifecycle.Event.ON_DESTROY, false, logger);
        assertFalse(EventBus.getDefault().isRegistered(fragment));
        // The logger approves each method once, so a repeated event does not register it again.
        adapter.callMethods(fragment, Lifecycle.Event.ON_CREATE, false, logger);
        assertFalse(EventBus.getDefault().isRegistered(fragment));
    }
}
