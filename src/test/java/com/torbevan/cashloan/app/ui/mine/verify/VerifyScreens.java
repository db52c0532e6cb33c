package com.torbevan.cashloan.app.ui.mine.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevan.cashloan.app.TestApp;
import com.tuanshang.cjsd.app.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import loanserver.LoanServer;
import loanserver.Model;
import loanserver.State;

/** Shared steps of the verification tests: opening screens, reading and clicking what the user sees. */
final class VerifyScreens {

    static final String PHONE = "13800138000";
    static final String ID_NUMBER = "11010519491231002X";

    /** The stub server of the current test (TestApp.server() would empty it). */
    static LoanServer server;

    private VerifyScreens() {}

    /** The SMS code the server last sent to the user's phone. */
    static String sms() {
        return server.state.lastSms(PHONE);
    }

    /** A logged-in user whose first `steps` required steps (personal, contact, bank, MNO) are done. */
    static State.Account user(int steps) {
        server = TestApp.server();
        State.Account account = TestApp.loggedIn(PHONE, "abc123");
        Model.Verification v = account.part(Model.Verification.class);
        v.personal = steps > 0 ? 1 : 0;
        v.contact = steps > 1 ? 1 : 0;
        v.bank = steps > 2 ? 1 : 0;
        v.mno = steps > 3 ? 1 : 0;
        if (steps > 0) {
            Model.Profile profile = account.part(Model.Profile.class);
            profile.realName = "张三";
            profile.idNumber = ID_NUMBER;
        }
        return account;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The screen the activity started last, opened as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static void clickMenu(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
    }

    static int menuSize(Activity activity) {
        return activity.<Toolbar>findViewById(R.id.toolbar).getMenu().size();
    }

    /** Waits for the toast with this text, then forgets the toasts shown. */
    static void toast(String text) {
        TestApp.waitFor(() -> ShadowToast.showedToast(text));
        ShadowToast.reset();
    }

    static void clearToasts() {
        ShadowToast.reset();
    }

    /** The view showing exactly this text, searched from the root. */
    static TextView textView(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type whose hint is this text. */
    static TextView hinted(View root, String hint) {
        if (root instanceof TextView && hint.equals(String.valueOf(((TextView) root).getHint()))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = hinted(((ViewGroup) root).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View content(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The newest dialog of the type still showing, or null. */
    static <T extends Dialog> T dialog(Class<T> type) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog shown = ShadowDialog.getShownDialogs().get(i);
            if (type.isInstance(shown) && shown.isShowing()) {
                return type.cast(shown);
            }
        }
        return null;
    }

    /** A private field of an object that offers no getter for it. */
    static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
