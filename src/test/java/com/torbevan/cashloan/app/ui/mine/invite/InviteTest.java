/*
 * Checks the invite centre and the screens it leads to (invite records, QR code, bonus and
 * withdrawals) against the stub server, with the user logged in before each test. Friends are
 * created by registering through the user's own invite link over HTTP, using an SMS code issued by
 * the server. Each friend is then given loans whose status and amount decide the user's bonus. The
 * helpers at the end call the server directly with the user's token, both to set up withdrawals
 * and to read back what the screens should show. Native graphics mode gives bitmaps real pixels,
 * which the QR decode needs.
 */
package com.torbevan.cashloan.app.ui.mine.invite;

import static com.torbevan.cashloan.app.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torbevan.cashloan.app.ui.mine.invite.bonus.MyBonusActivity;
import com.torbevan.cashloan.app.ui.mine.invite.bonus.record.WithdrawRecordActivity;
import com.torbevan.cashloan.app.ui.mine.invite.qrcode.QRCodeActivity;
import com.torbevan.cashloan.app.ui.mine.invite.record.InviteRecordActivity;
import com.tuanshang.cjsd.app.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import loanserver.LoanServer;
import loanserver.Model;
import loanserver.State;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteTest {

    /**
     * Set before each test; join, api and invite use its state and base URL.
     */
    private LoanServer server;
    /**
     * The logged-in user whose token goes with every direct call.
     */
    private State.Account user;

    @Before
    public void logIn() {
        server = server();
        user = loggedIn();
    }

    /** J39 */
    @Test
    public void mineTabOpensTheInviteCentreWithTheServersInfo() throws IOException {
        // Alone, these loans give 100.00 and 30.00 in the tests below, which fits the "5% - 10%"
        // shown: 10% of 1000 plus 5% of 600 makes 130.00.
        invite("13900000001", 22, 1000);
        invite("13900000002", 11, 600);

        InviteActivity invite = openInviteCentre();

        waitFor(() -> texts(invite).contains("130.00"));
        assertTrue(texts(invite).contains("5% - 10%"));
    }

    /** J40 */
    @Test
    public void qrCodeHoldsTheSharedInviteLinkWhereAFriendRegisters() throws Exception {
        QRCodeActivity qrCode = follow(openInviteCentre(), "邀请好友", QRCodeActivity.class);
        // The QR image is the first ImageView that is not an ImageButton.
        ImageView image = find(decor(qrCode), ImageView.class, v -> !(v instanceof ImageButton));
        // The code is drawn asynchronously, so the test waits until a bitmap drawable is set.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        String link = decode(((BitmapDrawable) image.getDrawable()).getBitmap());

        click(qrCode, "分享给好友");
        Intent chooser = started();
        // The share goes through a chooser, and the wrapped intent's text ends with the decoded
        // link on its own line.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + link));

        // The link serves a registration page, and registering the same phone a second time is
        // refused.
        assertTrue(http(link, null).contains("获取验证码"));
        assertTrue(join(link, "13900000001").contains("注册成功"));
        assertNotNull(server.state.account("13900000001"));
        assertTrue(join(link, "13900000001").contains("该手机号已注册"));
    }

    /** J41 */
    @Test
    public void inviteRecordsListTheInviteesBelowAHeaderRow() throws IOException {
        invite("13900000001", 22, 1000);

        InviteRecordActivity records = follow(openInviteCentre(), "邀请记录", InviteRecordActivity.class);

        waitFor(() -> texts(records).contains("139****0001"));
        List<String> texts = texts(records);
        assertTrue(texts.contains("手机号"));
        // The invite date is today, formatted with Locale.ROOT so the digits do not depend on the
        // device locale.
        assertTrue(texts.contains(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date())));
        assertTrue(texts.contains("1000.00元"));
        assertTrue(texts.contains("100.00元"));
    }

    @Test
    public void inviteRecordsComeEightAPageUntilTheLast() throws IOException {
        for (int i = 1; i <= 9; i++) {
            invite("1390000000" + i, 22, 100 * i);
        }

        InviteRecordActivity records = follow(openInviteCentre(), "邀请记录", InviteRecordActivity.class);
        RecyclerView list = find(decor(records), RecyclerView.class, v -> true);
        // Nine items on the first page are the header row and eight invitees. Load more brings the
        // ninth invitee, making ten items, and a further load more is refused.
        waitFor(() -> list.getAdapter().getItemCount() == 9);

        SmartRefreshLayout refresh = find(decor(records), SmartRefreshLayout.class, v -> true);
        loadMore(refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void inviteRecordsShowAfterAnEmptyLoadAndAFailedPageIsAskedForAgain() throws IOException {
        InviteRecordActivity records = open(InviteRecordActivity.class);
        waitFor(() -> texts(records).contains("暂时没有邀请记录!"));
        for (int i = 1; i <= 9; i++) {
            invite("1390000000" + i, 22, 100 * i);
        }

        // Nine items after the refresh are the header and eight invitees, and asking again for the
        // failed page brings the tenth.
        RecyclerView list = refreshAfterEmpty(decor(records), "暂时没有邀请记录!", 9);
        pullUpAgainAfterAFailure(decor(records), "invite/records");
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    /** J42 */
    @Test
    public void withdrawingTheBonusEmptiesItAndReloadsTheInviteCentre() throws IOException {
        invite("13900000001", 22, 1000);
        InviteActivity invite = openInviteCentre();
        waitFor(() -> texts(invite).contains("100.00"));

        MyBonusActivity bonus = follow(invite, "我的奖金", MyBonusActivity.class);
        // Shows the 100.00 bonus together with 50.00, the minimum a withdrawal needs, as the toast
        // in the next test states.
        assertTrue(texts(bonus).contains("100.00"));
        assertTrue(texts(bonus).contains("50.00"));
        click(bonus, "提现");

        waitFor(bonus::isFinishing);
        assertTrue(ShadowToast.showedToast("提现成功"));
        // The invite centre, still open under the bonus screen, reloads to 0.00 without being
        // reopened.
        waitFor(() -> texts(invite).contains("0.00"));
        // The withdrawal record read from the server holds the full 100.00.
        Map<?, ?> withdraws = api("invite/withdraws?page=1&size=8");
        assertEquals("100.00", ((Map<?, ?>) ((List<?>) withdraws.get("list")).get(0)).get("money"));
    }

    @Test
    public void aBonusBelowTheMinimumIsNotWithdrawn() throws IOException {
        // A 600 loan at this status gives 30.00, below the 50.00 minimum, so the withdrawal is
        // refused and the bonus stays on the server.
        invite("13900000001", 11, 600);
        InviteActivity invite = openInviteCentre();
        waitFor(() -> texts(invite).contains("30.00"));

        MyBonusActivity bonus = follow(invite, "我的奖金", MyBonusActivity.class);
        click(bonus, "提现");

        toast("可提现奖金不足50.00元");
        assertFalse(bonus.isFinishing());
        assertEquals("30.00", api("invite/info").get("bonus"));
    }

    /** J43 */
    @Test
    public void bonusMenuOpensTheWithdrawalRecords() throws IOException {
        invite("13900000001", 22, 1000);
        // Withdraws before any screen opens, so the record's order number can be read back and
        // then looked for on the records screen.
        post("invite/withdraw");
        String order = (String) ((Map<?, ?>) ((List<?>) api("invite/withdraws?page=1&size=8").get("list")).get(0))
                .get("withdrawOrder");

        MyBonusActivity bonus = follow(openInviteCentre(), "我的奖金", MyBonusActivity.class);
        // The withdrawal records open from the bonus screen's menu item, not from a button.
        clickMenu(bonus, R.id.bonus);
        WithdrawRecordActivity records = next(WithdrawRecordActivity.class);

        waitFor(() -> texts(records).contains(order));
        assertTrue(texts(records).contains("100.00元"));
        assertTrue(texts(records).contains("已完成"));
    }

    @Test
    public void withdrawalRecordsComeEightAPageUntilTheLast() throws IOException {
        // Each 500 loan at this status earns exactly the 50.00 minimum, so each post withdraws
        // once. That is one post before the loop and eight inside it, nine records in all, one
        // more than a page.
        State.Account friend = invite("13900000001", 22, 500);
        post("invite/withdraw");
        for (int i = 2; i <= 9; i++) {
            friend.part(Model.Loans.class).list.add(loan(22, 500));
            post("invite/withdraw");
        }

        WithdrawRecordActivity records = open(WithdrawRecordActivity.class);
        RecyclerView list = find(decor(records), RecyclerView.class, v -> true);
        waitFor(() -> list.getAdapter().getItemCount() == 8);

        SmartRefreshLayout refresh = find(decor(records), SmartRefreshLayout.class, v -> true);
        loadMore(refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void withdrawalRecordsShowAfterAnEmptyLoadAndAFailedPageIsAskedForAgain() throws IOException {
        WithdrawRecordActivity records = open(WithdrawRecordActivity.class);
        waitFor(() -> texts(records).contains("暂时没有提现记录!"));
        State.Account friend = invite("13900000001", 22, 500);
        // Each post comes before a new loan. The first post withdraws the starting bonus and the
        // last loan's bonus is never withdrawn, so nine posts still make nine records.
        for (int i = 1; i <= 9; i++) {
            post("invite/withdraw");
            friend.part(Model.Loans.class).list.add(loan(22, 500));
        }

        RecyclerView list = refreshAfterEmpty(decor(records), "暂时没有提现记录!", 8);
        pullUpAgainAfterAFailure(decor(records), "invite/withdraws");
        waitFor(() -> list.getAdapter().getItemCount() == 9);
    }

    @Test
    public void emptyListsShowTheirEmptyViews() {
        InviteRecordActivity invites = open(InviteRecordActivity.class);
        waitFor(() -> texts(invites).contains("暂时没有邀请记录!"));
        assertEquals(0, find(decor(invites), RecyclerView.class, v -> true).getAdapter().getItemCount());

        WithdrawRecordActivity withdraws = open(WithdrawRecordActivity.class);
        waitFor(() -> texts(withdraws).contains("暂时没有提现记录!"));
        // An empty list raises no toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the invite view found in the launcher activity, not through the tab's fragment, and
     * returns the screen it starts.
     */
    private InviteActivity openInviteCentre() {
        mineTab().get().findViewById(R.id.invite).performClick();
        return next(InviteActivity.class);
    }

    /**
     * Clicks the button with this text and returns the activity it starts, typed as expected.
     */
    private static <T extends Activity> T follow(Activity from, String button, Class<T> type) {
        click(from, button);
        return next(type);
    }

    /** Pulls the list up past its end. */
    private static void loadMore(SmartRefreshLayout refresh) {
        // A true result means another page was asked for. The two-second idle lets that request
        // return before the count is checked.
        assertTrue(refresh.autoLoadMore());
        idle(2000);
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // Copies the ARGB pixels row by row, with a stride equal to the width, into the array
        // ZXing's luminance source reads. QRCodeReader throws if it finds no code.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** A friend registers through the user's invite link and takes a loan. */
    private State.Account invite(String phone, int status, int amount) throws IOException {
        // Uses the link the server gives the user for the QR code, so every friend is registered
        // as this user's invitee.
        String link = (String) api("invite/qrcode").get("inviteUrl");
        assertTrue(join(link, phone).contains("注册成功"));
        State.Account friend = server.state.account(phone);
        // The friend's loan is what earns the user a bonus.
        friend.part(Model.Loans.class).list.add(loan(status, amount));
        return friend;
    }

    private static Model.Loan loan(int status, int amount) {
        Model.Loan loan = new Model.Loan();
        loan.status = status;
        loan.amount = amount;
        return loan;
    }

    /** Sends the form of the link's page, with the code the server texted to the phone. */
    private String join(String link, String phone) throws IOException {
        // Takes the code straight from the server's state rather than from a text message.
        String code = server.state.sendSms(phone);
        // The invite value is everything after "invite=" in the link; for a link ending in
        // invite=ab12, the form gets ab12.
        return http(server.baseUrl() + "invite/join", new FormBody.Builder()
                .add("invite", link.substring(link.indexOf("invite=") + 7))
                .add("phone", phone)
                .add("code", code)
                .build());
    }

    /** The data of the user's call. */
    private Map<?, ?> api(String path) throws IOException {
        // Returns only the data member of the JSON reply, parsed by Gson as a generic Map.
        return (Map<?, ?>) new Gson().fromJson(http(server.baseUrl() + path, null), Map.class).get("data");
    }

    private void post(String path) throws IOException {
        // An empty form turns the call into a POST.
        http(server.baseUrl() + path, new FormBody.Builder().build());
    }

    private String http(String url, RequestBody form) throws IOException {
        // Every call carries the user's token header, and a call with no form is a GET. Reading
        // the body with string() also closes the response.
        Request.Builder request = new Request.Builder().url(url).header("token", user.token);
        if (form != null) {
            request.post(form);
        }
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }
}
