/*
 * Drives the repayment screen and its two dialogs through a fixed order of calls. loadRefundInfo
 * fills the amount and due text and reports through loadEvent. loadPaymentType stores paymentType
 * and fires paymentEvent, after which ActionDialog can be built. The first submit fires payEvent
 * and chains loadUser into sendCode; the second submit sends the payment, and endPay must be
 * called to return to the first step. setLoadingCallback must come before loadPaymentType,
 * sendCode or submit.
 */
package com.torbevan.cashloan.app.ui.refund;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.torbevan.cashloan.app.data.bean.PaymentType;
import com.torbevan.cashloan.app.data.bean.RefundInfo;
import com.torbevan.cashloan.app.data.bean.RefundSwiftNumber;
import com.torbevan.cashloan.app.data.bean.UserInfo;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import java.util.Locale;

import unnamed.LifecycleProvider;
import unnamed.LiveEvent;
import unnamed.LoadingHelper;
import unnamed.LoanRepository;

/**
 * The loan to repay, and the repayment: the method chosen in ActionDialog, then the bank card
 * payment confirmed by SMS code in RefundPayDialog.
 */
public class RefundViewModel extends BaseViewModel {

    public final ObservableField<RefundInfo> refundInfo = new ObservableField<>();
    public final ObservableField<String> amount = new ObservableField<>("");
    public final ObservableField<String> message = new ObservableField<>();
    public final ObservableField<String> refundAmount = new ObservableField<>();
    public final ObservableField<String> currentUrl = new ObservableField<>();
    public final ObservableField<UserInfo> user = new ObservableField<>();
    public final ObservableField<String> verifyCode = new ObservableField<>();
    public final ObservableField<String> sendCodeText = new ObservableField<>("获取验证码");
    /**
     * Shows the SMS code input; it is set from the server's needVerify, so a card that needs no
     * code never shows it.
     */
    public final ObservableBoolean layoutVisible = new ObservableBoolean(false);
    public final ObservableBoolean codeEnabled = new ObservableBoolean(true);
    /**
     * Enabled on the bank card tab, and in the pay step only after sendCode gets an ok reply.
     */
    public final ObservableBoolean submitEnabled = new ObservableBoolean(false);

    /**
     * True when there is a loan to repay, false when there is none or loading failed.
     */
    public final LiveEvent<Boolean> loadEvent = new LiveEvent<>();
    public final LiveEvent<Boolean> paymentEvent = new LiveEvent<>();
    public final LiveEvent<Boolean> payEvent = new LiveEvent<>();
    public final LiveEvent<Boolean> successEvent = new LiveEvent<>();

    public PaymentType paymentType;

    /**
     * False while the method is being chosen in ActionDialog, and true once submit has moved on to
     * the bank card payment; submit branches on it.
     */
    private boolean paying;
    private LoanRepository repository = LoanRepository.getInstance();
    private CountDownTimer countDownTimer;
    private LoadingHelper.LoadingCallback loadingCallback;

