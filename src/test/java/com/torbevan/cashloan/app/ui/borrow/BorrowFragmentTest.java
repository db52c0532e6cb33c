/*
 * Robolectric tests of the borrow tab against the stub server. They cover the two seek bars
 * choosing amount and term, the fee reloaded after each change, pull to refresh and the agreement
 * dialog. They also follow where applying leads in each login and verification state, the payout
 * from the detail screen and the server's own refusals. Each test gets a fresh server state from
 * the field initialiser, starts MainActivity through start() and reads the BorrowViewModel the tab
 * updates. Fees follow the agreement's 0.3% a day: 500 for 7 days costs 10.50 and pays out 489.50.
 */
package com.torbevan.cashloan.app.ui.borrow;

import static com.torbevan.cashloan.app.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.torbevan.cashloan.app.data.bean.BorrowDetailInfo;
import com.torbevan.cashloan.app.ui.borrow.detail.BorrowDetailActivity;
import com.torbevan.cashloan.app.ui.login.LoginActivity;
import com.torbevan.cashloan.app.ui.main.MainActivity;
import com.torbevan.cashloan.app.ui.mine.verify.PerfectInfoActivity;
import com.tuanshang.cjsd.app.R;

import java.util.Arrays;

import loanserver.LoanServer;
import loanserver.Model;
import loanserver.State;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.BorrowDialog;
import unnamed.RefundSuccessEvent;

@RunWith(RobolectricTestRunner.class)
public class BorrowFragmentTest {

    private ActivityController<MainActivity> main;
    private BorrowViewModel viewModel;

    /**
     * JUnit makes a new instance for every test, so this runs before each one and empties the
     * server's state and the app's storage.
     */
    private final LoanServer server = server();
    @After
    public void tearDown() {
        // Tests that never start the launcher leave main null.
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /** Starts the app, waits for the offer and closes the agreement. */
    private MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The view model is taken through the tab's fragment, found by its class name as tag, so
        // the test reads the same instance the tab writes.
        viewModel = ViewModelProviders.of(main.get().getSupportFragmentManager()
                .findFragmentByTag(BorrowFragment.class.getName())).get(BorrowViewModel.class);
        // The agreement and the first fee must both be in before the test goes on; 489.50 is 500
        // minus the 10.50 fee for 7 days.
        waitFor(() -> dialog(BorrowDialog.class) != null
                && "489.50".equals(viewModel.borrowDetail.get().arrivalMoney));
        dialog(BorrowDialog.class).dismiss();
        return main.get();
    }

    private View screen() {
        return main.get().findViewById(R.id.fragment_container);
    }

    /** Drags the bar's thumb from where it is to the given step and lets go. */
    private static void drag(SeekBar bar, int progress) {
        // The thumb sits at paddingLeft plus the track width times progress/max; on the 25-step
        // amount bar, step 10 lies 40% along the track.
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float from = bar.getPaddingLeft() + width * bar.getProgress() / (float) bar.getMax();
        float to = bar.getPaddingLeft() + width * progress / (float) bar.getMax();
        long time = SystemClock.uptimeMillis();
        // Down at the thumb, one move to the target and an up, all at y 10, so the bar handles a
        // drag rather than a tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, to, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, to, 10, 0));
    }

    private Intent apply() {
        waitFor(() -> shows(screen(), "立即借款"));
        withText(screen(), "立即借款").performClick();
        // peek leaves the intent queued, so started() below can take it.
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        return started();
    }

