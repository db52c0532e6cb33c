/*
 * Drives each further verification screen with Robolectric against the test server, filling fields
 * and pressing buttons as a user would, then asserting on toasts, started intents and the flags in
 * the account's Model.Verification part. Every test logs in first, so account refers to the
 * server-side record that the screens change. Views are reached by child index paths through child
 * and text, so a layout that reorders children breaks these paths rather than the screens. Codes
 * the screens send are read back from the log by sentCode. Camera results are answered by
 * takePhoto, after allowCamera has granted permissions and cleared FileProvider's cached roots.
 */
package com.torbevan.cashloan.app.ui.mine.verify;

import static com.torbevan.cashloan.app.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bqs.crawler.cloud.sdk.BqsCrawlerCloudSDK;
import com.bqs.crawler.cloud.sdk.BqsParams;
import com.torbevan.cashloan.app.ui.ImageActivity;
import com.torbevan.cashloan.app.ui.mine.verify.alipay.AlipayActivity;
import com.torbevan.cashloan.app.ui.mine.verify.extra.ExtraInfoActivity;
import com.torbevan.cashloan.app.ui.mine.verify.jd.VerifyJDActivity;
import com.torbevan.cashloan.app.ui.mine.verify.job.JobActivity;
import com.torbevan.cashloan.app.ui.mine.verify.phone.PhoneOperatorActivity;
import com.torbevan.cashloan.app.ui.mine.verify.phone.forget.ForgetMNOPasswordActivity;
import com.torbevan.cashloan.app.ui.mine.verify.social.SocialInfoActivity;
import com.torbevan.cashloan.app.ui.mine.verify.zhima.ZhiMaActivity;
import com.tuanshang.cjsd.app.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javax.imageio.ImageIO;

import loanserver.Model;
import loanserver.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoanRepository;

