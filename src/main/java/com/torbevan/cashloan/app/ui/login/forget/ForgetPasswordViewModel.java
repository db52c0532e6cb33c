/*
 * Holds the form state and network calls for recovering a password with an SMS code. sendCode and
 * resetPassword first validate the observable phone, code and password fields, stopping with a
 * message at the first failure. Each then turns on the registered loading callback and sends a
 * LoanRepository request tied to this view model's lifecycle. A sent code starts a 60-second
 * countdown that drives canResend and sendButtonText, and a successful reset sets successEvent for
 * the activity. onCleared cancels any running countdown.
 */
package com.torbevan.cashloan.app.ui.login.forget;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import java.util.Locale;

import unnamed.AppUtils;
import unnamed.LifecycleProvider;
import unnamed.LiveEvent;
import unnamed.LoadingHelper;
import unnamed.LoanRepository;

public class ForgetPasswordViewModel extends BaseViewModel {

    public final ObservableField<String> phone = new ObservableField<>();
    public final ObservableField<String> code = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    /**
     * This is false while a countdown runs and goes back to true only in the timer's onFinish.
     */
    public final ObservableBoolean canResend = new ObservableBoolean(true);
    public final ObservableField<String> sendButtonText = new ObservableField<>("获取验证码");

    LiveEvent<Boolean> successEvent = new LiveEvent<>();

    private LoanRepository accountApi;
    /**
     * Holds the most recently started timer so that onCleared can cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set through setLoadingListener, and dereferenced directly by both request methods.
     */
    private LoadingHelper.LoadingCallback loadingListener;

    public ForgetPasswordViewModel(Application application) {
        super(application);
        accountApi = LoanRepository.getInstance();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // A timer exists only after a code has been sent, hence the null check; cancelling it
        // stops ticks from writing to the fields after the view model is cleared.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void sendCode() {
        final String phone = this.phone.get();
        if (TextUtils.isEmpty(phone)) {
            showMessage("请输入手机号");
            return;
        } else if (!AppUtils.isPhoneNumber(phone)) {
            showMessage("请输入正确的手机号");
            return;
        }

        loadingListener.setLoading(true);
        // doFinally hides the loading state after either completion or error, so the overlay is
        // taken down on both paths.
        accountApi.requestCode(false, phone)
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> loadingListener.setLoading(false))
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        // The subscriber receives Object, so the value is cast without a check to
                        // the response type.
                        handleSendResponse((BaseResponse<Void>) o);
                    }
                    public void handleSendResponse(BaseResponse<Void> response) {
                        startCountDown();

                        // An ok response shows a fixed confirmation, and any other response shows
                        // the server's msg.
                        showMessage(response.isOk() ? "验证码已发送" : response.msg);
                    }
                });

    }

    public void resetPassword() {
        final String phone = this.phone.get();
        final String code = this.code.get();
        final String password = this.password.get();

        if (TextUtils.isEmpty(phone)) {
            showMessage("请输入手机号");
            return;
        } else if (!AppUtils.isPhoneNumber(phone)) {
            showMessage("请输入正确的手机号");
            return;
        } else if (TextUtils.isEmpty(code) || code.length() != 6) {
            showMessage("请输入验证码");
            return;
        } else if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 16) {
            showMessage("登录密码应为6-16位");
            return;
        }

        loadingListener.setLoading(true);
        accountApi.updatePassword(phone, password, code)
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> loadingListener.setLoading(false))
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        handleResetResponse((BaseResponse<Void>) o);
                    }
                    public void handleResetResponse(BaseResponse<Void> response) {
                        if (response.isOk()) {
                            // successEvent is set only for an ok response, but response.msg is
                            // shown in both cases.
                            successEvent.setValue(true);
                        }

                        showMessage(response.msg);
                    }
                });
    }

    void setLoadingListener(LoadingHelper.LoadingCallback loadingListener) {
        this.loadingListener = loadingListener;
    }

    private void startCountDown() {
        // The timer runs sixty seconds in total and ticks once a second.
        this.countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,400 ms remaining shows 59 in the label.
                sendButtonText.set(String.format(Locale.CHINA, "重新发送(%ds)", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                canResend.set(true);
                sendButtonText.set("获取验证码");
            }
        };

        // Resending stays disabled from here until onFinish re-enables it.
        canResend.set(false);
        countDownTimer.start();
    }

}
