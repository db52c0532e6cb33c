package com.torbevan.cashloan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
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
import loanserver.Model;
import loanserver.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.LoanRepository;

/**
 * J3–J9: register and log in, the agreement, forgotten and changed passwords, settings, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static final String PHONE = "13800138000";
    private static final String LOGGED_OUT = "您尚未登录，点击登录";

    /** Paper keeps its book across tests: each starts with the app's storage empty. */
    @Before
    public void emptyStorage() {
        Paper.book().destroy();
    }

    @Test
    public void registersWithTheSmsCodeFromTheMineTab() {
        LoanServer server = TestApp.server();
        ActivityController<MainActivity> main = mineTab();
        click(main.get(), LOGGED_OUT);
        LoginActivity login = next(main.get(), LoginActivity.class);

        click(login, "注册");
        click(login, "《用户协议》");
        assertEquals(RegisterProtocolActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        type(login, "请输入手机号", PHONE);
        click(login, "获取验证码");
        TestApp.waitFor(() -> ShadowToast.showedToast("验证码已发送"));
        assertNull(find(login, "获取验证码"));
        type(login, "请输入验证码", server.state.lastSms(PHONE));
        type(login, "请设置6-16位登录密码", "secret1");
        click(login, "确定");

        TestApp.waitFor(login::isFinishing);
        assertTrue(ShadowToast.showedToast("注册成功"));
        State.Account account = server.state.account(PHONE);
        assertEquals("secret1", account.password);
        assertEquals(account.token, Paper.book().read("token"));
        assertTrue(LoanRepository.getInstance().isLoggedIn());
        main.pause().resume();
        TestApp.waitFor(() -> find(main.get(), "138 **** 8000") != null);
    }

    @Test
    public void logsInWithThePasswordFromAGatedRowAndSendsTheToken() {
        State.Account account = TestApp.server().state.createAccount(PHONE, "secret1");
        Model.Verification verification = account.part(Model.Verification.class);
        verification.personal = verification.contact = verification.bank = verification.mno = 1;
        ActivityController<MainActivity> main = mineTab();
        click(main.get(), "借款记录");
        LoginActivity login = next(main.get(), LoginActivity.class);

        click(login, "密码登录");
        type(login, "请输入手机号", PHONE);
        type(login, "请输入登录密码", "secret1");
        click(login, "确定");

        TestApp.waitFor(login::isFinishing);
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertEquals(PHONE, LoanRepository.getInstance().getPhone());
        assertEquals(account.token, Paper.book().read("token"));
        // back on the Mine tab, which now loads the user's quota with the token
        main.pause().resume();
        TestApp.waitFor(() -> find(main.get(), "5000.00") != null);
        assertNotNull(find(main.get(), "138 **** 8000"));
    }

    @Test
    public void showsTheUserAgreementServedByTheServer() throws Exception {
        LoanServer server = TestApp.server();
        ActivityController<MainActivity> main = mineTab();
        click(main.get(), "设置");
        SettingActivity setting = next(main.get(), SettingActivity.class);
        click(setting, "用户协议");
        RegisterProtocolActivity protocol = next(setting, RegisterProtocolActivity.class);

        WebView web = protocol.findViewById(R.id.webview);
        TestApp.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "page/agreement", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("用户协议"));
        }
    }

    @Test
    public void resetsAForgottenPasswordThatTheNextLoginChecks() {
        LoanServer server = TestApp.server();
        server.state.createAccount(PHONE, "oldpass1");
        ActivityController<MainActivity> main = mineTab();
        click(main.get(), LOGGED_OUT);
        LoginActivity login = next(main.get(), LoginActivity.class);
        click(login, "密码登录");
        click(login, "忘记密码？");
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);

        type(forget, "请输入手机号", PHONE);
        click(forget, "获取验证码");
        TestApp.waitFor(() -> ShadowToast.showedToast("验证码已发送"));
        assertNull(find(forget, "获取验证码"));
        type(forget, "请输入验证码", server.state.lastSms(PHONE));
        type(forget, "请设置6-16位新密码", "newpass1");
        click(forget, "确定");
        TestApp.waitFor(forget::isFinishing);
        assertTrue(ShadowToast.showedToast("密码已重置，请重新登录"));

        type(login, "请输入手机号", PHONE);
        type(login, "请输入登录密码", "oldpass1");
        click(login, "确定");
        TestApp.waitFor(() -> ShadowToast.showedToast("密码错误"));
        type(login, "请输入登录密码", "newpass1");
        click(login, "确定");
        TestApp.waitFor(login::isFinishing);
        assertEquals(server.state.account(PHONE).token, Paper.book().read("token"));
    }

    @Test
    public void changesThePasswordAndAResetThroughItsMenuClosesIt() {
        LoanServer server = TestApp.server();
        TestApp.loggedIn(PHONE, "oldpass1");
        SettingActivity setting = settings();
        click(setting, "修改登录密码");
        ChangePasswordActivity change = next(setting, ChangePasswordActivity.class);

        assertNotNull(find(change, "138 **** 8000"));
        type(change, "请输入原密码", "oldpass1");
        type(change, "请输入6-16位新密码", "newpass1");
        type(change, "请确认新密码", "newpass1");
        click(change, "确定");
        TestApp.waitFor(change::isFinishing);
        assertTrue(ShadowToast.showedToast("密码修改成功"));
        assertEquals("newpass1", server.state.account(PHONE).password);

        click(setting, "修改登录密码");
        ChangePasswordActivity again = next(setting, ChangePasswordActivity.class);
        Toolbar toolbar = again.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.forget, 0));
        ForgetPasswordActivity forget = next(again, ForgetPasswordActivity.class);
        type(forget, "请输入手机号", PHONE);
        click(forget, "获取验证码");
        TestApp.waitFor(() -> server.state.lastSms(PHONE) != null);
        type(forget, "请输入验证码", server.state.lastSms(PHONE));
        type(forget, "请设置6-16位新密码", "newpass2");
        click(forget, "确定");
        TestApp.waitFor(again::isFinishing);
        assertEquals("newpass2", server.state.account(PHONE).password);
    }

    @Test
    public void settingsShowTheVersionAndAboutAndSendALoggedOutUserToLogin() {
        TestApp.server();
        SettingActivity setting = settings();
        assertNotNull(find(setting, "版本号 1.0"));
        assertNull(find(setting, "退出登录"));

        click(setting, "关于现金借贷");
        AboutUsActivity about = next(setting, AboutUsActivity.class);
        assertEquals("关于现金借贷", about.<TextView>findViewById(R.id.title).getText().toString());
        assertNotNull(find(about, "现金借贷1.0"));

        click(setting, "修改登录密码");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logsOutAfterConfirmingAndKeepsTheAppSettings() {
        TestApp.loggedIn(PHONE, "secret1");
        AppConfig.getInstance().setPartnerId("partner7");
        AppConfig.getInstance().setHasGuided(true);
        ActivityController<MainActivity> main = mineTab();
        TestApp.waitFor(() -> find(main.get(), "138 **** 8000") != null);
        click(main.get(), "设置");
        SettingActivity setting = next(main.get(), SettingActivity.class);

        click(setting, "退出登录");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认要退出登录么？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        TestApp.waitFor(setting::isFinishing);
        assertFalse(LoanRepository.getInstance().isLoggedIn());
        assertNull(Paper.book().read("token"));
        assertEquals("", LoanRepository.getInstance().getPhone());
        assertEquals("partner7", AppConfig.getInstance().getPartnerId());
        assertTrue(AppConfig.getInstance().hasGuided());
        TestApp.waitFor(() -> find(main.get(), LOGGED_OUT) != null);
    }

    @Test
    public void loginChecksItsFieldsAndTheServerChecksTheCode() {
        LoanServer server = TestApp.server();
        State.Account account = server.state.createAccount(PHONE, "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        click(login, "确定");
        assertTrue(ShadowToast.showedToast("请输入手机号"));
        type(login, "请输入手机号", "1380013");
        click(login, "获取验证码");
        assertTrue(ShadowToast.showedToast("请输入正确的手机号"));
        type(login, "请输入手机号", PHONE);
        type(login, "请输入验证码", "123");
        click(login, "确定");
        assertTrue(ShadowToast.showedToast("请输入验证码"));

        click(login, "获取验证码");
        TestApp.waitFor(() -> server.state.lastSms(PHONE) != null);
        String code = server.state.lastSms(PHONE);
        type(login, "请输入验证码", code.equals("000000") ? "111111" : "000000");
        click(login, "确定");
        TestApp.waitFor(() -> ShadowToast.showedToast("验证码错误"));

        click(login, "注册");
        type(login, "请设置6-16位登录密码", "12345");
        click(login, "确定");
        assertTrue(ShadowToast.showedToast("登录密码应为6-16位"));

        // a code login of a known phone logs that account in; its password stays
        click(login, "登录");
        type(login, "请输入验证码", code);
        click(login, "确定");
        TestApp.waitFor(login::isFinishing);
        assertEquals(account.token, Paper.book().read("token"));
        assertEquals("secret1", account.password);
    }

    @Test
    public void changePasswordChecksTheFormAndTheOldPassword() {
        LoanServer server = TestApp.server();
        TestApp.loggedIn(PHONE, "oldpass1");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();

        click(change, "确定");
        assertTrue(ShadowToast.showedToast("请输入原密码"));
        type(change, "请输入原密码", "wrongpw1");
        type(change, "请输入6-16位新密码", "abc");
        type(change, "请确认新密码", "abc");
        click(change, "确定");
        assertTrue(ShadowToast.showedToast("登录密码应为6-16位字符"));
        type(change, "请输入6-16位新密码", "newpass1");
        click(change, "确定");
        assertTrue(ShadowToast.showedToast("两次输入的密码不一致"));

        type(change, "请确认新密码", "newpass1");
        click(change, "确定");
        TestApp.waitFor(() -> ShadowToast.showedToast("原密码错误"));
        assertFalse(change.isFinishing());
        assertEquals("oldpass1", server.state.account(PHONE).password);
    }

    @Test
    public void resetStartsItsCountdownOnlyWhenTheCodeWasSent() {
        LoanServer server = TestApp.server();
        LoanServer.Handler send = server.route("POST", "sms/send", request -> LoanServer.Reply.fail("短信发送失败"));
        try {
            ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
            type(forget, "请输入手机号", PHONE);
            click(forget, "获取验证码");
            TestApp.waitFor(() -> ShadowToast.showedToast("短信发送失败"));
            assertTrue(find(forget, "获取验证码").isEnabled());
        } finally {
            server.route("POST", "sms/send", send);
        }
    }

    private static ActivityController<MainActivity> mineTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), "我的");
        return main;
    }

    private static SettingActivity settings() {
        MainActivity main = mineTab().get();
        click(main, "设置");
        return next(main, SettingActivity.class);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity activity, String hint, String text) {
        ((EditText) found(activity, hint)).setText(text);
    }

    /** Taps what shows the text: the view itself or the nearest clickable view holding it. */
    private static void click(Activity activity, String text) {
        View view = found(activity, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        TestApp.waitFor(() -> true);
    }

    private static View found(Activity activity, String text) {
        TestApp.waitFor(() -> true);
        View view = find(activity, text);
        assertNotNull("nothing shows " + text, view);
        return view;
    }

    /** The shown view whose text, hint or description is the given text, or null. */
    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && (text.equals(((TextView) view).getText().toString())
                || text.equals(String.valueOf(((TextView) view).getHint())))
                || text.equals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