    public RefundViewModel(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void loadRefundInfo() {
        repository.getRefundInfo()
                .compose(LifecycleProvider.bindToLifecycle(this))
                .subscribe(new ResponseSubscriber<BaseResponse<RefundInfo>>(getApplication()) {
                    @Override
                    public void onNext(BaseResponse<RefundInfo> response) {
                        RefundInfo info = response.data;
                        if (response.isOk() && info != null) {
                            refundInfo.set(info);
                            // amount holds the figure wrapped in <b> markup for display, while
                            // refundAmount keeps the plain figure.
                            amount.set("<b>" + info.refundAmount + "</b>");
                            refundAmount.set(info.refundAmount);
                            message.set("请于" + info.refundTime + "前还款");
                        } else {
                            showMessage(response.msg);
                        }
                        // loadEvent uses the same test as the branch above, so true always comes
                        // with freshly filled fields.
                        loadEvent.setValue(response.isOk() && info != null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super shows the toast; sending false lets the screen treat a network
                        // failure like an empty reply.
                        loadEvent.setValue(false);
                    }
                });
    }

    public void loadPaymentType() {
        loadingCallback.setLoading(true);
        repository.getPaymentType()
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> loadingCallback.setLoading(false))
                .subscribe(new ResponseSubscriber<BaseResponse<PaymentType>>(getApplication()) {
                    @Override
                    public void onNext(BaseResponse<PaymentType> response) {
                        if (response.isOk() && response.data != null) {
                            // Kept as a plain field because ActionDialog reads it when it is
                            // built, after paymentEvent.
                            paymentType = response.data;
                            paymentEvent.setValue(true);
                        } else {
                            showMessage(response.msg);
                        }
                    }
                });
    }

    /**
     * A tab of ActionDialog was chosen: null is the bank card, otherwise the code to scan.
     */
    public void choosePayment(String url) {
        currentUrl.set(url);
        submitEnabled.set(url == null);
    }

    public void sendCode() {
        loadingCallback.setLoading(true);
        // refundInfo and user must both be set at this point: loadUser calls this only after
        // storing the user, and the refund id comes from loadRefundInfo.
        repository.getRefundSwiftNumber(refundInfo.get().id, user.get().bankCard)
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> loadingCallback.setLoading(false))
                .subscribe(new ResponseSubscriber<BaseResponse<RefundSwiftNumber>>(getApplication()) {
                    @Override
                    public void onNext(BaseResponse<RefundSwiftNumber> response) {
                        if (response.isOk() && response.data != null) {
                            layoutVisible.set(response.data.needVerify);
                            // Submit is enabled for either answer: with needVerify false the
                            // payment goes through with no code, and with needVerify true submit
                            // still insists on one.
                            submitEnabled.set(true);
                            if (response.data.needVerify) {
                                startCountDown();
                                showMessage("验证码已发送");
                            }
                        } else {
                            showMessage(response.msg);
                        }
                    }
                });
    }

    /**
     * In ActionDialog it goes on to the bank card payment; in RefundPayDialog it confirms it.
     */
    public void submit() {
        if (!paying) {
            // First call: resets the pay form so that an earlier code or enabled button does not
            // carry over, then waits for loadUser and sendCode to enable submit again.
            paying = true;
            submitEnabled.set(false);
            layoutVisible.set(false);
            verifyCode.set(null);
            payEvent.setValue(true);
            loadUser();
            return;
        }
        // The code is demanded only while the input is shown; otherwise verifyCode is still null
        // from the reset and is sent as null.
        if (layoutVisible.get() && TextUtils.isEmpty(verifyCode.get())) {
            showMessage("请输入验证码");
            return;
        }

        loadingCallback.setLoading(true);
        repository.submitRefundInfo(user.get().bankCard, verifyCode.get())
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> loadingCallback.setLoading(false))
                .subscribe(new ResponseSubscriber<BaseResponse<Void>>(getApplication()) {
                    @Override
                    public void onNext(BaseResponse<Void> response) {
                        showMessage(response.msg);
                        if (response.isOk()) {
                            successEvent.setValue(true);
                        }
                    }
                });
    }

    public void endPay() {
        // Resets only the step; the form fields are cleared by the next first submit.
        paying = false;
    }

    public void setLoadingCallback(LoadingHelper.LoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

    private void loadUser() {
        repository.getUserInfo("cardNo,mobile")
                .compose(LifecycleProvider.bindToLifecycle(this))
                .subscribe(new ResponseSubscriber<BaseResponse<UserInfo>>(getApplication()) {
                    @Override
                    public void onNext(BaseResponse<UserInfo> response) {
                        if (response.isOk() && response.data != null) {
                            user.set(response.data);
                            sendCode();
                        } else {
                            showMessage(response.msg);
                        }
                    }
                });
    }

    private void startCountDown() {
        // A resend restarts the countdown rather than leaving two timers that both write
        // sendCodeText.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 60 000 ms with one tick per second; at 45 200 ms left the text shows 45, and onFinish
        // re-enables the code button.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeText.set(String.format(Locale.CHINA, "重新发送(%ds)", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                codeEnabled.set(true);
                sendCodeText.set("获取验证码");
            }
        };

        codeEnabled.set(false);
        countDownTimer.start();
    }
}