    @Test
    public void barsChooseAmountAndTermAndReloadTheFee() {
        MainActivity activity = start();

        drag(activity.findViewById(R.id.sb1), 10);
        // Step 10 of 100-yuan steps from 500 is 1500; its 7-day fee is 1500 × 0.3% × 7 = 31.50.
        assertEquals(1500, viewModel.amount.get());
        assertTrue(texts(screen()).contains("1500元"));
        waitFor(() -> "31.50".equals(viewModel.borrowDetail.get().fee));

        SeekBar days = activity.findViewById(R.id.sb2);
        // Step 5 would be day 12; the bar lands on step 7, day 14, a term the offer accepts, and
        // 1500 for 14 days costs 63.00 and pays out 1437.00.
        drag(days, 5);
        assertEquals(7, days.getProgress());
        assertEquals(14, viewModel.day.get());
        assertTrue(texts(screen()).contains("14天"));
        waitFor(() -> "1437.00".equals(viewModel.borrowDetail.get().arrivalMoney));
        assertEquals("63.00", viewModel.borrowDetail.get().fee);
    }

    @Test
    public void barsSpanTheOfferInStepsAndReturnToTheMinimumAfterARepayment() {
        MainActivity activity = start();
        SeekBar amount = activity.findViewById(R.id.sb1);
        SeekBar days = activity.findViewById(R.id.sb2);
        // 25 steps of 100 span 500 to 3000, and 23 one-day steps span 7 to 30.
        assertEquals(25, amount.getMax());
        assertEquals(23, days.getMax());

        drag(amount, 25);
        assertEquals(3000, viewModel.amount.get());
        waitFor(() -> "63.00".equals(viewModel.borrowDetail.get().fee));
        drag(days, 23);
        assertEquals(30, viewModel.day.get());
        // 3000 for 30 days: 3000 × 0.3% × 30 = 270.00.
        waitFor(() -> "270.00".equals(viewModel.borrowDetail.get().fee));

        // The repayment event sends both bars back to step 0, so the terms fall to 500 for 7 days
        // and the fee reloads to 10.50.
        EventBus.getDefault().post(new RefundSuccessEvent());
        assertEquals(0, amount.getProgress());
        assertEquals(0, days.getProgress());
        assertEquals(500, viewModel.amount.get());
        assertEquals(7, viewModel.day.get());
        waitFor(() -> "10.50".equals(viewModel.borrowDetail.get().fee));
    }

    @Test
    public void pullToRefreshReloadsTheOffer() {
        State.Account account = loggedIn();
        start();
        // A logged-in but unverified account shows 0 of 4 steps done.
        assertTrue(texts(screen()).contains("0/4"));

        // The server changes while the tab still shows the old offer; only the refresh brings the
        // new one in.
        verified(account, 4);
        SmartRefreshLayout refresh = (SmartRefreshLayout) ((ViewGroup) screen()).getChildAt(0);
        long time = SystemClock.uptimeMillis();
        // A long downward pull from y 50 to 600 in 30-pixel moves.
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 600; y += 30) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        // Moves the looper clock so the header animation runs and the reload starts.
        idle(1000);

