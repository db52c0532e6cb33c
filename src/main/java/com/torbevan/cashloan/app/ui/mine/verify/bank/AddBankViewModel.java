/*
 * Holds the bank-card form and runs a two-step bind. addBankReceipt sends the bank code and card
 * number and returns a receipt id plus whether SMS verification is needed; if not, bindSuccess
 * fires at once, otherwise a 60-second countdown starts. needVerify then switches onNextClick so
 * the next press sends the receipt id and a 6-character code through confirmBindBank.
 * setLoadingView must be called before either request, and onCleared cancels any running timer.
 */
package com.torbevan.cashloan.app.ui.mine.verify.bank;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.torbevan.cashloan.app.data.bean.AddBankReceipt;
import com.torbevan.cashloan.app.data.bean.UserInfo;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import java.util.Locale;

import unnamed.LifecycleProvider;
import unnamed.LiveEvent;
import unnamed.LoadingHelper;
import unnamed.LoanRepository;

public class AddBankViewModel extends BaseViewModel {

    // 真实姓名
    public final ObservableField<String> userName = new ObservableField<>();
    // 银行卡所属银行名称
    public final ObservableField<String> bankName = new ObservableField<>();
    // 银行卡号
    public final ObservableField<String> bankCardNo = new ObservableField<>();
    // 手机号
    public final ObservableField<String> phone = new ObservableField<>();
    // 短信验证码
    public final ObservableField<String> verifyCode = new ObservableField<>();
    // 是否需要验证短信验证码
    public final ObservableBoolean needVerify = new ObservableBoolean(false);
    // 是否能发送验证码
    public final ObservableBoolean canSendCode = new ObservableBoolean(true);
    // 发送验证码按钮文字（含倒计时）
    public final ObservableField<String> sendCodeText = new ObservableField<>("获取验证码");
    // 银行代码
    final ObservableField<String> bankCode = new ObservableField<>();
    // 回执单id
    private final ObservableField<String> receiptId = new ObservableField<>();
    // 绑定是否成功
    LiveEvent<Boolean> bindSuccess = new LiveEvent<>();
    private LoanRepository repository = LoanRepository.getInstance();
    /**
     * Null until setLoadingView; both requests call it without a check, after input validation.
     */
    private LoadingHelper.LoadingCallback loadingView;
    private CountDownTimer countDownTimer;

    public AddBankViewModel(Application application) {
        super(application);
        // The phone field starts from the number the repository already stores.
        phone.set(repository.getPhone());
    }

    public void onSendCodeClick() {
        // Resending resubmits the whole card, which replaces receiptId and starts a new countdown
        // when verification is still needed.
        requestVerifyCode();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops pending ticks from writing to the bound fields after the view model is gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * 装载姓名
     */
    void loadRealName() {
        repository
                .getMyUserInfo()
                .compose(LifecycleProvider.bindToLifecycle(this))
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<UserInfo>) o);
                    }

                    public void handleResponse(BaseResponse<UserInfo> response) {
                        if (response.isOk()) {
                            userName.set(response.data.realName);
                        } else {
                            // On success nothing is shown; only a failure message reaches the
                            // user.
                            showMessage(response.msg);
                        }
                    }
                });
    }

    /**
     * 添加银行卡
     */
    void onNextClick() {
        // Example: first press with needVerify false calls requestVerifyCode; if the receipt comes
        // back with needVerify true, the second press calls confirmBankBind.
        if (needVerify.get()) {
            confirmBankBind();
        } else {
            requestVerifyCode();
        }
    }

    /**
     * 提交银行卡，需要短信验证时开始倒计时
     */
    private void requestVerifyCode() {
        String bankCode = this.bankCode.get();
        String bankCardNo = this.bankCardNo.get();

        // Validation runs before the loading indicator, so bad input shows a message without a
        // spinner or request.
        if (TextUtils.isEmpty(bankCode)) {
            showMessage("请选择银行");
            return;
        }

        if (TextUtils.isEmpty(bankCardNo)) {
            showMessage("请输入银行卡号");
            return;
        }

        loadingView.setLoading(true);
        repository
                .addBankReceipt(bankCode, bankCardNo)
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> loadingView.setLoading(false))
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        //noinspection unchecked
                        handleResponse((BaseResponse<AddBankReceipt>) o);
                    }

                    public void handleResponse(BaseResponse<AddBankReceipt> response) {
                        if (response.isOk()) {
                            receiptId.set(response.data.id);
                            // Set from the response on every ok reply, so a later receipt saying
                            // no verification switches onNextClick back to submitting.
                            needVerify.set(response.data.needVerify);
                            if (!response.data.needVerify) {
                                bindSuccess.setValue(true);
                            } else {
                                // Only the verification path counts down; the direct-success path
                                // leaves canSendCode true.
                                startCountDown();
                            }
                        }
                        // Shown for ok and failed responses alike; a failure leaves receiptId and
                        // needVerify as they were.
                        showMessage(response.msg);
                    }
                });

    }

    /**
     * 校验短信验证码
     */
    private void confirmBankBind() {
        String code = verifyCode.get();
        // Exactly six characters are required: null, "" or "12345" are rejected before any
        // request.
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            showMessage("请输入验证码");
            return;
        }

        loadingView.setLoading(true);
        // Uses the receiptId from the latest successful addBankReceipt.
        repository.confirmBindBank(receiptId.get(), code)
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> loadingView.setLoading(false))
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        //noinspection unchecked
                        handleResponse((BaseResponse<Void>) o);
                    }

                    public void handleResponse(BaseResponse<Void> response) {
                        if (response.isOk()) {
                            bindSuccess.setValue(true);
                        }
                        // Shown on both branches; a wrong code leaves needVerify true, so the user
                        // can retry.
                        showMessage(response.msg);
                    }
                });
    }

    void setLoadingView(LoadingHelper.LoadingCallback loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * 60秒验证码倒计时
     */
    private void startCountDown() {
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 42700 ms remaining gives "重新发送(42s)".
                sendCodeText.set(String.format(Locale.CHINA, "重新发送(%ds)", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Re-enables sending and restores the default label once 60 seconds have passed.
                canSendCode.set(true);
                sendCodeText.set("获取验证码");
            }
        };
        // Disabled before start so the button is off for the whole countdown, including before the
        // first tick.
        canSendCode.set(false);
        countDownTimer.start();
    }
}
