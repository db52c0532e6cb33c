/*
 * Helpers shared by the Robolectric tests: they start one stub loan server for the whole run and,
 * before each test, empty its state and the app's Paper storage. They also log a user in or mark
 * verification steps done, then drive the app's screens by text, hint, dialog, toast and started
 * intent. Everything runs on the test thread. waitFor and idle advance the main looper, and
 * waitFor sleeps between rounds so work elsewhere can finish. A test calls server() or loggedIn()
 * first, since both empty the state, and only then shapes accounts or routes.
 */
package com.torbevan.cashloan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torbevan.cashloan.app.ui.main.MainActivity;
import com.tuanshang.cjsd.app.R;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import io.paperdb.Paper;

import loanserver.LoanServer;
import loanserver.Model;
import loanserver.State;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoanRepository;

/**
 * What the tests share: the stub loan server, started once and pointed at by the app's
 * settings, a logged-in user, a wait that runs the main looper while requests travel, and what
 * the user sees and taps: views by their text or hint, dialogs, toasts, the screens started.
 */
public final class TestApp {

    /**
     * Default phone used by loggedIn(), and the only number sms() reads codes for.
     */
    public static final String PHONE = "13800138000";
    /**
     * Written into the profile by verified() once the personal step counts.
     */
    public static final String ID_NUMBER = "11010519491231002X";

    /**
     * Made by the first server() call and kept for the whole run; running() returns it as it is,
     * so it is null until then.
     */
    private static LoanServer server;
    /** Gives back the call that failOnce made fail, should a test end before it was asked. */
    private static volatile Runnable unfail;

    private TestApp() {}

