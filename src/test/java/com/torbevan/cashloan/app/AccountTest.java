/*
 * Drives the real account screens under Robolectric against the stub LoanServer. Fields are found
 * by their hints and buttons by their text. Each test then checks the server's account state, the
 * token stored in Paper and the toasts shown. Every test starts with empty app storage. The one
 * test that replaces a server route puts the previous handler back in a finally block, so later
 * tests see the normal behaviour.
 */
package com.torbevan.cashloan.app;

import static com.torbevan.cashloan.app.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.torbevan.cashloan.app.ui.login.LoginActivity;
import com.torbevan.cashloan.app.ui.login.forget.ForgetPasswordActivity;
import com.torbevan.cashloan.app.ui.login.protocol.RegisterProtocolActivity;
import com.torbevan.cashloan.app.ui.main.MainActivity;
import com.torbevan.cashloan.app.ui.mine.setting.SettingActivity;
import com.torbevan.cashloan.app.ui.mine.setting.about.AboutUsActivity;
import com.torbevan.cashloan.app.ui.mine.setting.password.ChangePasswordActivity;
import com.tuanshang.cjsd.app.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import io.paperdb.Paper;
import loanserver.LoanServer;
import loanserver.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.LoanRepository;

/**
 * J3–J9: register and log in, the agreement, forgotten and changed passwords, settings, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The Mine tab shows this text while no user is logged in, and clicking it opens the login
     * screen.
     */
    private static final String LOGGED_OUT = "您尚未登录，点击登录";

    /** Paper keeps its book across tests: each starts with the app's storage empty. */
    @Before
    public void emptyStorage() {
        // Without this, a token left by one test would make the next test start logged in.
        Paper.book().destroy();
    }

    @Test
    public void registersWithTheSmsCodeFromTheMineTab() {
        LoanServer server = server();
        ActivityController<MainActivity> main = mineTab();
        click(main.get(), LOGGED_OUT);
        LoginActivity login = next(LoginActivity.class);

        click(login, "注册");
        click(login, "《用户协议》");
        assertEquals(RegisterProtocolActivity.class.getName(), started().getComponent().getClassName());
        hinted(login, "请输入手机号").setText(PHONE);
        click(login, "获取验证码");
        toast("验证码已发送");
        // Once a code has been sent, the button no longer reads "获取验证码".
        assertFalse(shows(login, "获取验证码"));
        // The code comes from the helper sms() rather than a fixed value.
        hinted(login, "请输入验证码").setText(sms());
        hinted(login, "请设置6-16位登录密码").setText("secret1");
        click(login, "确定");

        // The login screen finishes itself on success, so waiting for that avoids racing the
        // server's reply.
        waitFor(login::isFinishing);
        assertTrue(ShadowToast.showedToast("注册成功"));
        State.Account account = server.state.account(PHONE);
        assertEquals("secret1", account.password);
        // The token the server issued must be the one the app stored under the key "token".
        assertEquals(account.token, Paper.book().read("token"));
        assertTrue(LoanRepository.getInstance().isLoggedIn());
        // The Mine tab is expected to show the masked phone only after the main screen is paused
        // and resumed.
        main.pause().resume();
        waitFor(() -> shows(main.get(), "138 **** 8000"));
    }

    @Test
    public void logsInWithThePasswordFromAGatedRowAndSendsTheToken() {
        State.Account account = server().state.createAccount(PHONE, "secret1");
        verified(account, 4);
        ActivityController<MainActivity> main = mineTab();
        // The user is logged out here, so the records row must lead to the login screen, which
        // logInWithPassword then picks up.
        click(main.get(), "借款记录");
        LoginActivity login = logInWithPassword("secret1");
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertEquals(PHONE, LoanRepository.getInstance().getPhone());
        assertEquals(account.token, Paper.book().read("token"));
        // back on the Mine tab, which now loads the user's quota with the token
        main.pause().resume();
        waitFor(() -> shows(main.get(), "5000.00"));
        assertTrue(shows(main.get(), "138 **** 8000"));
    }

    @Test
    public void showsTheUserAgreementServedByTheServer() throws Exception {
        LoanServer server = server();
        ActivityController<MainActivity> main = mineTab();
        click(main.get(), "设置");
        SettingActivity setting = next(SettingActivity.class);
        click(setting, "用户协议");
        RegisterProtocolActivity protocol = next(RegisterProtocolActivity.class);

        WebView web = protocol.findViewById(R.id.webview);
        // The WebView loads on its own schedule, so the test waits until some URL has been
        // requested.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The agreement page is expected at the stub server's page/agreement path.
        assertEquals(server.baseUrl() + "page/agreement", url);
        // Fetching the same URL directly proves the server really serves the agreement text. The
        // "\\A" delimiter makes next() read the whole stream as one token.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("用户协议"));
        }
    }

    @Test
    public void resetsAForgottenPasswordThatTheNextLoginChecks() {
        LoanServer server = server();
        server.state.createAccount(PHONE, "oldpass1");
        ActivityController<MainActivity> main = mineTab();
        click(main.get(), LOGGED_OUT);
        LoginActivity login = next(LoginActivity.class);
        // The test switches to password login before it clicks the forget link.
        click(login, "密码登录");
        click(login, "忘记密码？");
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);

        hinted(forget, "请输入手机号").setText(PHONE);
        click(forget, "获取验证码");
        toast("验证码已发送");
        assertFalse(shows(forget, "获取验证码"));
        hinted(forget, "请输入验证码").setText(sms());
        hinted(forget, "请设置6-16位新密码").setText("newpass1");
        click(forget, "确定");
        waitFor(forget::isFinishing);
        assertTrue(ShadowToast.showedToast("密码已重置，请重新登录"));

        // Back on the login screen that is still open, the old password must be refused with a
        // toast and only the new one logs in.
        hinted(login, "请输入手机号").setText(PHONE);
        hinted(login, "请输入登录密码").setText("oldpass1");
        click(login, "确定");
        toast("密码错误");
        hinted(login, "请输入登录密码").setText("newpass1");
        click(login, "确定");
        waitFor(login::isFinishing);
        assertEquals(server.state.account(PHONE).token, Paper.book().read("token"));
    }

    @Test
    public void changesThePasswordAndAResetThroughItsMenuClosesIt() {
        LoanServer server = server();
        loggedIn(PHONE, "oldpass1");
        SettingActivity setting = settings();
        click(setting, "修改登录密码");
        ChangePasswordActivity change = next(ChangePasswordActivity.class);

        // The change screen shows the logged-in user's phone in masked form.
        assertTrue(shows(change, "138 **** 8000"));
        hinted(change, "请输入原密码").setText("oldpass1");
        hinted(change, "请输入6-16位新密码").setText("newpass1");
        hinted(change, "请确认新密码").setText("newpass1");
        click(change, "确定");
        waitFor(change::isFinishing);
        assertTrue(ShadowToast.showedToast("密码修改成功"));
        assertEquals("newpass1", server.state.account(PHONE).password);

        // The second visit goes through the toolbar menu's forget item. Finishing the reset must
        // also close the change screen underneath it.
        click(setting, "修改登录密码");
        ChangePasswordActivity again = next(ChangePasswordActivity.class);
        clickMenu(again, R.id.forget);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        hinted(forget, "请输入手机号").setText(PHONE);
        click(forget, "获取验证码");
        // No toast is awaited on this path, so the test waits for a code to exist before typing
        // it.
        waitFor(() -> sms() != null);
        hinted(forget, "请输入验证码").setText(sms());
        hinted(forget, "请设置6-16位新密码").setText("newpass2");
        click(forget, "确定");
        waitFor(again::isFinishing);
        assertEquals("newpass2", server.state.account(PHONE).password);
    }

    @Test
    public void settingsShowTheVersionAndAboutAndSendALoggedOutUserToLoginThenOfferLogOut() {
        server().state.createAccount(PHONE, "secret1");
        click(mineTab().get(), "设置");
        // Builds settings from the intent the click started and keeps its controller, so the
        // screen can be paused and resumed later in the test.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, started()).setup();
        SettingActivity setting = settings.get();
        assertTrue(shows(setting, "版本号 1.0"));
        // While logged out, the settings screen must not offer the log-out row.
        assertFalse(shows(setting, "退出登录"));

        click(setting, "关于现金借贷");
        AboutUsActivity about = next(AboutUsActivity.class);
        assertEquals("关于现金借贷", about.<TextView>findViewById(R.id.title).getText().toString());
        assertTrue(shows(about, "现金借贷1.0"));

        // While logged out, the change-password row leads to the login screen instead of the
        // change screen.
        click(setting, "修改登录密码");
        logInWithPassword("secret1");
        // After login, resuming settings must bring the log-out row back.
        settings.pause().resume();
        waitFor(() -> shows(setting, "退出登录"));
    }

    @Test
    public void logsOutAfterConfirmingAndKeepsTheAppSettings() {
        loggedIn(PHONE, "secret1");
        // These two values live in AppConfig. Logout must leave them in place while it clears the
        // token and the phone.
        AppConfig.getInstance().setPartnerId("partner7");
        AppConfig.getInstance().setHasGuided(true);
        ActivityController<MainActivity> main = mineTab();
        waitFor(() -> shows(main.get(), "138 **** 8000"));
        click(main.get(), "设置");
        SettingActivity setting = next(SettingActivity.class);

        click(setting, "退出登录");
        AlertDialog dialog = dialog(AlertDialog.class);
        assertEquals("确认要退出登录么？", shadowOf(dialog).getMessage().toString());
        // Logging out happens only on the dialog's positive button.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitFor(setting::isFinishing);
        assertFalse(LoanRepository.getInstance().isLoggedIn());
        assertNull(Paper.book().read("token"));
        // Once logged out, the repository reports the phone as an empty string rather than null.
        assertEquals("", LoanRepository.getInstance().getPhone());
        assertEquals("partner7", AppConfig.getInstance().getPartnerId());
        assertTrue(AppConfig.getInstance().hasGuided());
        waitFor(() -> shows(main.get(), LOGGED_OUT));
    }

    @Test
    public void loginChecksItsFieldsAndTheServerChecksTheCode() {
        LoanServer server = server();
        State.Account account = server.state.createAccount(PHONE, "secret1");
        LoginActivity login = open(LoginActivity.class);

        // The client checks run in order, each with its own toast: empty phone first, then
        // malformed phone, then a code that is too short.
        click(login, "确定");
        assertTrue(ShadowToast.showedToast("请输入手机号"));
        hinted(login, "请输入手机号").setText("1380013");
        click(login, "获取验证码");
        assertTrue(ShadowToast.showedToast("请输入正确的手机号"));
        hinted(login, "请输入手机号").setText(PHONE);
        hinted(login, "请输入验证码").setText("123");
        click(login, "确定");
        assertTrue(ShadowToast.showedToast("请输入验证码"));

        click(login, "获取验证码");
        waitFor(() -> sms() != null);
        String code = sms();
        // Types a code that surely differs from the real one: 111111 if the real code is 000000,
        // else 000000.
        hinted(login, "请输入验证码").setText(code.equals("000000") ? "111111" : "000000");
        click(login, "确定");
        toast("验证码错误");

        click(login, "注册");
        // 12345 has five characters, one under the minimum of six that the hint states.
        hinted(login, "请设置6-16位登录密码").setText("12345");
        click(login, "确定");
        assertTrue(ShadowToast.showedToast("登录密码应为6-16位"));

        // a code login of a known phone logs that account in; its password stays
        click(login, "登录");
        hinted(login, "请输入验证码").setText(code);
        click(login, "确定");
        waitFor(login::isFinishing);
        assertEquals(account.token, Paper.book().read("token"));
        assertEquals("secret1", account.password);
    }

    @Test
    public void changePasswordChecksTheFormAndTheOldPassword() {
        LoanServer server = server();
        loggedIn(PHONE, "oldpass1");
        ChangePasswordActivity change = open(ChangePasswordActivity.class);

        // The form checks run before any server check: a missing old password first, then the new
        // password's length, then whether the confirmation matches.
        click(change, "确定");
        assertTrue(ShadowToast.showedToast("请输入原密码"));
        hinted(change, "请输入原密码").setText("wrongpw1");
        // "abc" is three characters, and the two fields match, so it is the length check that
        // fires, not the mismatch check.
        hinted(change, "请输入6-16位新密码").setText("abc");
        hinted(change, "请确认新密码").setText("abc");
        click(change, "确定");
        assertTrue(ShadowToast.showedToast("登录密码应为6-16位字符"));
        hinted(change, "请输入6-16位新密码").setText("newpass1");
        click(change, "确定");
        assertTrue(ShadowToast.showedToast("两次输入的密码不一致"));

        hinted(change, "请确认新密码").setText("newpass1");
        click(change, "确定");
        // The wrong old password is refused by the server, so the screen stays open and the stored
        // password stays as it was.
        toast("原密码错误");
        assertFalse(change.isFinishing());
        assertEquals("oldpass1", server.state.account(PHONE).password);
    }

    @Test
    public void resetAndLoginCountDownAfterAReplyThatRefusesTheCode() {
        LoanServer server = server();
        // route returns the handler it replaces. The finally block restores that handler so later
        // tests get the normal SMS route.
        LoanServer.Handler send = server.route("POST", "sms/send", request -> LoanServer.Reply.fail("短信发送失败"));
        try {
            // Both the reset screen and the login screen must stop offering the send button, even
            // though the server refused to send a code.
            for (Activity screen : new Activity[] {open(ForgetPasswordActivity.class), open(LoginActivity.class)}) {
                hinted(screen, "请输入手机号").setText(PHONE);
                click(screen, "获取验证码");
                toast("短信发送失败");
                assertFalse(shows(screen, "获取验证码"));
            }
        } finally {
            server.route("POST", "sms/send", send);
        }
    }

    /** Logs in on the login screen just started, with the phone and password. */
    private static LoginActivity logInWithPassword(String password) {
        LoginActivity login = next(LoginActivity.class);
        click(login, "密码登录");
        hinted(login, "请输入手机号").setText(PHONE);
        hinted(login, "请输入登录密码").setText(password);
        click(login, "确定");
        waitFor(login::isFinishing);
        return login;
    }

    private static SettingActivity settings() {
        click(mineTab().get(), "设置");
        return next(SettingActivity.class);
    }
}
