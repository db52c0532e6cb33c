/*
 * Exercises the tab's list screens (system messages, borrow records and a loan's progress) against
 * the stub server's per-account state, which each test fills before or while a screen is open. The
 * screens are reached either by clicking the tab or by building them directly. The tests then poll
 * the RecyclerView adapter's count and scroll rows into view to read them. A page holds eight
 * rows, so the asserted counts (8 then 10, 8 then 16) follow from that size and the number of
 * entries added. Loans come from MineTabTest.loan, which sets their ids and amounts.
 */
package com.torbevan.cashloan.app.ui.mine;

import static com.torbevan.cashloan.app.TestApp.*;
import static com.torbevan.cashloan.app.ui.mine.MineTabTest.loan;
import static com.torbevan.cashloan.app.ui.mine.MineTabTest.mineView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torbevan.cashloan.app.ui.mine.message.MessageActivity;
import com.torbevan.cashloan.app.ui.mine.record.BorrowRecordActivity;
import com.torbevan.cashloan.app.ui.mine.record.schedule.BorrowScheduleActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import loanserver.Model;
import loanserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J19–J21: system messages, borrow records and a loan's progress, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {

    @Test
    public void messagesPageNewestFirstUntilTheLastPageAndRefresh() {
        State.Account account = loggedIn();
        List<String[]> messages = account.part(Model.Messages.class).list;
        // Dates run from the 11th to the 20th, so message 10 carries the 20th and must head the
        // newest-first list.
        for (int i = 1; i <= 10; i++) {
            messages.add(new String[] {"消息" + i, "2026-12-" + (10 + i) + " 09:00"});
        }
        find(mineView(), ImageView.class, v -> "消息".contentEquals(v.getContentDescription())).performClick();
        MessageActivity screen = next(MessageActivity.class);
        View root = decor(screen);
        RecyclerView list = find(root, RecyclerView.class, v -> true);
        SmartRefreshLayout refresh = find(root, SmartRefreshLayout.class, v -> true);

        waitForRows(list, 8);
        assertTrue(shows(row(list, 0), "消息10"));
        assertTrue(shows(row(list, 0), "2026-12-20 09:00"));

        assertTrue(refresh.autoLoadMore());
        waitForRows(list, 10);
        assertTrue(shows(row(list, 9), "消息1"));
        idle(1000);
        // The second page brought the list to all ten messages. Idling first lets that load
        // finish, and then a further load more must be refused.
        assertFalse("load more stops at the last page", refresh.autoLoadMore());

        messages.add(new String[] {"消息11", "2026-12-21 09:00"});
        // A refresh goes back to page one, so the list shrinks to eight rows headed by the new
        // message.
        assertTrue(refresh.autoRefresh());
        waitFor(() -> {
            idle(100);
            return list.getAdapter().getItemCount() == 8 && shows(row(list, 0), "消息11");
        });
    }

    @Test
    public void noMessagesShowTheEmptyView() {
        loggedIn();
        MessageActivity screen = open(MessageActivity.class);
        View root = decor(screen);

        waitFor(() -> shows(root, "暂时没有系统消息!"));
        assertFalse(find(root, RecyclerView.class, v -> true).isShown());
        assertEquals("系统消息", text(root, "系统消息").getText().toString());
    }

    @Test
    public void messagesShowAfterAnEmptyLoadAndAFailedPageIsAskedForAgain() {
        State.Account account = loggedIn();
        MessageActivity screen = open(MessageActivity.class);
        View root = decor(screen);
        waitFor(() -> shows(root, "暂时没有系统消息!"));

        List<String[]> messages = account.part(Model.Messages.class).list;
        // With seventeen messages, the refresh after the empty view shows 17 down to 10. Once the
        // failed page is asked for again, the list holds sixteen rows, and row 8 is message 9.
        for (int i = 1; i <= 17; i++) {
            messages.add(new String[] {"消息" + i, "2026-12-" + (10 + i) + " 09:00"});
        }
        RecyclerView list = refreshAfterEmpty(root, "暂时没有系统消息!", 8);
        pullUpAgainAfterAFailure(root, "message/list");
        waitForRows(list, 16);
        assertTrue(shows(row(list, 8), "消息9"));
    }

    @Test
    public void afterAFailedFirstLoadMessagesComeWithAPullDownNotUp() {
        State.Account account = loggedIn();
        // The first message-list call fails, so the screen opens on the server-error toast and
        // then the empty view.
        failOnce("GET", "message/list");
        MessageActivity screen = open(MessageActivity.class);
        View root = decor(screen);
        toast("服务器异常(500)，请稍后重试");
        waitFor(() -> shows(root, "暂时没有系统消息!"));

        account.part(Model.Messages.class).list.add(new String[] {"消息1", "2026-12-11 09:00"});
        // After a failed first load, pulling up is refused; only the pull down in
        // refreshAfterEmpty brings the new message.
        assertFalse(find(root, SmartRefreshLayout.class, v -> true).autoLoadMore());
        idle(2000);
        refreshAfterEmpty(root, "暂时没有系统消息!", 1);
    }

    @Test
    public void borrowRecordsShowAfterAnEmptyLoadAndAFailedPageIsAskedForAgain() {
        State.Account account = loggedIn();
        BorrowRecordActivity screen = open(BorrowRecordActivity.class);
        View root = decor(screen);
        waitFor(() -> shows(root, "暂时没有借款记录!"));

        // Nine loans of 100 to 900 are added. Newest first puts the 900 loan at row 0 and the 100
        // loan at row 8, which only arrives with the second page.
        for (int i = 1; i <= 9; i++) {
            loan(account, 100 * i, 22);
        }
        RecyclerView list = refreshAfterEmpty(root, "暂时没有借款记录!", 8);
        pullUpAgainAfterAFailure(root, "loan/records");
        waitForRows(list, 9);
        assertTrue(shows(row(list, 8), "￥100.00"));
    }

    @Test
    public void borrowRecordsListNewestFirstAndOpenTheProgressOfLoansUnderWay() {
        State.Account account = loggedIn();
        // Three loans with different status codes are added oldest first. Newest first puts the
        // 1000 loan at row 0 and the 800 loan, kept in repaid, at row 2.
        Model.Loan repaid = loan(account, 800, 22);
        loan(account, 2000, 3);
        loan(account, 1000, 11);
        text(mineView(), "借款记录").performClick();
        BorrowRecordActivity screen = next(BorrowRecordActivity.class);
        RecyclerView list = find(decor(screen), RecyclerView.class, v -> true);

        waitForRows(list, 3);
        assertTrue(shows(row(list, 0), "￥1000.00"));
        assertTrue(shows(row(list, 0), "还款中"));
        // Clicking the middle row starts nothing, while the bottom row opens the progress screen
        // with that loan's id.
        text(row(list, 1), "未通过").performClick();
        assertNull(started());
        text(row(list, 2), "已还款").performClick();
        Intent intent = started();
        assertEquals(BorrowScheduleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(repaid.id, intent.getLongExtra("id", 0));
    }

    @Test
    public void progressListsTheLoansStepsLatestFirst() {
        State.Account account = loggedIn();
        Model.Loan loan = loan(account, 800, 22);
        // Fixed apply and repaid times let the first and last steps be matched against formatted
        // times below.
        loan.applyTime = 1765000000000L;
        loan.repaidTime = 1766000000000L;
        BorrowScheduleActivity screen = progress(loan.id);
        View root = decor(screen);
        RecyclerView list = find(root, RecyclerView.class, v -> true);

        waitForRows(list, 4);
        text(root, "800.00元");
        // Latest first means row 0 shows repaidTime and row 3 shows applyTime.
        String[] steps = {"还款成功", "放款成功", "审核通过", "提交申请"};
        for (int i = 0; i < steps.length; i++) {
            assertTrue(shows(row(list, i), steps[i]));
        }
        assertTrue(shows(row(list, 0), time(loan.repaidTime)));
        assertTrue(shows(row(list, 3), time(loan.applyTime)));
    }

    @Test
    public void progressOfAnotherUsersLoanIsRefused() {
        loggedIn();
        // The loan belongs to a second account created on the running server, so the logged-in
        // user's request for its progress gets an empty view and a toast.
        Model.Loan loan = loan(running().state.createAccount("13900139000", "abc123"), 800, 11);
        BorrowScheduleActivity screen = progress(loan.id);
        View root = decor(screen);

        waitFor(() -> shows(root, "暂时没有借款进度!"));
        toast("借款记录不存在");
    }

    /**
     * Builds the progress screen directly with the loan id in the id extra, which is the same
     * extra the borrow-record row passes.
     */
    private static BorrowScheduleActivity progress(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BorrowScheduleActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(BorrowScheduleActivity.class, intent).setup().get();
    }

    /**
     * Idles 100 ms per poll until an adapter is attached and holds exactly this many rows. A
     * missing adapter counts as not ready, not as zero.
     */
    private static void waitForRows(RecyclerView list, int rows) {
        waitFor(() -> {
            idle(100);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
    }

    /** The row's view, scrolled into place. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds holders that are laid out, so the list
        // scrolls first and the idle lets that layout run.
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Formats in the default time zone with the same pattern the rows display, so a millisecond
     * time can be compared as text.
     */
    private static String time(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }
}
