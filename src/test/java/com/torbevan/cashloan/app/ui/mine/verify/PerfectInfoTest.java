/*
 * Tests the verification hub. Each step row shows a status at its right end. A tap on a row either
 * opens that step's screen or shows a toast naming the step that must come first, and the menu
 * submits for review. The hub is opened and then awaited until the personal-info status and its
 * notice dialog have appeared. Changes to the fake server's verification flags reach the hub only
 * after a BindInfoUpdatedEvent is posted, so tests set the flags directly between taps to walk the
 * step order. The later tests cover the review submission, the blacklist case, and the face check:
 * its permission request, its charge report and its parceled OCR result.
 */
package com.torbevan.cashloan.app.ui.mine.verify;

import static com.torbevan.cashloan.app.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bqs.crawler.cloud.sdk.BqsCrawlerCloudSDK;
import com.torbevan.cashloan.app.data.bean.OCRResult;
import com.torbevan.cashloan.app.ui.main.MainActivity;
import com.torbevan.cashloan.app.ui.mine.bank.BankCardActivity;
import com.torbevan.cashloan.app.ui.mine.verify.alipay.AlipayActivity;
import com.torbevan.cashloan.app.ui.mine.verify.bank.AddBankCardActivity;
import com.torbevan.cashloan.app.ui.mine.verify.contact.EmergencyContactActivity;
import com.torbevan.cashloan.app.ui.mine.verify.extra.ExtraInfoActivity;
import com.torbevan.cashloan.app.ui.mine.verify.info.PersonalInfoActivity;
import com.torbevan.cashloan.app.ui.mine.verify.jd.VerifyJDActivity;
import com.torbevan.cashloan.app.ui.mine.verify.job.JobActivity;
import com.torbevan.cashloan.app.ui.mine.verify.phone.PhoneOperatorActivity;
import com.torbevan.cashloan.app.ui.mine.verify.social.SocialInfoActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import loanserver.Model;
import loanserver.State;
import loanserver.VerifyApi;
import unnamed.BindInfoUpdatedEvent;