        // A fully verified account's quota shows as 5000.00.
        waitFor(() -> texts(screen()).contains("5000.00"));
        assertTrue(texts(screen()).contains("4/4"));
        waitFor(() -> refresh.getState() != RefreshState.Refreshing);
        // Lets the header's closing animation end; only then is the state None.
        idle(1000);
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void theAgreementShowsOnFirstLoadAndItsButtonClosesIt() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> dialog(BorrowDialog.class) != null);
        BorrowDialog agreement = dialog(BorrowDialog.class);
        assertTrue(texts(agreement.getWindow().getDecorView()).contains(
                "一、借款人应按约定的期限足额还款。\n二、服务费按借款金额每日0.3%计算，放款时一次扣除。\n"
                        + "三、逾期未还的，平台将通过短信和电话提醒还款。\n四、借款人提交的资料应真实有效。"));

        // The title's parent is the dialog's bar, and its image buttons are tapped because the
        // close button has no text to find it by.
        ViewGroup bar = (ViewGroup) withText(agreement.getWindow().getDecorView(), "借款协议").getParent();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertFalse(agreement.isShowing());
    }

    @Test
    public void applyingLoggedOutOpensLogin() {
        start();
        assertEquals(LoginActivity.class.getName(), apply().getComponent().getClassName());
    }

    @Test
    public void applyingBeforeVerificationOpensTheVerificationHub() {
        loggedIn();
        start();
        assertEquals(PerfectInfoActivity.class.getName(), apply().getComponent().getClassName());
    }

    @Test
    public void applyingVerifiedOpensTheLoanDetail() {
        verified(loggedIn(), 4);
        start();
        Intent detail = apply();
        assertEquals(BorrowDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Untouched bars send the lowest terms, 500 for 7 days, with their fee of 10.50.
        assertEquals(500, detail.getIntExtra("amount", 0));
        assertEquals(7, detail.getIntExtra("day", 0));
        assertEquals("10.50", detail.<BorrowDetailInfo>getParcelableExtra("detailInfo").fee);
    }

    @Test
    public void confirmingTheLoanPaysItOut() {
        State.Account account = verified(loggedIn(), 4);
        start();
        Intent intent = apply();
        // The launcher is paused as it would be under a new screen, and resumed at the end to show
        // the result.
        main.pause();
        Activity detail = open(BorrowDetailActivity.class, intent);
        View root = decor(detail);
        assertTrue(texts(root).containsAll(Arrays.asList("借款详情", "489.50", "请选择")));

        withText(root, "确认借款").performClick();
        // With no purpose chosen the loan is not sent, and only this toast appears.
        toast("请选择借款用途");

        click(detail, "借款用途");
        waitFor(() -> dialog(AlertDialog.class) != null);
        AlertDialog purposes = dialog(AlertDialog.class);
        assertEquals(6, purposes.getListView().getCount());
        // Row 1 of the six purposes is the one the screen then shows.
        purposes.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(root).contains("装修"));

        withText(root, "确认借款").performClick();
        // The detail screen closes itself once the server accepts the loan.
        waitFor(detail::isFinishing);
        toast("借款成功，已放款到您的银行卡");
        Model.Loan loan = account.part(Model.Loans.class).list.get(0);
        assertEquals(500, loan.amount);
        assertEquals(7, loan.days);
        assertEquals("10.50", loan.fee);
        assertEquals("489.50", loan.actualAmount);
        // Status 11, which MappingTest maps to the ongoing label.
        assertEquals(11, loan.status);

        main.resume();
        // Back on the launcher the tab shows a disabled notice, and the quota drops from 5000.00
        // to 4500.00 by the 500 borrowed.
        waitFor(() -> shows(screen(), "您有借款未还清"));
        assertFalse(withText(screen(), "您有借款未还清").isEnabled());
        assertTrue(texts(screen()).containsAll(Arrays.asList("4500.00", "成功借款1次")));
    }

    @Test
    public void theServerRefusesWhatItCannotLend() {
        ApiService api = ApiClient.getInstance();
        // The API is called directly, with no screen; blockingFirst waits for the answer on the
        // test thread. With no login the code is 10001.
        assertEquals(10001, api.applyLoan(7, 500, null).blockingFirst().code);

        State.Account account = loggedIn();
        // Logged in but unverified, the account has no quota to lend from.
        assertEquals("可用额度不足", api.applyLoan(7, 500, null).blockingFirst().msg);

        verified(account, 4);
        // 550 is not on the 100-yuan steps and 10 is not an offered term, so the server refuses
        // both.
        assertEquals("借款金额或期限不在可选范围内", api.applyLoan(7, 550, null).blockingFirst().msg);
        assertEquals("借款金额或期限不在可选范围内", api.applyLoan(10, 500, null).blockingFirst().msg);
        // The largest terms pass with code 1, after which the unpaid loan blocks a second one;
        // only that first loan is stored.
        assertEquals(1, api.applyLoan(30, 3000, null).blockingFirst().code);
        assertEquals("您有借款未还清，还清后才能再借", api.applyLoan(7, 500, null).blockingFirst().msg);
        assertEquals(1, account.part(Model.Loans.class).list.size());
    }
}
