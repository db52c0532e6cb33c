package com.torbevan.cashloan.app.ui.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbevan.cashloan.app.TestApp;
import com.torbevan.cashloan.app.ui.main.MainActivity;
import com.tuanshang.cjsd.app.R;

import java.time.Duration;
import java.util.function.Predicate;


import loanserver.LoanServer;
import loanserver.Model;
import loanserver.State;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the Mine tests share: the tab opened from the launcher, the screens it starts, views by what they show. */
final class Screens {

    /** The stub server, as {@link #loggedIn} left it (TestApp.server() would clear it). */
    static LoanServer server;

    private Screens() {}

    /** The launcher with the Mine tab chosen, once the tab has loaded. */
    static View mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_mine).performClick();
        TestApp.waitFor(() -> !loading());
        return mineFragment(main).getView();
    }

    private static Fragment mineFragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** Whether a loading spinner is showing. */
    static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), ProgressBar.class, v -> true) != null) {
                return true;
            }
        }
        return false;
    }

    /** Builds the activity that was started last, from its intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The shown text view with exactly this text; fails when there is none. */
    static TextView text(View root, String text) {
        TextView view = find(root, TextView.class, v -> text.equals(v.getText().toString()) && v.isShown());
        assertNotNull("no \"" + text + "\" on screen", view);
        return view;
    }

    static boolean shows(View root, String text) {
        return find(root, TextView.class, v -> text.equals(v.getText().toString()) && v.isShown()) != null;
    }

    static boolean shown(View root, Predicate<View> test) {
        return find(root, View.class, v -> v.isShown() && test.test(v)) != null;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test((T) root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the main looper's clock run, for animations such as a pull to refresh. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** No one logged in: the app's local storage empty, as after installing. */
    static void loggedOut() {
        server = TestApp.server();
    }

    static State.Account loggedIn() {
        server = TestApp.server();
        return TestApp.loggedIn("13800138000", "abc123");
    }

}