/**
 * The further verification steps (operator, job, social, Alipay, JD, extra photos, credit page),
 * each opened as the hub opens it, driven as a user would against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyExtrasTest {

    /**
     * The server-side record of the logged-in user; its Verification part shows which steps the
     * server has recorded as done. operatorScreen replaces it when a different number logs in.
     */
    private State.Account account;

    @Before
    public void logIn() {
        // Runs before every test, so each screen starts with a session for the default PHONE.
        account = loggedIn();
    }

    // J31: a China Mobile number goes through the login stage, then the auth stage.
    @Test
    public void operatorLoginAndAuthStagesReportTheOperator() {
        // With PHONE no new login happens, so the crawler gets the number logged in by logIn.
        PhoneOperatorActivity activity = operatorScreen(PHONE);
        View root = content(activity);
        // Row 1 shows the phone given to the crawler params.
        assertEquals(PHONE, text(root, 1, 1));
        View smsRow = child(root, 5);
        // The SMS row stays hidden until the service password has been accepted.
        assertEquals(View.GONE, smsRow.getVisibility());

        // Row 3 holds the service password; pressing next with it filled makes the login stage
        // send a code.
        this.<EditText>child(root, 3, 1).setText("123456");
        clickMenu(activity, R.id.next);
        waitFor(() -> smsRow.getVisibility() == View.VISIBLE);
        toast("请输入短信验证码");
        TextView sendButton = child(root, 5, 2);
        // After a send the button counts down, showing the resend label with the seconds left, and
        // stays disabled until the countdown ends.
        assertTrue(sendButton.getText().toString().matches("重新发送\\(\\d+s\\)"));
        assertFalse(sendButton.isEnabled());

        // The login stage logs its code under MnoLoginAction; the newest entry is the one to type.
        this.<EditText>child(root, 5, 1).setText(sentCode("MnoLoginAction"));
        clickMenu(activity, R.id.next);
        // Passing the login stage hides the password row and empties the code field for the auth
        // stage. mno is still 0 because only the auth stage completes this verification.
        waitFor(() -> child(root, 3).getVisibility() == View.GONE);
        assertEquals("", text(root, 5, 1));
        assertEquals(0, account.part(Model.Verification.class).mno);

        // The auth stage logs its own code under a separate tag, so the login code cannot be
        // reused here by mistake.
        this.<EditText>child(root, 5, 1).setText(sentCode("MnoAuthAction"));
        clickMenu(activity, R.id.next);
        waitFor(activity::isFinishing);
        toast("认证成功");
        // mno becomes 1 only after both stages have passed.
        assertEquals(1, account.part(Model.Verification.class).mno);
    }

    // J31 branches: the checks, a wrong code, the countdown's end and a resent code, a number
    // without the auth stage.
    @Test
    public void operatorChecksCodesAndCountdown() {
        // operatorScreen logs in again with this number, so account now refers to that user's
        // record.
        PhoneOperatorActivity activity = operatorScreen("18600186000");
        View root = content(activity);
        // Pressing next with an empty password is refused before any code is sent.
        clickMenu(activity, R.id.next);
        toast("请输入服务密码");

        this.<EditText>child(root, 3, 1).setText("123456");
        clickMenu(activity, R.id.next);
        waitFor(() -> child(root, 5).getVisibility() == View.VISIBLE);
        // Toasts from the send are cleared, so the next check sees only the empty-code refusal.
        ShadowToast.reset();
        clickMenu(activity, R.id.next);
        toast("请输入短信验证码");
        // Types a code that cannot match the sent one: 111111 if the sent code happens to be
        // 000000, otherwise 000000.
        this.<EditText>child(root, 5, 1).setText("000000".equals(sentCode("MnoLoginAction")) ? "111111" : "000000");
        clickMenu(activity, R.id.next);
        toast("短信验证码错误");

        TextView sendButton = child(root, 5, 2);
        // Advancing the clock 61 seconds takes the countdown past its end, so the button is back
        // on its send label and enabled.
        idle(61000);
        assertEquals("获取验证码", sendButton.getText().toString());
        assertTrue(sendButton.isEnabled());
        // The code logged before the resend is kept so the new one can be shown to differ.
        String firstCode = sentCode("MnoLoginAction");
        sendButton.performClick();
        toast("验证码已发送");
        assertFalse(sendButton.isEnabled());
        String newCode = sentCode("MnoLoginAction");
        assertFalse(newCode.equals(firstCode));

        this.<EditText>child(root, 5, 1).setText(newCode);
        clickMenu(activity, R.id.next);
        // The screen finishes on the login code alone.
        waitFor(activity::isFinishing);
        // The password row is still visible, so the screen never entered the auth stage, yet mno
        // is 1.
        assertEquals(View.VISIBLE, child(root, 3).getVisibility());
        assertEquals(1, account.part(Model.Verification.class).mno);
    }

    // J32: the operator's hotline and website for a forgotten service password.
    @Test
    public void forgottenServicePasswordDialsAndOpensTheOperatorsSite() {
        PhoneOperatorActivity operator = operatorScreen(PHONE);
        // Row 3, child 2 is the forgotten-password link beside the password field.
        child(content(operator), 3, 2).performClick();
        // next returns the activity that the operator screen started.
        ForgetMNOPasswordActivity activity = next(ForgetMNOPasswordActivity.class);
        assertEquals("忘记密码", activity.<TextView>findViewById(R.id.title).getText().toString());

        // tab2 selects the operator whose hotline and website the rest of the test checks.
        activity.findViewById(R.id.tab2).performClick();
        ViewGroup root = content(activity);
        // Row 4 dials the hotline and row 7 opens the website; each click starts an intent that
        // started returns.
        child(root, 4, 1).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:10010"), dial.getData());
        child(root, 7, 1).performClick();
        Intent site = started();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(Uri.parse("http://www.10010.com"), site.getData());
    }

    // J33: the job form with the area picker over the server's areas; then shown read-only.
    @Test
    public void jobInfoWithAreaPickerIsSavedAndShownReadOnly() {
        // State 0 opens the editable form; state 1 opens the saved record read-only (see start).
        JobActivity activity = start(JobActivity.class, 0);
        View form = child(content(activity), 0);
        this.<EditText>child(form, 1, 1).setText("深圳某科技有限公司");
        this.<EditText>child(form, 2, 1).setText("0755-86000000");
        // Row 3 opens the area dialog, in which pickAreas chooses province, city and district.
        child(form, 3).performClick();
        pickAreas("广东省", "深圳市", "南山区");
        // The chosen names are joined by single spaces.
        assertEquals("广东省 深圳市 南山区", text(form, 3, 1));
        this.<EditText>child(form, 4, 1).setText("科技园路1号");
        this.<EditText>child(form, 5, 1).setText("2020-03");
        clickMenu(activity, R.id.save);
        waitFor(activity::isFinishing);
        toast("提交成功");
        // job becomes 1 only once the server has accepted the form.
        assertEquals(1, account.part(Model.Verification.class).job);

        JobActivity shown = start(JobActivity.class, 1);
        View shownForm = child(content(shown), 0);
        // The read-only form loads the saved record asynchronously, so the first field is awaited
        // before the others are read.
        waitFor(() -> "深圳某科技有限公司".equals(text(shownForm, 1, 1)));
        assertEquals("0755-86000000", text(shownForm, 2, 1));
        assertEquals("广东省 深圳市 南山区", text(shownForm, 3, 1));
        assertEquals("科技园路1号", text(shownForm, 4, 1));
        assertEquals("2020-03", text(shownForm, 5, 1));
        assertFalse(child(shownForm, 1, 1).isEnabled());
        // The read-only form offers no save menu item.
        assertEquals(0, menuSize(shown));
        // The area row must not open a new dialog: the latest dialog is the same object before and
        // after the click.
        Dialog before = ShadowDialog.getLatestDialog();
        child(shownForm, 3).performClick();
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    // J33 checks, in the form's order; a city without districts ends the choice.
    @Test
    public void jobFormChecks() {
        JobActivity activity = start(JobActivity.class, 0);
        View form = child(content(activity), 0);
        // Each step holds a row, the value typed into it and the toast then expected for the next
        // empty field.
        String[][] steps = {{"1", "某公司", "请填写单位电话"}, {"2", "020-1234567", "请选择省份"}};
        // With every field empty, the company name is reported first.
        clickMenu(activity, R.id.save);
        toast("请填写单位名称");
        for (String[] step : steps) {
            this.<EditText>child(form, Integer.parseInt(step[0]), 1).setText(step[1]);
            clickMenu(activity, R.id.save);
            toast(step[2]);
        }
        child(form, 3).performClick();
        // Only two levels are picked. The dialog closes after the city because that city has no
        // districts, so the final wait in pickAreas still succeeds.
        pickAreas("广东省", "东莞市");
        assertEquals("广东省 东莞市", text(form, 3, 1));
        clickMenu(activity, R.id.save);
        // The street row is the last required field; once it is filled the save goes through.
        toast("请填写具体街道门牌号");
        this.<EditText>child(form, 4, 1).setText("东城大道2号");
        clickMenu(activity, R.id.save);
        waitFor(activity::isFinishing);
        assertEquals(1, account.part(Model.Verification.class).job);
    }

    // J34: the social accounts.
    @Test
    public void socialAccountsAreSubmitted() {
        SocialInfoActivity activity = start(SocialInfoActivity.class, 0);
        View root = content(activity);
        // Rows 1 to 3 are checked in the same order as the messages in socialFormChecks.
        this.<EditText>child(root, 1, 1).setText("wx_zhang");
        this.<EditText>child(root, 2, 1).setText("12345678");
        this.<EditText>child(root, 3, 1).setText("zhang@example.com");
        // Row 4 is the submit button; the read-only screen hides it.
        child(root, 4).performClick();
        waitFor(activity::isFinishing);
        toast("提交成功");
        assertEquals(1, account.part(Model.Verification.class).social);

        SocialInfoActivity shown = start(SocialInfoActivity.class, 1);
        // The saved record loads asynchronously, so the QQ field is awaited before the other
        // fields are read.
        waitFor(() -> "12345678".equals(text(content(shown), 2, 1)));
        assertEquals("wx_zhang", text(content(shown), 1, 1));
        assertEquals(View.GONE, child(content(shown), 4).getVisibility());
    }

    // J34 checks, each field in turn, then the server's QQ rule.
    @Test
    public void socialFormChecks() {
        SocialInfoActivity activity = start(SocialInfoActivity.class, 0);
        View root = content(activity);
        // Each pass clicks submit, expects the message for field i and then fills field i, so
        // every click has one more field filled than the last.
        String[] messages = {"请填写微信号", "请填写QQ号", "请填写支付宝账号"};
        // The QQ value 12 gets past the screen's empty checks, so only the server's rule can
        // refuse it.
        String[] values = {"wx_li", "12", "li@example.com"};
        for (int i = 0; i < 3; i++) {
            child(root, 4).performClick();
            toast(messages[i]);
            this.<EditText>child(root, i + 1, 1).setText(values[i]);
        }
        child(root, 4).performClick();
        toast("请填写正确的QQ号");
        // After the server refuses, the screen stays open and social stays 0.
        assertFalse(activity.isFinishing());
        assertEquals(0, account.part(Model.Verification.class).social);
    }

    // J35 and J38: the Alipay login through the crawler's view, then the credit-score page.
    @Test
    public void alipayLoginLeadsToTheCreditAuthorisationPage() throws Exception {
        // Passing -1 puts no state extra on the intent, which is how the hub opens the crawler
        // screens.
        AlipayActivity activity = start(AlipayActivity.class, -1);
        // The login view's children are the account field, the password field and the login
        // button, in that order.
        ViewGroup loginView = activity.findViewById(R.id.login_view);
        // With both fields empty the login is refused locally.
        loginView.getChildAt(2).performClick();
        toast("请输入账号和密码");
        ((EditText) loginView.getChildAt(0)).setText("zhang@example.com");
        ((EditText) loginView.getChildAt(1)).setText("secret");
        loginView.getChildAt(2).performClick();
        waitFor(activity::isFinishing);
        toast("认证成功");
        assertEquals(1, account.part(Model.Verification.class).alipay);

        // Finishing the Alipay screen starts the credit authorisation screen.
        ZhiMaActivity zhiMa = next(ZhiMaActivity.class);
        assertEquals("芝麻信用授权", zhiMa.<TextView>findViewById(R.id.title).getText().toString());
        WebView webView = zhiMa.findViewById(R.id.webview);
        // The WebView gets its URL only after a server reply, so the test waits until a load has
        // been recorded.
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The URL must start with the API base taken from the loan.api.url system property.
        assertTrue(url.startsWith(System.getProperty("loan.api.url")));
        // The page is fetched over real HTTP; the \A delimiter makes the Scanner return the whole
        // body as one token.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("芝麻信用授权"));
        }
    }

    // J36: the JD login through the crawler's view.
    @Test
    public void jdLoginIsReported() {
        VerifyJDActivity activity = start(VerifyJDActivity.class, -1);
        ViewGroup loginView = activity.findViewById(R.id.login_view);
        ((EditText) loginView.getChildAt(0)).setText("zhang_jd");
        ((EditText) loginView.getChildAt(1)).setText("secret");
        loginView.getChildAt(2).performClick();
        waitFor(activity::isFinishing);
        assertEquals(1, account.part(Model.Verification.class).jd);
        // Unlike Alipay, finishing the JD screen starts no further screen.
        assertNull(started());
    }

    // J37: three photos from the camera, compressed and uploaded, then submitted; shown afterwards.
    // Native graphics, as the app runs, decode the photos for real.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void extraPhotosAreTakenUploadedAndSubmitted() throws Exception {
        ExtraInfoActivity activity = start(ExtraInfoActivity.class, 0);
        allowCamera();
        // Each photo view is clicked, its camera request is answered, and its upload is awaited
        // before the next photo.
        for (int id : new int[] {R.id.iv_work_photo, R.id.iv_life_photo, R.id.iv_chsi_photo}) {
            activity.findViewById(id).performClick();
            takePhoto(activity, true);
            // Each upload shows a dialog; waiting for it to close keeps the three uploads one
            // after another.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        clickMenu(activity, R.id.save);
        waitFor(activity::isFinishing);
        toast("提交成功");
        assertEquals(1, account.part(Model.Verification.class).extra);

        ExtraInfoActivity shown = start(ExtraInfoActivity.class, 1);
        assertEquals(0, menuSize(shown));
        // The saved photos also load behind a dialog, which must close before a photo is clicked.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        shown.findViewById(R.id.iv_life_photo).performClick();
        // Clicking a saved photo opens ImageActivity with the photo's address in the url extra.
        Intent preview = started();
        assertEquals(ImageActivity.class.getName(), preview.getComponent().getClassName());
        String url = preview.getStringExtra("url");
        // Uploaded photos are served under upload/ on the API base; reading one byte shows the
        // file exists there.
        assertTrue(url.startsWith(System.getProperty("loan.api.url") + "upload/"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    // J37 checks: the three photos are required; a photo file that is missing is reported, not uploaded.
    @Test
    public void extraPhotoChecksAndMissingFile() throws Exception {
        ExtraInfoActivity activity = start(ExtraInfoActivity.class, 0);
        clickMenu(activity, R.id.save);
        // The work photo is the first photo that is checked.
        toast("请上传工作照");

        allowCamera();
        activity.findViewById(R.id.iv_work_photo).performClick();
        // The camera reports success but writes no file; the screen reports an error instead of
        // uploading.
        takePhoto(activity, false);
        toast("拍照出现错误，请检查权限后重试");
        clickMenu(activity, R.id.save);
        // The failed photo leaves the work photo still missing.
        toast("请上传工作照");
    }

    /**
     * Grants the camera and storage. FileProvider keeps the roots it first saw for the JVM, while
     * each test has its own cache dir, so they are forgotten.
     */
    private static void allowCamera() throws ReflectiveOperationException {
        // WRITE_EXTERNAL_STORAGE and CAMERA are both granted, so neither permission request stops
        // the photo flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // sCache is FileProvider's private static map of path strategies keyed by authority;
        // clearing it makes the next lookup read this test's cache dir.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Answers the camera request; the photo is written unless the camera failed to. */
    private static void takePhoto(Activity activity, boolean written) {
        // Takes the camera request the screen started for a result and checks that it is an image
        // capture.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // EXTRA_OUTPUT is the content URI where the screen expects the photo.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (written) {
            // The file goes into camera/ under the cache dir, named after the URI's last path
            // segment, where the screen reads it back.
            File file = new File(activity.getCacheDir(), "camera/" + output.getLastPathSegment());
            try {
                // A blank 64x48 JPEG; TYPE_INT_RGB has no alpha channel, which the JPEG writer
                // needs.
                ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // RESULT_OK is sent even when no file was written, so only the screen's own check can find
        // the missing photo.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
    }

    /** The operator screen as the hub leaves it: the crawler given the user's phone. */
    private PhoneOperatorActivity operatorScreen(String phone) {
        // PHONE is already logged in by logIn; any other number logs in anew and replaces account.
        if (!PHONE.equals(phone)) {
            account = loggedIn(phone, "abc123");
        }
        BqsParams params = new BqsParams();
        // The crawler is given the repository's phone, which is the number that just logged in.
        params.setMobile(LoanRepository.getInstance().getPhone());
        BqsCrawlerCloudSDK.setParams(params);
        return start(PhoneOperatorActivity.class, -1);
    }

    /** Picks each named area in turn in the area dialog, under its level's title, waiting for each list to load. */
    private static void pickAreas(String... names) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The list is the first child of the dialog's content view, and the same ListView serves
        // every level.
        ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        String[] titles = {"请选择省份", "请选择城市", "请选择区县"};
        for (int level = 0; level < names.length; level++) {
            String name = names[level];
            // Each level must show its own title: province, then city, then district.
            assertTrue(shows(dialog.getWindow().getDecorView(), titles[level]));
            // A one-element array lets the lambda store the index it finds.
            int[] at = {-1};
            // Waits until this level's list has loaded and contains the name.
            waitFor(() -> {
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    if (name.equals(list.getAdapter().getItem(i))) {
                        at[0] = i;
                        return true;
                    }
                }
                return false;
            });
            // A click with a null view still reaches the list's item click listener, with the
            // found index as both position and id.
            list.performItemClick(null, at[0], at[0]);
        }
        // The dialog must close after the last name, whether that was a district or a city without
        // districts.
        waitFor(() -> !dialog.isShowing());
    }

    private static <T extends Activity> T start(Class<T> type, int state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // A negative state leaves the extra out; 0 and 1 are passed on as they are.
        if (state >= 0) {
            intent.putExtra("state", state);
        }
        return open(type, intent);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T child(View view, int... path) {
        // Each index goes down one level; child(root, 5, 2) is the third child of root's sixth
        // child. A view that is not a ViewGroup on the way throws ClassCastException.
        for (int index : path) {
            view = ((ViewGroup) view).getChildAt(index);
        }
        // The cast is unchecked, so a wrong type argument fails only where the caller uses the
        // view.
        return (T) view;
    }

    private static String text(View view, int... path) {
        // Fails with ClassCastException when the view at the path is not a TextView.
        return ((TextView) child(view, path)).getText().toString();
    }

    /** The last code the crawler stand-in "texted": it logs it instead. */
    private static String sentCode(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Returns the second space-separated word of the newest message for the tag, or null when
        // nothing has been logged under it.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg.split(" ")[1];
    }
}
