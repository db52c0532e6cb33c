package com.torbevan.cashloan.app.ui.borrow;

import static com.torbevan.cashloan.app.ui.main.Screen.dialog;
import static com.torbevan.cashloan.app.ui.main.Screen.texts;
import static com.torbevan.cashloan.app.ui.main.Screen.withText;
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
import com.torbevan.cashloan.app.TestApp;
import com.torbevan.cashloan.app.data.bean.BorrowDetailInfo;
import com.torbevan.cashloan.app.ui.borrow.detail.BorrowDetailActivity;
import com.torbevan.cashloan.app.ui.login.LoginActivity;
import com.torbevan.cashloan.app.ui.main.MainActivity;
import com.torbevan.cashloan.app.ui.mine.verify.PerfectInfoActivity;
import com.tuanshang.cjsd.app.R;


import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import loanserver.LoanServer;
import loanserver.Model;
import loanserver.State;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.BorrowDialog;
import unnamed.RefundSuccessEvent;

@RunWith(RobolectricTestRunner.class)
public class BorrowFragmentTest {

    private ActivityController<MainActivity> main;
    private BorrowViewModel viewModel;

    private final LoanServer server = TestApp.server();
    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    private static State.Account verified() {
        State.Account account = TestApp.loggedIn("13800138000", "pass1234");
        Model.Verification verification = account.part(Model.Verification.class);
        verification.personal = verification.contact = verification.bank = verification.mno = 1;
        return account;
    }

