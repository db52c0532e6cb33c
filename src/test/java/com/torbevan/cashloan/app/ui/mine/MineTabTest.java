package com.torbevan.cashloan.app.ui.mine;

import static com.torbevan.cashloan.app.ui.mine.Screens.find;
import static com.torbevan.cashloan.app.ui.mine.Screens.mineTab;
import static com.torbevan.cashloan.app.ui.mine.Screens.next;
import static com.torbevan.cashloan.app.ui.mine.Screens.nextIntent;
import static com.torbevan.cashloan.app.ui.mine.Screens.shows;
import static com.torbevan.cashloan.app.ui.mine.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torbevan.cashloan.app.TestApp;
import com.torbevan.cashloan.app.ui.login.LoginActivity;
import com.torbevan.cashloan.app.ui.mine.bank.BankCardActivity;
import com.torbevan.cashloan.app.ui.mine.help.HelpCenterActivity;
import com.torbevan.cashloan.app.ui.mine.message.MessageActivity;
import com.torbevan.cashloan.app.ui.mine.record.BorrowRecordActivity;
import com.torbevan.cashloan.app.ui.mine.setting.SettingActivity;
import com.torbevan.cashloan.app.ui.mine.verify.PerfectInfoActivity;
import com.torbevan.cashloan.app.ui.mine.verify.bank.AddBankCardActivity;
import com.tuanshang.cjsd.app.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import loanserver.Model;
import loanserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J17, J18 and J22–J24: the Mine tab and the screens it opens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void loggedOutTabShowsDefaultsAndGatedRowsLeadToLogin() {
        Screens.loggedOut();
        View tab = mineTab();

        text(tab, "您尚未登录，点击登录");
        assertEquals(2, count(tab, "0.00"));
        for (String row : new String[] {"您尚未登录，点击登录", "借款记录", "认证中心", "银行卡"}) {
            text(tab, row).performClick();
            assertStarted(LoginActivity.class);
        }
        messageIcon(tab).performClick();
        assertStarted(LoginActivity.class);

        text(tab, "帮助中心").performClick();
        assertStarted(HelpCenterActivity.class);
        find(tab, ImageView.class, v -> "设置".contentEquals(v.getContentDescription())).performClick();
        assertStarted(SettingActivity.class);
        text(tab, "联系客服").performClick();
        assertEquals("默认用户", nextIntent().getStringExtra(MQConversationActivity.EXTRA_DISPLAY_NAME));
    }

    @Test
    public void loggedInTabShowsTheServersCreditOpensTheScreensAndRefreshes() {
        State.Account account = Screens.loggedIn();
        verified(account, 4);
        bindCard(account);
        loan(account, 1000, 11);
        View tab = mineTab();

        text(tab, "138 **** 8000");
        text(tab, "5000.00");
        text(tab, "4000.00");
        messageIcon(tab).performClick();
        assertStarted(MessageActivity.class);
        text(tab, "借款记录").performClick();
        assertStarted(BorrowRecordActivity.class);
        text(tab, "认证中心").performClick();
        assertStarted(PerfectInfoActivity.class);
        text(tab, "银行卡").performClick();
        assertStarted(BankCardActivity.class);
        text(tab, "138 **** 8000").performClick();
        assertNull(nextIntent());

        loan(account, 500, 11);
        find(tab, SmartRefreshLayout.class, v -> true).autoRefresh();
        TestApp.waitFor(() -> {
            Screens.idle(100);
            return shows(tab, "3500.00");
        });
    }

    @Test
    public void sessionTheServerNoLongerKnowsShowsTheLoggedOutFace() {
        State.Account account = Screens.loggedIn();
        verified(account, 4);
        Screens.server.state.login(account);
        View tab = mineTab();

        text(tab, "您尚未登录，点击登录");
        assertEquals(2, count(tab, "0.00"));
    }

    @Test
    public void bankCardRowLeadsByBindCountAndCard() {
        State.Account account = Screens.loggedIn();
        verified(account, 1);
        text(mineTab(), "银行卡").performClick();
        assertStarted(PerfectInfoActivity.class);

        verified(account, 2);
        text(mineTab(), "银行卡").performClick();
        Intent intent = nextIntent();
        assertEquals(AddBankCardActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasExtra("onlyAddBankCard"));
        assertFalse(intent.getBooleanExtra("onlyAddBankCard", true));
    }

    @Test
    public void customerServiceChatsUnderTheUsersPhone() {
        Screens.loggedIn();
        text(mineTab(), "联系客服").performClick();
        MQConversationActivity chat = next();

        View root = chat.getWindow().getDecorView();
        assertEquals("13800138000", find(root, Toolbar.class, v -> true).getTitle().toString());
        find(root, EditText.class, v -> true).setText("我想咨询还款");
        find(root, Button.class, v -> true).performClick();
        assertEquals("我想咨询还款", find(root, ListView.class, v -> true).getAdapter().getItem(0));
    }

    @Test
    public void helpCentreLoadsTheServersHelpPage() throws Exception {
        Screens.loggedOut();
        text(mineTab(), "帮助中心").performClick();
        HelpCenterActivity help = next();

        assertEquals("帮助中心", help.<android.widget.TextView>findViewById(R.id.title).getText().toString());
        WebView web = help.findViewById(R.id.webview);
        TestApp.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(Screens.server.baseUrl() + "page/help.html", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("如何还款"));
        }
    }

    @Test
    public void bankCardShowsTheBoundCardInTheBanksColour() {
        State.Account account = Screens.loggedIn();
        verified(account, 4);
        bindCard(account);
        text(mineTab(), "银行卡").performClick();
        BankCardActivity card = next();

        View root = card.getWindow().getDecorView();
        TestApp.waitFor(() -> shows(root, "招商银行"));
        text(root, "**** **** **** 5678");
        text(root, "预留手机号：138****8000");
        GradientDrawable background = (GradientDrawable) card.findViewById(R.id.rl_bank_card).getBackground();
        assertArrayEquals(new int[] {0xCC1E6FD9, 0xFF1E6FD9}, background.getColors());
    }

    @Test
    public void unbindingTheCardClearsItAndTheTabReloads() {
        State.Account account = Screens.loggedIn();
        verified(account, 4);
        bindCard(account);
        View tab = mineTab();
        text(tab, "5000.00");
        text(tab, "银行卡").performClick();
        BankCardActivity card = next();
        View root = card.getWindow().getDecorView();
        TestApp.waitFor(() -> shows(root, "招商银行"));

        text(root, "解除绑定").performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认要解绑该银行卡么？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestApp.waitFor(card::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertFalse(account.part(Model.Card.class).bound());
        assertEquals(0, account.part(Model.Verification.class).bank);
        TestApp.waitFor(() -> count(tab, "0.00") == 2);
    }

    @Test
    public void unbindingIsRefusedWhileALoanIsUnpaid() {
        State.Account account = Screens.loggedIn();
        verified(account, 4);
        bindCard(account);
        loan(account, 1000, 33);
        text(mineTab(), "银行卡").performClick();
        BankCardActivity card = next();
        View root = card.getWindow().getDecorView();
        TestApp.waitFor(() -> shows(root, "招商银行"));

        text(root, "解除绑定").performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestApp.waitFor(() -> "您有借款未还清，不能解绑银行卡".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(card.isFinishing());
        assertTrue(account.part(Model.Card.class).bound());
    }

    private static View messageIcon(View tab) {
        return find(tab, ImageView.class, v -> "消息".contentEquals(v.getContentDescription()));
    }

    private static int count(View root, String text) {
        int[] n = {0};
        find(root, android.widget.TextView.class, v -> {
            if (text.equals(v.getText().toString()) && v.isShown()) {
                n[0]++;
            }
            return false;
        });
        return n[0];
    }

    private static void assertStarted(Class<?> screen) {
        Intent intent = nextIntent();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

    /** The first steps of the four required ones done. */
    static void verified(State.Account account, int steps) {
        Model.Verification verification = account.part(Model.Verification.class);
        verification.personal = steps > 0 ? 1 : 0;
        verification.contact = steps > 1 ? 1 : 0;
        verification.bank = steps > 2 ? 1 : 0;
        verification.mno = steps > 3 ? 1 : 0;
    }

    static void bindCard(State.Account account) {
        Model.Card card = account.part(Model.Card.class);
        card.bankCode = "CMB";
        card.bankName = "招商银行";
        card.cardNo = "6225880112345678";
        card.phone = "13800138000";
        card.color = "#1E6FD9";
    }

    static Model.Loan loan(State.Account account, int amount, int status) {
        Model.Loans loans = account.part(Model.Loans.class);
        Model.Loan loan = new Model.Loan();
        loan.id = 100 + loans.list.size();
        loan.amount = amount;
        loan.days = 14;
        loan.status = status;
        loan.applyTime = System.currentTimeMillis();
        loans.list.add(loan);
        return loan;
    }
}
