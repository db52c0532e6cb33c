/*
 * Verification center screen that lists the items a user submits, each opened through a public
 * method the layout calls. The PerfectInfoViewModel loads bind info on ON_CREATE and again on each
 * BindInfoUpdatedEvent. The gating methods read its per-item states, where 1 marks a submitted
 * item, and its bindCount, which must reach 4 before optional items or the final submission are
 * allowed. Personal info first runs face authentication, which needs three runtime permissions
 * requested under code 255. Check messages from the view model appear in a dialog, and a passed
 * check removes the submit menu.
 */
package com.torbevan.cashloan.app.ui.mine.verify;

import android.Manifest;
import android.app.AlertDialog;
import android.arch.lifecycle.Lifecycle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.widget.Button;

import com.authreal.api.AuthBuilder;
import com.authreal.api.FVSdk;
import com.tuanshang.cjsd.app.R;
import com.torbevan.cashloan.app.data.bean.OCRResult;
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

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

import unnamed.BindInfoUpdatedEvent;
import android.support.v4.content.ContextCompat;
import unnamed.DataBindingCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.IntentBuilder;
import unnamed.JsonUtils;
import unnamed.LayoutProvider;
import android.arch.lifecycle.LifecycleObserver;
import unnamed.LoadingHelper;
import unnamed.LoadingView;
import android.arch.lifecycle.OnLifecycleEvent;
import unnamed.PerfectInfoBinding;
import unnamed.PermissionHelper;
import unnamed.PermissionRequest;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TitleProvider;
import android.arch.lifecycle.ViewModelProviders;