    /** Starts the app, waits for the offer and closes the agreement. */
    private MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        viewModel = ViewModelProviders.of(main.get().getSupportFragmentManager()
                .findFragmentByTag(BorrowFragment.class.getName())).get(BorrowViewModel.class);
        TestApp.waitFor(() -> dialog(BorrowDialog.class) != null
                && "489.50".equals(viewModel.borrowDetail.get().arrivalMoney));
        dialog(BorrowDialog.class).dismiss();
        return main.get();
    }

    private View screen() {
        return main.get().findViewById(R.id.fragment_container);
    }

    /** Drags the bar's thumb from where it is to the given step and lets go. */
    private static void drag(SeekBar bar, int progress) {
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float from = bar.getPaddingLeft() + width * bar.getProgress() / (float) bar.getMax();
        float to = bar.getPaddingLeft() + width * progress / (float) bar.getMax();
        long time = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, to, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, to, 10, 0));
    }

    private Intent apply() {
        TestApp.waitFor(() -> withText(screen(), "立即借款") != null);
        withText(screen(), "立即借款").performClick();
        TestApp.waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void barsChooseAmountAndTermAndReloadTheFee() {
        MainActivity activity = start();

        drag(activity.findViewById(R.id.sb1), 10);
        assertEquals(1500, viewModel.amount.get());
        assertTrue(texts(screen()).contains("1500元"));
        TestApp.waitFor(() -> "31.50".equals(viewModel.borrowDetail.get().fee));

        SeekBar days = activity.findViewById(R.id.sb2);
        drag(days, 5);
        assertEquals(7, days.getProgress());
        assertEquals(14, viewModel.day.get());
        assertTrue(texts(screen()).contains("14天"));
        TestApp.waitFor(() -> "1437.00".equals(viewModel.borrowDetail.get().arrivalMoney));
        assertEquals("63.00", viewModel.borrowDetail.get().fee);
    }

    @Test
    public void barsSpanTheOfferInStepsAndReturnToTheMinimumAfterARepayment() {
        MainActivity activity = start();
        SeekBar amount = activity.findViewById(R.id.sb1);
        SeekBar days = activity.findViewById(R.id.sb2);
        assertEquals(25, amount.getMax());
        assertEquals(23, days.getMax());

        drag(amount, 25);
        assertEquals(3000, viewModel.amount.get());
        TestApp.waitFor(() -> "63.00".equals(viewModel.borrowDetail.get().fee));
        drag(days, 23);
        assertEquals(30, viewModel.day.get());
        TestApp.waitFor(() -> "270.00".equals(viewModel.borrowDetail.get().fee));

        EventBus.getDefault().post(new RefundSuccessEvent());
        assertEquals(0, amount.getProgress());
        assertEquals(0, days.getProgress());
        assertEquals(500, viewModel.amount.get());
        assertEquals(7, viewModel.day.get());
        TestApp.waitFor(() -> "10.50".equals(viewModel.borrowDetail.get().fee));
    }

    @Test
    public void pullToRefreshReloadsTheOffer() {
        State.Account account = TestApp.loggedIn("13800138000", "pass1234");
        start();
        assertTrue(texts(screen()).contains("0/4"));

        Model.Verification verification = account.part(Model.Verification.class);
        verification.personal = verification.contact = verification.bank = verification.mno = 1;
        SmartRefreshLayout refresh = (SmartRefreshLayout) ((ViewGroup) screen()).getChildAt(0);
        long time = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 600; y += 30) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TestApp.waitFor(() -> texts(screen()).contains("5000.00"));
        assertTrue(texts(screen()).contains("4/4"));
        TestApp.waitFor(() -> refresh.getState() != RefreshState.Refreshing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void theAgreementShowsOnFirstLoadAndItsButtonClosesIt() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.waitFor(() -> dialog(BorrowDialog.class) != null);
        BorrowDialog agreement = dialog(BorrowDialog.class);
        assertTrue(texts(agreement.getWindow().getDecorView()).contains(
                "一、借款人应按约定的期限足额还款。\n二、服务费按借款金额每日0.3%计算，放款时一次扣除。\n"
                        + "三、逾期未还的，平台将通过短信和电话提醒还款。\n四、借款人提交的资料应真实有效。"));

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
        TestApp.loggedIn("13800138000", "pass1234");
        start();
        assertEquals(PerfectInfoActivity.class.getName(), apply().getComponent().getClassName());
    }

    @Test
    public void applyingVerifiedOpensTheLoanDetail() {
        verified();
        start();
        Intent detail = apply();
        assertEquals(BorrowDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(500, detail.getIntExtra("amount", 0));
        assertEquals(7, detail.getIntExtra("day", 0));
        assertEquals("10.50", detail.<BorrowDetailInfo>getParcelableExtra("detailInfo").fee);
    }

    @Test
    public void confirmingTheLoanPaysItOut() {
        State.Account account = verified();
        start();
        Intent intent = apply();
        main.pause();
        Activity detail = Robolectric.buildActivity(BorrowDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(Arrays.asList("借款详情", "489.50", "请选择")));

        withText(root, "确认借款").performClick();
        assertEquals("请选择借款用途", ShadowToast.getTextOfLatestToast());

        ((View) withText(root, "借款用途").getParent()).performClick();
        TestApp.waitFor(() -> dialog(AlertDialog.class) != null);
        AlertDialog purposes = dialog(AlertDialog.class);
        assertEquals(6, purposes.getListView().getCount());
        purposes.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(root).contains("装修"));

        withText(root, "确认借款").performClick();
        TestApp.waitFor(detail::isFinishing);
        assertEquals("借款成功，已放款到您的银行卡", ShadowToast.getTextOfLatestToast());
        Model.Loan loan = account.part(Model.Loans.class).list.get(0);
        assertEquals(500, loan.amount);
        assertEquals(7, loan.days);
        assertEquals("10.50", loan.fee);
        assertEquals("489.50", loan.actualAmount);
        assertEquals(11, loan.status);

        main.resume();
        TestApp.waitFor(() -> withText(screen(), "您有借款未还清") != null);
        assertFalse(withText(screen(), "您有借款未还清").isEnabled());
        assertTrue(texts(screen()).containsAll(Arrays.asList("4500.00", "成功借款1次")));
    }

    @Test
    public void theServerRefusesWhatItCannotLend() {
        ApiService api = ApiClient.getInstance();
        assertEquals(10001, api.applyLoan(7, 500, null).blockingFirst().code);

        State.Account account = TestApp.loggedIn("13800138000", "pass1234");
        assertEquals("可用额度不足", api.applyLoan(7, 500, null).blockingFirst().msg);

        Model.Verification verification = account.part(Model.Verification.class);
        verification.personal = verification.contact = verification.bank = verification.mno = 1;
        assertEquals("借款金额或期限不在可选范围内", api.applyLoan(7, 550, null).blockingFirst().msg);
        assertEquals("借款金额或期限不在可选范围内", api.applyLoan(10, 500, null).blockingFirst().msg);
        assertEquals(1, api.applyLoan(30, 3000, null).blockingFirst().code);
        assertEquals("您有借款未还清，还清后才能再借", api.applyLoan(7, 500, null).blockingFirst().msg);
        assertEquals(1, account.part(Model.Loans.class).list.size());
    }
}