/** The verification hub (J25), submitting for review (J26) and the face check it starts (J27). */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoTest {

    private PerfectInfoActivity openHub() {
        // Dialogs are reset so the dialog() check in loaded() finds this hub's notice, not one
        // left by an earlier hub in the same test.
        ShadowDialog.reset();
        return loaded(open(PerfectInfoActivity.class));
    }

    private PerfectInfoActivity loaded(PerfectInfoActivity hub) {
        // The hub counts as loaded once the personal row has text and the notice dialog is up;
        // both depend on the server's answer.
        waitFor(() -> !status(hub, "个人信息").isEmpty() && dialog(AlertDialog.class) != null);
        return hub;
    }

    private static TextView row(PerfectInfoActivity hub, String label) {
        // The status is the last child of the row that holds the label; click() taps that row,
        // which is the status view's parent.
        ViewGroup row = (ViewGroup) text(hub, label).getParent();
        return (TextView) row.getChildAt(row.getChildCount() - 1);
    }

    private static String status(PerfectInfoActivity hub, String label) {
        return row(hub, label).getText().toString();
    }

    private static void click(PerfectInfoActivity hub, String label) {
        ShadowToast.reset();
        ((ViewGroup) row(hub, label).getParent()).performClick();
    }

    /** What a tap on the row did: the toast it showed, or the screen (and state) it opened. */
    private static String tap(PerfectInfoActivity hub, String label) {
        click(hub, label);
        // A tap that opened a screen leaves an intent behind; otherwise the latest toast is the
        // answer.
        Intent next = started();
        if (next == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        String opened = next.getComponent().getShortClassName();
        // The short class name is cut to its simple name, and any state extra is appended: for
        // example "JobActivity:1", or just "AlipayActivity" when there is no extra.
        opened = opened.substring(opened.lastIndexOf('.') + 1);
        return next.hasExtra("state") ? opened + ":" + next.getIntExtra("state", 0) : opened;
    }

    private static void reload(PerfectInfoActivity hub, String label, String expected) {
        EventBus.getDefault().post(new BindInfoUpdatedEvent());
        // Posting the event is what makes the hub reload; the wait ends when the row shows the
        // expected status.
        waitFor(() -> expected.equals(status(hub, label)));
    }

    @Test
    public void hubShowsEachStepAndGivesTheCrawlerTheRealName() {
        // The crawler's params are cleared so the later wait can only succeed on what this hub
        // sets.
        BqsCrawlerCloudSDK.setParams(null);
        State.Account account = verified(loggedIn(), 2);
        // From the launcher: the borrow tab's verification row.
        MainActivity main = open(MainActivity.class);
        ((View) text(main, "认证资料").getParent()).performClick();
        PerfectInfoActivity hub = loaded(next(PerfectInfoActivity.class));

        assertEquals("认证中心", hub.<TextView>findViewById(com.tuanshang.cjsd.app.R.id.title).getText().toString());
        assertEquals("请完善资料后提交审核", shadowOf(dialog(AlertDialog.class)).getMessage().toString());
        assertEquals("已提交", status(hub, "个人信息"));
        assertEquals("已提交", status(hub, "紧急联系人"));
        assertEquals("去填写", status(hub, "收款银行卡"));
        assertEquals("去填写", status(hub, "增额认证"));

        // The hub hands the real name, ID number and phone to the crawler asynchronously, so the
        // test waits for it.
        waitFor(() -> BqsCrawlerCloudSDK.getParams() != null);
        assertEquals("张三", field(BqsCrawlerCloudSDK.getParams(), "name"));
        assertEquals(ID_NUMBER, field(BqsCrawlerCloudSDK.getParams(), "certNo"));
        assertEquals(PHONE, BqsCrawlerCloudSDK.getParams().getMobile());

        // Another screen reports a step done: the hub reloads.
        account.part(Model.Verification.class).bank = 1;
        // Setting the flag alone changes nothing on screen until reload posts the event.
        reload(hub, "收款银行卡", "已提交");
    }

    @Test
    public void extraPhotosOpenWithTheStateTheHubHas() {
        verified(loggedIn(), 4).part(Model.Verification.class).extra = 1;
        // From the launcher: the Mine tab's verification entry.
        text(mineTab().get(), "认证中心").performClick();
        PerfectInfoActivity hub = loaded(next(PerfectInfoActivity.class));

        // The extra-photos screen receives the hub's extra state, here 1.
        assertEquals(ExtraInfoActivity.class.getSimpleName() + ":1", tap(hub, "增额认证"));
    }

    @Test
    public void stepsOpenInTheirOrder() {
        // A fresh login has no steps done.
        State.Account account = loggedIn();
        Model.Verification v = account.part(Model.Verification.class);
        PerfectInfoActivity hub = openHub();
        String needed = "请先提交必填信息";
        // Contacts, bank card and operator need personal info first; the optional steps need the
        // required ones; the extra step is always open.
        assertEquals("请先提交个人信息", tap(hub, "紧急联系人"));
        assertEquals("请先提交个人信息", tap(hub, "收款银行卡"));
        assertEquals("请先提交个人信息", tap(hub, "手机运营商"));
        assertEquals(needed, tap(hub, "工作信息"));
        assertEquals(needed, tap(hub, "社交信息"));
        assertEquals(needed, tap(hub, "支付宝"));
        assertEquals(needed, tap(hub, "京东"));
        assertTrue(tap(hub, "增额认证").startsWith(ExtraInfoActivity.class.getSimpleName()));

        v.personal = 1;
        reload(hub, "个人信息", "已提交");
        // A finished step opens in state 1 to show what was submitted, and the next step opens in
        // state 0.
        assertEquals("PersonalInfoActivity:1", tap(hub, "个人信息"));
        assertEquals("EmergencyContactActivity:0", tap(hub, "紧急联系人"));
        assertEquals("请先提交紧急联系人", tap(hub, "收款银行卡"));
        assertEquals("请先提交紧急联系人", tap(hub, "手机运营商"));

        v.contact = 1;
        reload(hub, "紧急联系人", "已提交");
        click(hub, "收款银行卡");
        Intent addCard = started();
        assertEquals(AddBankCardActivity.class.getName(), addCard.getComponent().getClassName());
        // getBooleanExtra defaults to true here, so the check fails unless the hub sends false
        // explicitly, letting a bind continue to the operator step.
        assertFalse(addCard.getBooleanExtra("onlyAddBankCard", true));
        assertEquals("请先提交收款银行卡", tap(hub, "手机运营商"));
        assertEquals(needed, tap(hub, "工作信息"));

        v.bank = 1;
        reload(hub, "收款银行卡", "已提交");
        // Once a card is bound, the bank row opens the card list instead of the add form.
        assertEquals(BankCardActivity.class.getSimpleName(), tap(hub, "收款银行卡"));
        assertEquals(PhoneOperatorActivity.class.getSimpleName(), tap(hub, "手机运营商"));

        v.mno = 1;
        v.job = 1;
        reload(hub, "手机运营商", "已提交");
        // A finished operator step only shows a toast.
        assertEquals("已提交手机运营商", tap(hub, "手机运营商"));
        assertEquals(JobActivity.class.getSimpleName() + ":1", tap(hub, "工作信息"));
        assertEquals(SocialInfoActivity.class.getSimpleName() + ":0", tap(hub, "社交信息"));
        assertEquals(AlipayActivity.class.getSimpleName(), tap(hub, "支付宝"));
        assertEquals(VerifyJDActivity.class.getSimpleName(), tap(hub, "京东"));
    }

    @Test
    public void submitForReviewNeedsTheFourStepsAndThenLeavesNoMenu() {
        // Starts with three of the four required steps done.
        State.Account account = verified(loggedIn(), 3);
        PerfectInfoActivity hub = openHub();
        clickMenu(hub);
        toast("请将4项必填资料全部提交，才能进行审核");
        assertEquals(0, account.part(Model.Verification.class).checkState);

        // The fourth required step is done, so the submit now goes through and sets checkState to
        // 1.
        account.part(Model.Verification.class).mno = 1;
        hub = openHub();
        clickMenu(hub);
        toast("已提交审核");
        assertEquals(1, account.part(Model.Verification.class).checkState);

        hub = openHub();
        // After submission the notice changes and the submit menu is gone.
        assertEquals("资料审核中", shadowOf(dialog(AlertDialog.class)).getMessage().toString());
        assertEquals(0, menuSize(hub));

        // A blacklisted user cannot submit either.
        Model.Verification v = account.part(Model.Verification.class);
        // Even with checkState back at 0, a blacklisted account gets no menu.
        v.checkState = 0;
        v.blacklisted = true;
        assertEquals(0, menuSize(openHub()));
    }

    /** Gives the face check's dialog the name and ID number the camera would read. */
    private static void passFaceCheck() {
        // The face check's dialog fields are found by their hints in its window, and the positive
        // button accepts what was typed.
        android.support.v7.app.AlertDialog face = dialog(android.support.v7.app.AlertDialog.class);
        assertNotNull(face);
        hinted(face.getWindow().getDecorView(), "姓名").setText("李四");
        hinted(face.getWindow().getDecorView(), "身份证号").setText(ID_NUMBER);
        face.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void faceCheckAsksForPermissionsThenOpensTheFormFilledFromIt() {
        State.Account account = loggedIn();
        PerfectInfoActivity hub = openHub();
        click(hub, "个人信息");
        // The first tap asks for phone state, storage and camera with request code 255.
        assertEquals(255, shadowOf(hub).getLastRequestedPermission().requestCode);
        started();
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        int granted = PackageManager.PERMISSION_GRANTED;
        // Robolectric does not call the permission callback, so it is called directly with all
        // three granted.
        hub.onRequestPermissionsResult(255, perms, new int[]{granted, granted, granted});

        passFaceCheck();

        // The charged attempt is reported to the server.
        VerifyApi.Charges charges = account.part(VerifyApi.Charges.class);
        // Each accepted check is reported as one charge, carrying the name typed in the dialog.
        waitFor(() -> charges.list.size() == 1);
        assertTrue(charges.list.get(0).contains("李四"));

        // The form opens from the intent as the system hands it on, parceled: the result still passed.
        Parcel parcel = Parcel.obtain();
        // Writing the started intent to a Parcel and reading it back copies the extras as a real
        // start would, so the OCR result must survive its Parcelable code; the class loader lets
        // the extra be unparceled.
        started().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(parcel);
        sent.setExtrasClassLoader(OCRResult.class.getClassLoader());
        assertTrue(sent.<OCRResult>getParcelableExtra("ocr").isPassed());
        PersonalInfoActivity form = open(PersonalInfoActivity.class, sent);
        assertTrue(shows(form, "李四"));
        assertTrue(shows(form, ID_NUMBER));

        // Cancelling the check shows the SDK's message and opens nothing.
        click(hub, "个人信息");
        // The negative button cancels: the SDK's toast shows, no screen starts and no charge is
        // added.
        dialog(android.support.v7.app.AlertDialog.class).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        toast("用户取消认证");
        assertEquals(null, started());
        assertEquals(1, charges.list.size());

        // A charge report the server fails is dropped; it does not reach the app's error handler.
        List<Throwable> errors = new ArrayList<>();
        // Errors that reach RxJava's global handler are collected, and the io scheduler runs on
        // the calling thread, so the charge request finishes inside the click.
        RxJavaPlugins.setErrorHandler(errors::add);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The server fails the next charge POST once.
        failOnce("POST", "auth/charge");
        try {
            click(hub, "个人信息");
            passFaceCheck();
            waitFor(() -> true);
            // Even with the charge failing, the form still opens, and the error list must stay
            // empty.
            next(PersonalInfoActivity.class);
            assertEquals(new ArrayList<Throwable>(), errors);
        } finally {
            // Restoring RxJava's handlers in finally keeps them out of other tests.
            RxJavaPlugins.reset();
        }
    }
}