public class PerfectInfoActivity extends AppCompatActivity
        implements LifecycleObserver, DataBindingCallback<PerfectInfoBinding>, LayoutProvider,
        LoadingView, TitleProvider, LoadingHelper.LoadingCallback, PermissionHelper.PermissionCallbacks {

    /**
     * Phone state, storage and camera permissions are all checked and requested together before
     * face authentication starts.
     */
    private static final String[] permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    private PerfectInfoViewModel viewModel;
    private LoadingHelper loader;

    @Override
    public Toolbar.OnMenuItemClickListener thisOnMenuItemClickListener() {
        return item -> {
            // Submits only when bind info is loaded and at least 4 items are bound; otherwise a
            // message says that all four required items must be submitted first.
            if (viewModel.bindInfo.get() != null && viewModel.bindInfo.get().bindCount >= 4) {
                viewModel.submitInfo();
                return true;
            }
            viewModel.showMessage("请将4项必填资料全部提交，才能进行审核");
            return true;
        };
    }

    @Override
    public void onBoundDataBinding(PerfectInfoBinding binding) {
        binding.setActivity(this);
        // The view model is created first because the loading view and the observers below use it;
        // the lifecycle observer is added after that, so onLoadData finds viewModel set.
        binding.setViewModel(viewModel = ViewModelProviders.of(this).get(PerfectInfoViewModel.class));
        loader = new LoadingHelper(this);
        viewModel.setLoadingView(this);
        getLifecycle().addObserver(this);

        viewModel.checkMessage.observe(this, message -> {
            // Show a dialog to notify user.
            showAlertDialog(message);
        });

        viewModel.checkPassed.observe(this, passed -> {
            if (passed != null && passed) {
                // Remove menu item, after passed the check.
                Toolbar toolbar = findViewById(R.id.toolbar);
                // Clearing the whole menu also removes the submit item, so the menu click listener
                // can no longer fire.
                Menu menu = toolbar.getMenu();
                menu.clear();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] perms,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        // Forward results to PermissionHelper
        PermissionHelper.onRequestPermissionsResult(requestCode, perms, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The code 255 must match the request code used in verifyPermissionsThenAuth, and every
        // permission must now be held.
        if (requestCode == 255 && PermissionHelper.hasPermissions(this, permissions))
            startFaceAuth();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the app settings dialog, where permissions can be
        // granted by hand; an ordinary denial does nothing, so tapping again asks again.
        if (PermissionHelper.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setThemeResId(R.style.AlertDialogStyle)
                    .build()
                    .show();
        }
    }

    public void toSubmitPersonalInfo() {
        // A state other than 1 means personal info is not yet submitted, so face authentication
        // runs first and its success opens PersonalInfoActivity with the OCR result; with state 1
        // the form opens directly with that state.
        if (viewModel.getPersonalInfoState() != 1) {
            verifyPermissionsThenAuth();
            return;
        }
        IntentBuilder.from(this).target(PersonalInfoActivity.class)
                .putInt("state", viewModel.getPersonalInfoState())
                .start();
    }

    /**
     * Required items unlock in order: personal info, emergency contact, bank card, then phone
     * operator. Each method checks every earlier state before its own.
     */
    public void toSubmitEmergencyContact() {
        if (viewModel.getPersonalInfoState() != 1) {
            viewModel.showMessage("请先提交个人信息");
            return;
        }
        IntentBuilder.from(this).target(EmergencyContactActivity.class)
                .putInt("state", viewModel.getContactState())
                .start();
    }

    public void toAddBankCard() {
        if (viewModel.getPersonalInfoState() != 1) {
            viewModel.showMessage("请先提交个人信息");
            return;
        }
        if (viewModel.getContactState() != 1) {
            viewModel.showMessage("请先提交紧急联系人");
            return;
        }
        if (viewModel.getBankCardState() != 1) {
            // onlyAddBankCard is true only when bindCount is exactly 4; bindInfo.get() is not
            // null-checked here, so bind info must already be loaded.
            IntentBuilder.from(this).target(AddBankCardActivity.class)
                    .putBoolean("onlyAddBankCard", viewModel.bindInfo.get().bindCount == 4)
                    .start();
            return;
        }
        // When a card is already bound, the bank card screen opens instead.
        IntentBuilder.startActivity(this, BankCardActivity.class);
    }

    public void toSubmitPhoneOperator() {
        if (viewModel.getPersonalInfoState() != 1) {
            viewModel.showMessage("请先提交个人信息");
            return;
        }
        if (viewModel.getContactState() != 1) {
            viewModel.showMessage("请先提交紧急联系人");
            return;
        }
        if (viewModel.getBankCardState() != 1) {
            viewModel.showMessage("请先提交收款银行卡");
            return;
        }
        // A phone operator item that is already submitted is not reopened; the user only sees a
        // message.
        if (viewModel.getMnoState() == 1) {
            viewModel.showMessage("已提交手机运营商");
            return;
        }
        IntentBuilder.startActivity(this, PhoneOperatorActivity.class);
    }

    public void toSubmitJobInfo() {
        // Optional items need bindCount of at least 4; the short-circuit reads bindCount only when
        // isBindInfoMissing is false.
        if (viewModel.isBindInfoMissing() || viewModel.bindInfo.get().bindCount < 4) {
            viewModel.showMessage("请先提交必填信息");
            return;
        }
        IntentBuilder.from(this).target(JobActivity.class)
                .putInt("state", viewModel.getJobState())
                .start();
    }

    public void toSubmitSocialInfo() {
        if (viewModel.isBindInfoMissing() || viewModel.bindInfo.get().bindCount < 4) {
            viewModel.showMessage("请先提交必填信息");
            return;
        }
        IntentBuilder.from(this).target(SocialInfoActivity.class)
                .putInt("state", viewModel.getSocialInfoState())
                .start();
    }

    public void toBindAlipay() {
        if (viewModel.isBindInfoMissing() || viewModel.bindInfo.get().bindCount < 4) {
            viewModel.showMessage("请先提交必填信息");
            return;
        }
        IntentBuilder.startActivity(this, AlipayActivity.class);
    }

    public void toSubmitJD() {
        if (viewModel.isBindInfoMissing() || viewModel.bindInfo.get().bindCount < 4) {
            viewModel.showMessage("请先提交必填信息");
            return;
        }
        IntentBuilder.startActivity(this, VerifyJDActivity.class);
    }

    public void toUpdateExtraInfo() {
        IntentBuilder.from(this).target(ExtraInfoActivity.class)
                .putInt("state", viewModel.isBindInfoMissing() ? -1 : viewModel.bindInfo.get().bindExtraInfoState)
                .start();
    }

    @Subscribe
    public void onUpdateBindInfo(BindInfoUpdatedEvent e) {
        // Any screen that posts BindInfoUpdatedEvent triggers a reload, so the item states here
        // stay current after a submission elsewhere.
        viewModel.loadBindInfo();
    }

    @Override
    public void setLoading(boolean active) {
        if (active) {
            loader.show();
        } else {
            loader.dismiss();
        }
    }

    /**
     * Runs on ON_CREATE alongside registerBus, and the adapter calls this one first.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onLoadData() {
        viewModel.loadBindInfo();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void registerBus() {
        // EventBus throws on a second register of the same subscriber, so registration happens
        // only when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Single-button notice that Back or an outside touch cannot dismiss; buttons are restyled
     * after show() because they exist only then.
     */
    private void showAlertDialog(String message) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("好的", (d, w) -> d.dismiss())
                .show();

        dialog.setCanceledOnTouchOutside(false);

        Button negativeBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negativeBtn != null) {
            negativeBtn.setTextColor(
                    ContextCompat.getColor(this, R.color.mine_shaft));
            negativeBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.f);
        }

        Button positiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positiveBtn != null) {
            positiveBtn.setTextColor(
                    ContextCompat.getColor(this, R.color.colorAccent));
            positiveBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.f);
        }
    }

    private void verifyPermissionsThenAuth() {
        // Authentication starts at once when all three permissions are held; otherwise they are
        // requested with code 255, and onPermissionsGranted starts it later.
        if (PermissionHelper.hasPermissions(this, permissions)) {
            startFaceAuth();
        } else {
            // Do not have permissions, request them now.
            PermissionHelper.requestPermissions(new PermissionRequest.Builder(
                    this, 255, permissions)
                    .setTheme(R.style.AlertDialogStyle)
                    .build());
        }
    }

    private void startFaceAuth() {
        // Each authentication uses a new order id.
        String orderId = "udcredit_" + System.currentTimeMillis();
        // The callback receives the result as JSON and parses it into OCRResult. A chargeable
        // result is reported to the view model even when authentication fails, and only a result
        // that is both OK and passed opens PersonalInfoActivity carrying it.
        AuthBuilder builder = new AuthBuilder(orderId, "YOUR_UDCREDIT_APP_KEY", null, json -> {
            OCRResult ocrResult = JsonUtils.gson.fromJson(json, OCRResult.class);
            if (ocrResult.isChargeable()) {
                // Chargeable result, hand the raw json to the view model.
                viewModel.onOcrCharged(json);
            }
            // OK but not passed means the face comparison scored too low, and the user is asked to
            // retry; a result that is not OK shows its own message.
            if (ocrResult.isOK()) {
                if (ocrResult.isPassed()) {
                    // Request returns passed.
                    IntentBuilder.from(this)
                            .target(PersonalInfoActivity.class)
                            .putParcelable("ocr", ocrResult)
                            .start();
                } else {
                    viewModel.showMessage("人脸比对的相似度过低，请重新尝试");
                }
            } else {
                // Authentication failed.
                viewModel.showMessage(ocrResult.msg);
            }
        });
        builder.setFVSafeMode(FVSdk.FVSafeMode.FVSafeLowMode);
        builder.faceAuth(this);
    }

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_perfect_info;
    }

    @Override
    public int thisMenuRes() {
        return R.menu.menu_perfect_info;
    }

    @Override
    public String thisTitle() {
        return "认证中心";
    }
}
