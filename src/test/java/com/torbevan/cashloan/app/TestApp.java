package com.torbevan.cashloan.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import io.paperdb.Paper;

import loanserver.LoanServer;
import loanserver.State;

import unnamed.LoanRepository;

/**
 * What the tests share: the stub loan server, started once and pointed at by the app's
 * settings, and a wait that runs the main looper while requests travel.
 */
public final class TestApp {

    private static LoanServer server;

    private TestApp() {}

    /** The running stub server, emptied of the state earlier tests left. */
    public static synchronized LoanServer server() {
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
        server.state.clear();
        // Paper keeps one book for the whole run: each test starts with the app's storage empty.
        Paper.book().destroy();
        return server;
    }

    /**
     * An account on the stub server, logged in on the app as its login screen leaves it: token,
     * phone and the login flag saved.
     */
    public static State.Account loggedIn(String phone, String password) {
        State.Account account = server().state.createAccount(phone, password);
        String token = server.state.login(account);
        LoanRepository repository = LoanRepository.getInstance();
        repository.saveToken(token);
        repository.savePhone(phone);
        repository.setLoggedIn(true);
        return account;
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
