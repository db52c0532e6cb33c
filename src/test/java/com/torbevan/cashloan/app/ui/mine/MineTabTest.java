/*
 * Drives the Mine tab of the launcher screen and the screens its rows open, using the stub server.
 * Each test first arranges the account (verification level, bound card, loans) through the helpers
 * at the bottom, and only then fetches the tab view. It then clicks a row and checks which
 * screen's intent was started or what the opened screen shows. bindCard, loan and mineView are
 * also used by MineListsTest, so changing their values changes both files' expectations. tap sends
 * real touch events to the window where a plain performClick is not used.
 */
package com.torbevan.cashloan.app.ui.mine;

import static com.torbevan.cashloan.app.TestApp.*;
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
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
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

/** J17, J18 and J22–J24: the Mine tab and the screens it opens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void loggedOutTabShowsDefaultsAndGatedRowsLeadToLogin() {
        server();
        View tab = mineView();

        text(tab, "您尚未登录，点击登录");
        // Logged out, exactly two visible texts read 0.00: the tab's two money figures.
        assertEquals(2, count(tab, "0.00"));
        // These four rows need a session, so each must start the login screen in place of its own.
        for (String row : new String[] {"您尚未登录，点击登录", "借款记录", "认证中心", "银行卡"}) {
            text(tab, row).performClick();
            assertStarted(LoginActivity.class);
        }
        messageIcon(tab).performClick();
        assertStarted(LoginActivity.class);

        // Help, settings and customer service open without a session; the chat then gets a default
        // display name.
        text(tab, "帮助中心").performClick();
        assertStarted(HelpCenterActivity.class);
        tap(text(tab, "设置"));
        assertStarted(SettingActivity.class);
        text(tab, "联系客服").performClick();
        assertEquals("默认用户", started().getStringExtra(MQConversationActivity.EXTRA_DISPLAY_NAME));
    }

    @Test
    public void loggedInTabShowsTheServersCreditOpensTheScreensAndRefreshes() {
        State.Account account = loggedIn();
        // With verification level 4 and one 1000 loan, the tab shows 5000.00 and 4000.00. The
        // second figure drops by each loan's amount, giving 3500.00 once a 500 loan is added and
        // the tab refreshes.
        verified(account, 4);
        bindCard(account);
        loan(account, 1000, 11);
        View tab = mineView();

        text(tab, "138 **** 8000");
        text(tab, "5000.00");
        text(tab, "4000.00");
        tap(text(tab, "消息"));
        assertStarted(MessageActivity.class);
        text(tab, "借款记录").performClick();
        assertStarted(BorrowRecordActivity.class);
        text(tab, "认证中心").performClick();
        assertStarted(PerfectInfoActivity.class);
        text(tab, "银行卡").performClick();
        assertStarted(BankCardActivity.class);
        // Once logged in, the phone row starts nothing.
        text(tab, "138 **** 8000").performClick();
        assertNull(started());

        loan(account, 500, 11);
        find(tab, SmartRefreshLayout.class, v -> true).autoRefresh();
        waitFor(() -> {
            idle(100);
            return shows(tab, "3500.00");
        });
    }

    @Test
    public void sessionTheServerNoLongerKnowsShowsTheLoggedOutFace() {
        State.Account account = loggedIn();
        verified(account, 4);
        // A second server-side login for the same account leaves the app with a session the server
        // no longer knows, so the tab must fall back to the logged-out figures.
        running().state.login(account);
        View tab = mineView();

        assertEquals(2, count(tab, "0.00"));
        text(tab, "您尚未登录，点击登录").performClick();
        assertStarted(LoginActivity.class);
    }

    @Test
    public void bankCardRowLeadsByBindCountAndCard() {
        State.Account account = loggedIn();
        // At level 1 the card row leads to the verification centre. At level 2 it leads to adding
        // a card, with onlyAddBankCard present and false.
        verified(account, 1);
        text(mineView(), "银行卡").performClick();
        assertStarted(PerfectInfoActivity.class);

        verified(account, 2);
        text(mineView(), "银行卡").performClick();
        Intent intent = started();
        assertEquals(AddBankCardActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasExtra("onlyAddBankCard"));
        assertFalse(intent.getBooleanExtra("onlyAddBankCard", true));
    }

    @Test
    public void customerServiceChatsUnderTheUsersPhone() {
        loggedIn();
        text(mineView(), "联系客服").performClick();
        MQConversationActivity chat = next(MQConversationActivity.class);

        View root = decor(chat);
        // Logged in, the chat is titled with the account's phone rather than the default name, and
        // a sent message becomes the first item of the conversation list.
        assertEquals("13800138000", find(root, Toolbar.class, v -> true).getTitle().toString());
        find(root, EditText.class, v -> true).setText("我想咨询还款");
        find(root, Button.class, v -> true).performClick();
        assertEquals("我想咨询还款", find(root, ListView.class, v -> true).getAdapter().getItem(0));
    }

    @Test
    public void helpCentreLoadsTheServersHelpPage() throws Exception {
        server();
        text(mineView(), "帮助中心").performClick();
        HelpCenterActivity help = next(HelpCenterActivity.class);

        assertEquals("帮助中心", help.<android.widget.TextView>findViewById(R.id.title).getText().toString());
        WebView web = help.findViewById(R.id.webview);
        // The page loads asynchronously, so the test waits for the WebView to record a URL, then
        // fetches that URL itself to check the served page.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(running().baseUrl() + "page/help.html", url);
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes Scanner return the whole stream as one token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("如何还款"));
        }
    }

    @Test
    public void bankCardShowsTheBoundCardInTheBanksColour() {
        State.Account account = loggedIn();
        verified(account, 4);
        bindCard(account);
        text(mineView(), "银行卡").performClick();
        BankCardActivity card = next(BankCardActivity.class);

        View root = decor(card);
        waitFor(() -> shows(root, "招商银行"));
        text(root, "**** **** **** 5678");
        text(root, "预留手机号：138****8000");
        GradientDrawable background = (GradientDrawable) card.findViewById(R.id.rl_bank_card).getBackground();
        // The six-digit colour is read as opaque. The gradient runs from that colour with alpha
        // 0xCC to the same colour fully opaque.
        assertArrayEquals(new int[] {0xCC1E6FD9, 0xFF1E6FD9}, background.getColors());
    }

    @Test
    public void bankCardColourWithAnAlphaPartOrUnreadableStillDraws() {
        State.Account account = loggedIn();
        verified(account, 4);
        bindCard(account);
        // An eight-digit colour keeps its own alpha, and text that is not a colour falls back to a
        // fixed colour. Either way, the drawn pair is the 0xCC-alpha version followed by the
        // opaque one.
        String[] colours = {"#FF1E6FD9", "蓝色"};
        int[] drawn = {0xFF1E6FD9, 0xFFFF6037};
        for (int i = 0; i < colours.length; i++) {
            account.part(Model.Card.class).color = colours[i];
            // Each pass opens a fresh card screen, so the changed colour is fetched from the
            // server again.
            BankCardActivity card = open(BankCardActivity.class);
            waitFor(() -> shows(decor(card), "招商银行"));
            GradientDrawable background = (GradientDrawable) card.findViewById(R.id.rl_bank_card).getBackground();
            assertArrayEquals(new int[] {drawn[i] & 0xCCFFFFFF, drawn[i]}, background.getColors());
        }
    }

    @Test
    public void unbindingTheCardClearsItAndTheTabReloads() {
        State.Account account = loggedIn();
        verified(account, 4);
        bindCard(account);
        View tab = mineView();
        text(tab, "5000.00");
        text(tab, "银行卡").performClick();
        BankCardActivity card = next(BankCardActivity.class);
        View root = decor(card);
        waitFor(() -> shows(root, "招商银行"));

        // Confirming the dialog unbinds the card. The screen finishes, the server clears the card
        // and sets bank verification to 0, and the still-open tab reloads to show 0.00 twice.
        text(root, "解除绑定").performClick();
        AlertDialog dialog = dialog(AlertDialog.class);
        assertEquals("确认要解绑该银行卡么？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(card::isFinishing);
        toast("解绑成功");
        assertFalse(account.part(Model.Card.class).bound());
        assertEquals(0, account.part(Model.Verification.class).bank);
        waitFor(() -> count(tab, "0.00") == 2);
    }

    @Test
    public void unbindingIsRefusedWhileALoanIsUnpaid() {
        State.Account account = loggedIn();
        verified(account, 4);
        bindCard(account);
        // An unpaid loan makes the server refuse the unbind, so the screen stays open and the card
        // stays bound.
        loan(account, 1000, 33);
        text(mineView(), "银行卡").performClick();
        BankCardActivity card = next(BankCardActivity.class);
        View root = decor(card);
        waitFor(() -> shows(root, "招商银行"));

        text(root, "解除绑定").performClick();
        dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        toast("您有借款未还清，不能解绑银行卡");
        assertFalse(card.isFinishing());
        assertTrue(account.part(Model.Card.class).bound());
    }

    /** The Mine tab's own view, opened from the launcher. */
    static View mineView() {
        // Looks the tab up by its fragment tag, the class's name, in the launcher screen's support
        // fragment manager.
        return mineTab().get().getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName()).getView();
    }

    /** Touches the screen at the middle of the view, as a finger would. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Uses the view's centre in window coordinates, because the events are dispatched from the
        // root view.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Sends DOWN and then UP at the same time and place, which makes one tap.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        waitFor(() -> true);
    }

    private static View messageIcon(View tab) {
        return find(tab, ImageView.class, v -> "消息".contentEquals(v.getContentDescription()));
    }

    private static int count(View root, String text) {
        // The predicate never accepts a view, so the search goes on through all of them. It counts
        // only visible TextViews with exactly this text, and the one-element array lets the lambda
        // change the count.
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
        Intent intent = started();
        // A null intent is compared as null, so a missing start fails with the expected class name
        // instead of a NullPointerException.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

    static void bindCard(State.Account account) {
        // Fills the account's card record with a fixed bank, number and phone. The card screen
        // shows the last four digits, 5678, and the masked phone 138****8000.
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
        // Ids count up from 100 with the list size: the first loan gets 100 and the third gets
        // 102.
        loan.id = 100 + loans.list.size();
        loan.amount = amount;
        loan.days = 14;
        loan.status = status;
        // applyTime is set to now, so tests that check times overwrite it.
        loan.applyTime = System.currentTimeMillis();
        loans.list.add(loan);
        return loan;
    }
}
