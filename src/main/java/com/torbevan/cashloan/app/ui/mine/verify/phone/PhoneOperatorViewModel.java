/*
 * Holds the carrier-verification form and runs the SDK's login and auth actions with listeners the
 * activity supplies. The flow has two stages switched by authMode. Login uses the service
 * password, plus an SMS code once smsRequired is set. If the SDK asks, an auth SMS code is then
 * verified. sendCodeText and canSendSms follow a 60 s resend countdown, and after SDK success the
 * activity calls uploadMnoResult, whose success posts finishEvent.
 */
package com.torbevan.cashloan.app.ui.mine.verify.phone;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.bqs.crawler.cloud.sdk.mno.MnoAuthAction;
import com.bqs.crawler.cloud.sdk.mno.MnoLoginAction;
import com.bqs.crawler.cloud.sdk.mno.OnMnoAuthListener;
import com.bqs.crawler.cloud.sdk.mno.OnMnoLoginListener;
import com.bqs.crawler.cloud.sdk.mno.OnMnoSendSmsListener;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import java.util.Locale;

import unnamed.LifecycleProvider;
import unnamed.LiveEvent;
import unnamed.LoadingHelper;
import unnamed.LoanRepository;

public class PhoneOperatorViewModel extends BaseViewModel {

    public final ObservableField<String> phone = new ObservableField<>();
    public final ObservableField<String> servicePassword = new ObservableField<>();
    public final ObservableField<String> smsCode = new ObservableField<>();
    public final ObservableBoolean smsRequired = new ObservableBoolean(false);
    public final ObservableBoolean authMode = new ObservableBoolean(false);
    public final ObservableBoolean canSendSms = new ObservableBoolean(true);
    public final ObservableField<String> sendCodeText = new ObservableField<>("获取验证码");
    LiveEvent<Boolean> finishEvent = new LiveEvent<>();
    private OnMnoLoginListener loginListener;
    private OnMnoSendSmsListener smsListener;
    private OnMnoAuthListener authListener;
    private LoadingHelper.LoadingCallback loadingCallback;
    private CountDownTimer countDownTimer;
    private MnoLoginAction loginAction;
    private MnoAuthAction authAction;
    private LoanRepository repository;

    public PhoneOperatorViewModel(Application application) {
        super(application);
        loginAction = new MnoLoginAction();
        authAction = new MnoAuthAction();
        repository = LoanRepository.getInstance();
        // The phone number is taken from the repository for display; submit does not read it.
        phone.set(repository.getPhone());
    }

    /**
     * Picks the action for the current stage; the listener's success or failure callback hides the
     * indicator, and only success starts the countdown.
     */
    public void sendSmsCode() {
        loadingCallback.setLoading(true);
        if (!authMode.get()) {
            loginAction.sendLoginSmsCode(smsListener);
        } else {
            authAction.sendAuthSmsCode(smsListener);
        }
    }

    void startCountdown() {
        // 60 s with 1 s ticks. The label shows whole seconds left, truncated, e.g. 45300 ms shows
        // "重新发送(45s)". A countdown still running is replaced, so its end cannot re-enable sending.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeText.set(String.format(Locale.CHINA, "重新发送(%ds)", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                canSendSms.set(true);
                sendCodeText.set("获取验证码");
            }
        };
        // Sending stays disabled until onFinish runs, either at the end of the 60 s or through
        // cancelCountdown.
        canSendSms.set(false);
        countDownTimer.start();
    }

    void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // CountDownTimer.cancel does not call onFinish, so it is called here to re-enable
            // sending and restore the label at once.
            countDownTimer.onFinish();
        }
    }

    public void submit() {
        String password = servicePassword.get();
        String authSmsCode = smsCode.get();
        if (!authMode.get()) {
            // Login stage: the password is always required, while the code is checked only after
            // the SDK asked for one and is otherwise passed as read, possibly empty.
            if (TextUtils.isEmpty(password)) {
                showMessageIn(getApplication(), "请输入服务密码");
                return;
            }
            if (smsRequired.get()) {
                if (TextUtils.isEmpty(authSmsCode)) {
                    showMessageIn(getApplication(), "请输入短信验证码");
                    return;
                }
            }
            loadingCallback.setLoading(true);
            loginAction.login(password, authSmsCode, loginListener);
        } else {
            // Auth stage: only the code is checked and sent; the password field is ignored.
            if (TextUtils.isEmpty(authSmsCode)) {
                showMessageIn(getApplication(), "请输入短信验证码");
                return;
            }
            loadingCallback.setLoading(true);
            authAction.verifyAuthSmsCode(authSmsCode, authListener);
        }
    }

    @Override
    protected void onCleared() {
        // Releases both SDK actions and stops the timer, so no tick writes to the fields after the
        // view model is gone.
        loginAction.destroy();
        authAction.destroy();
        if (countDownTimer != null) countDownTimer.cancel();
    }

    void uploadMnoResult() {
        // No loading indicator here, since the activity hid it before calling; the server message
        // shows whatever the outcome, and only success closes the screen.
        repository.updateData("mno")
                .compose(LifecycleProvider.bindToLifecycle(this))
                .subscribe(new ResponseSubscriber<BaseResponse<Void>>(getApplication()) {

                    @Override
                    public void onNext(BaseResponse<Void> response) {
                        if (response.isOk()) {
                            finishEvent.postValue(true);
                        }
                        showMessage(response.msg);
                    }
                });
    }

    /**
     * All three listeners and the loading callback must be set before sendSmsCode or submit, which
     * pass or call them without a null check.
     */
    void setLoginListener(OnMnoLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    void setSmsListener(OnMnoSendSmsListener smsListener) {
        this.smsListener = smsListener;
    }

    void setAuthListener(OnMnoAuthListener authListener) {
        this.authListener = authListener;
    }

    void setLoadingCallback(LoadingHelper.LoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }
}
