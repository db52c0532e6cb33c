/*
 * Drives the add-bank-card screen under Robolectric. A test opens the form, picks a bank on the
 * bank-list screen and hands that result back, types a card number, and submits through the
 * toolbar menu. The first valid submit asks the server for an SMS code and reveals the code row; a
 * second submit with that code binds the card. The tests then read the fake server's account to
 * check what was stored, and which screen follows, which depends on whether the form was opened
 * only to add a card.
 */
package com.torbevan.cashloan.app.ui.mine.verify;

import static com.torbevan.cashloan.app.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevan.cashloan.app.ui.mine.verify.bank.AddBankCardActivity;
import com.torbevan.cashloan.app.ui.mine.verify.bank.list.BankListActivity;
import com.torbevan.cashloan.app.ui.mine.verify.phone.PhoneOperatorActivity;
import com.tuanshang.cjsd.app.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import loanserver.Model;
import loanserver.State;

/** Adding a bank card (J30): the bank list, the card number, the SMS code and its countdown. */
@RunWith(RobolectricTestRunner.class)
public class AddBankCardTest {

    private static AddBankCardActivity openForm(boolean onlyAddBankCard) {
        // The onlyAddBankCard extra decides whether a successful bind moves on to the next step or
        // just closes the form.
        AddBankCardActivity form = open(AddBankCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddBankCardActivity.class)
                        .putExtra("onlyAddBankCard", onlyAddBankCard));
        // Waits until the account holder's name has loaded, so later checks do not race the form's
        // first request.
        waitFor(() -> shows(form, "张三"));
        return form;
    }

    /** Opens the bank list from the bank row and picks the bank there. */
    private static void chooseBank(AddBankCardActivity form, String bank) {
        click(form, "所属银行");
        // The bank row starts the bank list for a result; its intent is kept so the list can be
        // opened from the same extras and its answer routed back.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        // Takes that start off the queue so later started() or next() checks see only what comes
        // after it.
        started();
        BankListActivity list = open(BankListActivity.class, request.intent);
        assertEquals("选择银行", list.<TextView>findViewById(R.id.title).getText().toString());
        waitFor(() -> shows(list, bank));
        text(list, bank).performClick();
        // Picking a bank must finish the list at once and hand the choice back as its result.
        assertTrue(list.isFinishing());
        // Robolectric does not pass results between activities by itself, so the list's code and
        // data are handed to the form by hand; the idle then runs the form's posted work before
        // its text is checked.
        shadowOf(form).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView sendCodeButton(Activity form) {
        // The send-code button is found by layout position: it must stay the last child of the row
        // that holds the code field.
        ViewGroup row = (ViewGroup) form.findViewById(R.id.edit_code).getParent();
        return (TextView) row.getChildAt(row.getChildCount() - 1);
    }

    private static void submit(Activity form) {
        // Clearing old toasts means the toast() check after a submit can only match what that
        // submit showed.
        ShadowToast.reset();
        clickMenu(form);
    }

    @Test
    public void cardIsBoundWithTheCodeSentToThePhone() {
        State.Account account = verified(loggedIn(), 2);
        AddBankCardActivity form = openForm(false);
        assertEquals("添加银行卡", form.<TextView>findViewById(R.id.title).getText().toString());
        // The code row stays hidden until a code has been requested.
        assertFalse(form.findViewById(R.id.edit_code).isShown());

        chooseBank(form, "招商银行");
        assertTrue(shows(form, "招商银行"));
        hinted(form, "请输入银行卡号").setText("6214830100001234");
        submit(form);
        toast("验证码已发送");
        assertTrue(form.findViewById(R.id.edit_code).isShown());
        assertTrue(shows(form, PHONE));
        // While the countdown runs, the button reads as a resend with the remaining time and
        // cannot be tapped.
        assertTrue(sendCodeButton(form).getText().toString().startsWith("重新发送("));
        assertFalse(sendCodeButton(form).isEnabled());

        // After the countdown the code can be sent again; only the newest code binds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // 61 seconds of main-looper time takes the countdown to its end, so the button is back to
        // its first label.
        assertEquals("获取验证码", sendCodeButton(form).getText().toString());
        // pendingId is the server's record of the outstanding code; a resend must replace it,
        // which is how the test knows the second request arrived.
        String first = account.part(Model.Card.class).pendingId;
        sendCodeButton(form).performClick();
        waitFor(() -> !first.equals(account.part(Model.Card.class).pendingId));
        waitFor(() -> !sendCodeButton(form).isEnabled());

        hinted(form, "请输入验证码").setText(sms());
        submit(form);
        toast("银行卡绑定成功");
        Model.Card card = account.part(Model.Card.class);
        // Name, full card number and colour are joined into one string so a single assertion shows
        // all three.
        assertEquals("招商银行 6214830100001234 #C8102E", card.bankName + " " + card.cardNo + " " + card.color);
        assertTrue(card.logoUrl.startsWith(running().baseUrl() + "upload/"));
        assertEquals(1, account.part(Model.Verification.class).bank);
        // Opened with onlyAddBankCard false, a bind leads on to the phone-operator step and closes
        // the form.
        next(PhoneOperatorActivity.class);
        assertTrue(form.isFinishing());
    }

    @Test
    public void formChecksTheBankCardAndCode() {
        State.Account account = verified(loggedIn(), 2);
        AddBankCardActivity form = openForm(true);
        assertEquals("保存", form.<Toolbar>findViewById(R.id.toolbar).getMenu().getItem(0).getTitle().toString());
        // Checks run in a fixed order with one toast each: bank, then card number, then its
        // format, then the code.
        submit(form);
        toast("请选择银行");

        chooseBank(form, "中国银行");
        submit(form);
        toast("请输入银行卡号");

        TextView cardNo = hinted(form, "请输入银行卡号");
        cardNo.setText("1234");
        submit(form);
        toast("银行卡号不正确");
        // A four-digit number is rejected before any code is requested, so the code row stays
        // hidden.
        assertFalse(form.findViewById(R.id.edit_code).isShown());

        cardNo.setText("6013820800001234567");
        submit(form);
        toast("验证码已发送");
        // Once the code row is showing, an empty code is caught before anything is sent.
        submit(form);
        toast("请输入验证码");
        TextView code = hinted(form, "请输入验证码");
        String sent = sms();
        // A code one digit short gets the same toast as a missing one.
        code.setText(sent.substring(1));
        submit(form);
        toast("请输入验证码");
        // Swaps only the first digit between 9 and 0, so the code keeps its length but never
        // matches; for example 123456 becomes 923456.
        String wrong = (sent.charAt(0) == '9' ? "0" : "9") + sent.substring(1);
        code.setText(wrong);
        submit(form);
        toast("验证码错误");
        assertEquals(0, account.part(Model.Verification.class).bank);
        // A failed bind leaves the step at 0 and the pending request in place, so the right code
        // still works.
        assertNotEquals(null, account.part(Model.Card.class).pendingId);

        // Opened only to add a card, the form closes without moving on.
        code.setText(sent);
        submit(form);
        toast("银行卡绑定成功");
        assertEquals("中国银行", account.part(Model.Card.class).bankName);
        assertTrue(form.isFinishing());
        // Opened only to add a card, a bind starts no further screen.
        assertNull(started());
    }
}
