/*
 * Exercises the repayment tab of the main screen against the test server: the loan it shows and a
 * refresh, the empty state, the payment methods offered, and repaying by card with an SMS code.
 * user writes the account, the card and an optional loan directly into the server's model.
 * openRepayTab then opens MainActivity on that tab, and openPayDialog goes from the repay button
 * through the method dialog to the code-entry dialog. Assertions read both the views and the
 * server's model, so a change on either side shows up.
 */
package com.torbevan.cashloan.app.ui.refund;

import static com.torbevan.cashloan.app.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbevan.cashloan.app.ui.main.MainActivity;
import com.tuanshang.cjsd.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import loanserver.LoanServer;
import loanserver.Model;
import loanserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionDialog;
import unnamed.RefundPayDialog;

@RunWith(RobolectricTestRunner.class)
public class RepayTest {

    /**
     * The code for a card repayment goes to CARD_PHONE and is read back with server.state.lastSms.
     */
    private static final String CARD = "6222020200112233445";
    private static final String CARD_PHONE = "13900139000";

    private LoanServer server;
    private State.Account account;
    private Model.Loan loan;
    private MainActivity activity;

    /** A logged-in user with a bound card and, if asked, a 1000 元 14-day loan taken today. */
    private void user(boolean withLoan) {
        // The server is kept for lastSms and baseUrl in the tests.
        server = server();
        account = loggedIn();
        Model.Card card = account.part(Model.Card.class);
        card.cardNo = CARD;
        card.bankName = "中国工商银行";
        card.phone = CARD_PHONE;
        if (withLoan) {
            loan = new Model.Loan();
            loan.id = 7;
            loan.amount = 1000;
            loan.days = 14;
            loan.fee = "30.00";
            // The tab lists a loan in status 11 as outstanding; after repayment the tests expect
            // 22.
            loan.status = 11;
            // applyTime is now, so the tab's deadline is today plus 14 days.
            loan.applyTime = System.currentTimeMillis();
            account.part(Model.Loans.class).list.add(loan);
        }
    }

    private View openRepayTab() {
        activity = open(MainActivity.class);
        activity.<RadioButton>findViewById(R.id.nav_refund).performClick();
        // The tab's root is the grandparent of its empty view.
        View tab = (View) activity.findViewById(R.id.empty).getParent().getParent();
        // progress hides once the first load is done, so the tab's contents can be read.
        waitFor(() -> tab.findViewById(R.id.progress).getVisibility() == View.GONE);
        return tab;
    }