    /** The running stub server, emptied of the state earlier tests left. */
    public static synchronized LoanServer server() {
        // The system properties are set only when the server is first made, so every later test
        // reuses the same base URL.
        if (server == null) {
            server = new LoanServer();
            try {
                server.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("loan.api.url", server.baseUrl());
            System.setProperty("loan.update.url", server.baseUrl());
        }
        // Runs before the state is cleared, so a route that failOnce replaced and that was never
        // called is back for the next test; running it again only registers the same handler once
        // more.
        if (unfail != null) {
            unfail.run();
        }
        server.state.clear();
        // Paper keeps one book for the whole run: each test starts with the app's storage empty.
        Paper.book().destroy();
        return server;
    }

    /** The stub server with the state the current test gave it (server() would empty it). */
    public static LoanServer running() {
        return server;
    }

    /**
     * An account on the stub server, logged in on the app as its login screen leaves it: token,
     * phone and the login flag saved.
     */
    public static State.Account loggedIn(String phone, String password) {
        // server() here empties the state and the app's storage, so anything a test put on the
        // server before calling loggedIn is lost.
        State.Account account = server().state.createAccount(phone, password);
        // The token comes from the server's own login and is saved where the app keeps it, so
        // requests made afterwards carry it.
        String token = server.state.login(account);
        LoanRepository repository = LoanRepository.getInstance();
        repository.saveToken(token);
        repository.savePhone(phone);
        repository.setLoggedIn(true);
        return account;
    }

    public static State.Account loggedIn() {
        return loggedIn(PHONE, "abc123");
    }

    /**
     * The account with its first `steps` required steps (personal, contact, bank, MNO) done; the
     * personal step leaves the real name and ID number.
     */
    public static State.Account verified(State.Account account, int steps) {
        Model.Verification v = account.part(Model.Verification.class);
        // Steps count from personal onward: steps 2 sets personal and contact to 1 and bank and
        // mno to 0; 0 clears all four, and anything above 4 acts as 4.
        v.personal = steps > 0 ? 1 : 0;
        v.contact = steps > 1 ? 1 : 0;
        v.bank = steps > 2 ? 1 : 0;
        v.mno = steps > 3 ? 1 : 0;
        // The profile is filled only when the personal step counts; with 0 steps an existing name
        // and ID number stay.
        if (steps > 0) {
            Model.Profile profile = account.part(Model.Profile.class);
            profile.realName = "张三";
            profile.idNumber = ID_NUMBER;
        }
        return account;
    }

    /** The server's next answer to the call is an internal error (status 500); later ones are served again. */
    public static void failOnce(String method, String path) {
        // A one-element array lets the unfail lambda reach the handler that route hands back,
        // which is only known after the route call below.
        LoanServer.Handler[] served = new LoanServer.Handler[1];
        // unfail is set before the failing route goes in, so the failing handler always finds it.
        unfail = () -> server.route(method, path, served[0]);
        served[0] = server.route(method, path, request -> {
            // The handler puts the old one back before throwing, so exactly one request fails and
            // the calls after it are served as before.
            unfail.run();
            throw new IOException("服务器故障");
        });
    }

    /** The SMS code the server last sent to the user's phone. */
    public static String sms() {
        return server.state.lastSms(PHONE);
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // The looper runs before each check, so even a condition that already holds drains the
            // queued main-thread work once; click() relies on this with a condition of true.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so the last check can come just past
            // five seconds; fail throws and so ends the loop.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // A short real-time sleep gives work on other threads, such as the server
                // answering, a chance to finish before the next round.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the main looper's clock run, for countdowns and animations such as a pull to refresh. */
    public static void idle(long millis) {
        // Moves the looper's clock forward by millis and runs the tasks that fall due in that
        // span, where waitFor's idle runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the toast with this text, then forgets the toasts shown. */
    public static void toast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
        // The reset makes a later call with the same text wait for a new toast, not the one
        // already seen.
        ShadowToast.reset();
    }

    /** The launcher with the Mine tab chosen, once the tab has loaded. */
    public static ActivityController<MainActivity> mineTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The tab is chosen through its bottom navigation button, as a user would choose it.
        main.get().findViewById(R.id.nav_mine).performClick();
        waitFor(() -> !loading());
        return main;
    }

    /** Whether a loading spinner is showing. */
    private static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Any ProgressBar inside a showing dialog counts; dismissed dialogs stay in the shown
            // list, hence the isShowing check.
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), ProgressBar.class, v -> true) != null) {
                return true;
            }
        }
        return false;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out before the test looks.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The intent of the screen started last, or null; it is then forgotten. */
    public static Intent started() {
        // Takes the intent off Robolectric's record of started activities, so the same intent is
        // not returned twice.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screen started last, opened as the system would. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = started();
        assertNotNull("no screen started", intent);
        // The intent's component must name the expected class before the screen is opened with
        // that same intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    public static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The root of the activity's own layout. */
    public static ViewGroup content(Activity activity) {
        // Child 0 of android.R.id.content is the view the activity set as its layout.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The first view of the type, in the tree under root, that passes the test; or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        // Depth-first, root before children and children in index order; the first match in that
        // order wins.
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

    /** The texts shown in the tree, in its order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // The test always answers false, so find visits every TextView and the lambda collects the
        // shown ones as it goes; the call itself returns null.
        find(root, TextView.class, v -> {
            // isShown is false when the view or any ancestor is hidden, so texts on hidden pages
            // are left out.
            if (v.isShown()) {
                texts.add(v.getText().toString());
            }
            return false;
        });
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(decor(activity));
    }

    /** The shown view with exactly this text, or null. */
    public static TextView withText(View root, String text) {
        // The whole text must match; a view whose text only contains it is skipped.
        return find(root, TextView.class, v -> v.isShown() && text.equals(v.getText().toString()));
    }

    public static boolean shows(View root, String text) {
        return withText(root, text) != null;
    }

    public static boolean shows(Activity activity, String text) {
        return shows(decor(activity), text);
    }

    /** The shown view with exactly this text; fails when there is none. */
    public static TextView text(View root, String text) {
        TextView view = withText(root, text);
        assertNotNull("no \"" + text + "\" on screen", view);
        return view;
    }

    public static TextView text(Activity activity, String text) {
        return text(decor(activity), text);
    }

    /** The shown field with this hint; fails when there is none. */
    public static TextView hinted(View root, String hint) {
        // String.valueOf turns a missing hint into the word null, so a field without a hint never
        // matches an ordinary hint.
        TextView view = find(root, TextView.class, v -> v.isShown() && hint.equals(String.valueOf(v.getHint())));
        assertNotNull("no field \"" + hint + "\" on screen", view);
        return view;
    }

    public static TextView hinted(Activity activity, String hint) {
        return hinted(decor(activity), hint);
    }

    /** Taps what shows the text or has it as description: the view or the nearest clickable view holding it. */
    public static void click(Activity activity, String text) {
        // A condition of true makes waitFor run the looper once, so pending work lands before the
        // search and the tap's effects land after it.
        waitFor(() -> true);
        // The content description is compared too, so a button with no text can still be tapped;
        // String.valueOf keeps a missing description from throwing.
        View view = find(decor(activity), View.class, v -> v.isShown() && (text.equals(String.valueOf(v.getContentDescription()))
                || v instanceof TextView && text.equals(((TextView) v).getText().toString())));
        assertNotNull("nothing shows " + text, view);
        // A label inside a clickable row is not clickable itself, so the tap goes to the nearest
        // clickable ancestor; if none is, the walk stops at the top view and taps that.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitFor(() -> true);
    }

    /** Pulls down the list under root that shows the empty text; its rows, once in, replace the empty view. */
    public static RecyclerView refreshAfterEmpty(View root, String empty, int rows) {
        RecyclerView list = find(root, RecyclerView.class, v -> true);
        assertTrue(find(root, SmartRefreshLayout.class, v -> true).autoRefresh());
        // Each round moves the looper clock 100 ms so the refresh animation and the delayed load
        // can go on, until the adapter holds exactly rows items.
        waitFor(() -> {
            idle(100);
            return list.getAdapter().getItemCount() == rows;
        });
        assertTrue(list.isShown());
        assertFalse(shows(root, empty));
        // Lets the refresh header finish closing, so the next gesture starts from an idle layout.
        idle(1000);
        return list;
    }

    /** Pulls the list under root up while the server fails the GET call, then once more after the error. */
    public static void pullUpAgainAfterAFailure(View root, String call) {
        // The failure is set before the pull, so the first load-more request gets the 500.
        failOnce("GET", call);
        SmartRefreshLayout refresh = find(root, SmartRefreshLayout.class, v -> true);
        assertTrue(refresh.autoLoadMore());
        // The app shows this toast for the 500 answer; once it appears, the failed load-more is
        // over.
        toast("服务器异常(500)，请稍后重试");
        idle(1000);
        // failOnce's handler has already put the normal route back, so this second load-more is
        // served.
        assertTrue(refresh.autoLoadMore());
    }

    /** The newest showing dialog of the given type, or null. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the end because the shown list keeps older and dismissed dialogs in it too.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return type.cast(shown.get(i));
            }
        }
        return null;
    }

    public static void clickMenu(Activity activity, int id) {
        // performIdentifierAction returns false when no item has the id or nothing handles it,
        // which fails the test.
        assertTrue(activity.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(id, 0));
    }

    /** Taps the toolbar's first menu item. */
    public static void clickMenu(Activity activity) {
        clickMenu(activity, activity.<Toolbar>findViewById(R.id.toolbar).getMenu().getItem(0).getItemId());
    }

    public static int menuSize(Activity activity) {
        return activity.<Toolbar>findViewById(R.id.toolbar).getMenu().size();
    }

    /** A private field of an object that offers no getter for it. */
    public static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the object's own class, so a field declared in a
            // superclass ends in an AssertionError.
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