    /** Drags the tab down and lets go. */
    private static void pullToRefresh(View tab) {
        long time = SystemClock.uptimeMillis();
        // Presses at y 50, moves in 20 px steps to 400 and releases, with rising event times, a
        // 350 px downward drag.
        tab.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 400; y += 20) {
            tab.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        tab.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, 100, 400, 0));
        // Idling one second lets the refresh request and its answer run.
        idle(1000);
    }

    private static String date(long millis) {
        // Uses the same pattern as the dates the tab shows, in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** 立即还款, then 下一步 on the bank card tab: the pay dialog once the code was sent. */
    private Dialog openPayDialog() {
        withText(openRepayTab(), "立即还款").performClick();
        waitFor(() -> dialog(ActionDialog.class) != null);
        withText(dialog(ActionDialog.class).getWindow().getDecorView(), "下一步").performClick();
        // Next on the card tab makes the server text a code to the card's phone; only then is the
        // pay dialog taken.
        waitFor(() -> server.state.lastSms(CARD_PHONE) != null);
        Dialog pay = dialog(RefundPayDialog.class);
        // Confirm is awaited until it is enabled, so callers can press it at once.
        waitFor(() -> withText(pay.getWindow().getDecorView(), "确认还款").isEnabled());
        return pay;
    }

    @Test
    public void repayTabShowsTheLoanAndRefreshes() {
        user(true);
        View tab = openRepayTab();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
        // For a loan applied on the 1st, the deadline is the 15th.
        String deadline = date(loan.applyTime + TimeUnit.DAYS.toMillis(14));
        assertTrue(shows(tab, "请于" + deadline + "前还款"));
        assertTrue(shows(tab, date(loan.applyTime)));
        // 0.00 is the amount repaid and 1000.00 the amount due; the 30.00 fee is not added to the
        // amount due.
        assertTrue(shows(tab, "0.00"));
        assertTrue(shows(tab, "14"));
        assertTrue(shows(tab, "1000.00"));

        // The third child of layout opens the detail dialog.
        View info = ((ViewGroup) activity.findViewById(R.id.layout)).getChildAt(2);
        info.performClick();
        TextView detail = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("借款金额：1000.00元\n借款期限：14天\n已还金额：0.00元\n应还金额：1000.00元",
                detail.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Repaid elsewhere: a pull to refresh finds nothing left to repay.
        loan.status = 22;
        // The status was changed only in the server's model, so only this refresh can reveal it.
        pullToRefresh(tab);
        waitFor(() -> activity.findViewById(R.id.empty).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.content).getVisibility());
    }

    @Test
    public void noLoanShowsTheEmptyViewWhoseActionOpensTheBorrowTab() {
        user(false);
        openRepayTab();

        assertTrue(activity.findViewById(R.id.empty).isShown());
        assertTrue(ShadowToast.showedToast("暂无待还借款"));
        // go_borrow switches the bottom navigation to the borrow tab and leaves the empty view
        // hidden.
        activity.findViewById(R.id.go_borrow).performClick();
        assertTrue(activity.<RadioButton>findViewById(R.id.nav_borrow).isChecked());
        assertFalse(activity.findViewById(R.id.empty).isShown());
    }

    @Test
    public void paymentMethodsAreTheServersAndOnlyTheCardGoesOn() {
        user(true);
        withText(openRepayTab(), "立即还款").performClick();
        waitFor(() -> dialog(ActionDialog.class) != null);
        View dialog = dialog(ActionDialog.class).getWindow().getDecorView();
        TabLayout tabs = dialog.findViewById(R.id.tab);
        View next = withText(dialog, "下一步");

        // The methods come from the server; each QR tab's tag is its QR address under the server
        // base.
        assertEquals(3, tabs.getTabCount());
        assertEquals("银行卡", tabs.getTabAt(0).getText());
        assertTrue(next.isEnabled());
        tabs.getTabAt(1).select();
        assertEquals("支付宝", tabs.getTabAt(1).getText());
        assertEquals(server.baseUrl() + "repay/qr?type=alipay", tabs.getTabAt(1).getTag());
        // Next is disabled on the QR tabs and enabled again on the card tab.
        waitFor(() -> !next.isEnabled());
        tabs.getTabAt(2).select();
        assertEquals("微信", tabs.getTabAt(2).getText());
        assertEquals(server.baseUrl() + "repay/qr?type=wechat", tabs.getTabAt(2).getTag());
        tabs.getTabAt(0).select();
        waitFor(next::isEnabled);
    }

    @Test
    public void repayByCardWithTheSmsCode() {
        user(true);
        Dialog pay = openPayDialog();
        View view = pay.getWindow().getDecorView();
        assertTrue(shows(view, "￥1000.00"));
        assertTrue(shows(view, CARD));
        SeekBar amountBar = activity.findViewById(R.id.sb1);
        // The amount bar is moved off 0 so that the reset after success can be seen.
        amountBar.setProgress(1);
        assertEquals(1, amountBar.getProgress());

        String code = server.state.lastSms(CARD_PHONE);
        // The pay dialog has a single EditText, so the first match is the code field.
        find(view, EditText.class, v -> true).setText(code);
        withText(view, "确认还款").performClick();
        waitFor(() -> !pay.isShowing());

        assertTrue(ShadowToast.showedToast("还款成功"));
        // On success the server sets status 22 and repaidTime and puts a message with the amount
        // first in the list.
        assertEquals(22, loan.status);
        assertTrue(loan.repaidTime > 0);
        assertEquals("您的借款已还清，还款金额1000.00元", account.part(Model.Messages.class).list.get(0)[0]);
        assertEquals(0, amountBar.getProgress());
        waitFor(() -> activity.findViewById(R.id.empty).isShown());
    }

    @Test
    public void aWrongOrMissingCodeIsRefused() {
        user(true);
        Dialog pay = openPayDialog();
        View view = pay.getWindow().getDecorView();
        View confirm = withText(view, "确认还款");

        confirm.performClick();
        toast("请输入验证码");
        String code = server.state.lastSms(CARD_PHONE);
        // Types a code that cannot match the sent one.
        find(view, EditText.class, v -> true).setText(code.equals("000000") ? "111111" : "000000");
        confirm.performClick();
        toast("验证码错误");

        // A refused code leaves the dialog open, the loan outstanding and no message added.
        assertTrue(pay.isShowing());
        assertEquals(11, loan.status);
        assertTrue(account.part(Model.Messages.class).list.isEmpty());
    }
}
