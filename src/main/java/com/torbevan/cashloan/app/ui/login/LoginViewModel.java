/*
 * Holds the state of the login form and runs its two requests: sending an SMS code, and submitting
 * login or registration. The layout writes phone, code and password, and reads the button text and
 * flags. loginMode switches between login and registration, and codeLogin switches between code
 * and password login. setLoadingListener must be called before sendVerifyCode or submit, since
 * both call the listener without a null check. An accepted reply saves the token and phone in the
 * repository and fires successEvent.
 */
package com.torbevan.cashloan.app.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.torbevan.cashloan.app.data.bean.Token;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import java.util.Locale;

import io.reactivex.Observable;

import unnamed.AppUtils;
import unnamed.LifecycleProvider;
import unnamed.LiveEvent;
import unnamed.LoadingHelper;
import unnamed.LoanRepository;

public class LoginViewModel extends BaseViewModel {

    public final ObservableField<String> phone = new ObservableField<>();
    public final ObservableField<String> code = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    /**
     * codeButtonText and codeButtonEnabled change only through the countdown: the button is
     * disabled for 60 seconds after a code is sent, then reset to the initial prompt.
     */
    public final ObservableField<String> codeButtonText = new ObservableField<>("获取验证码");
    public final ObservableBoolean codeButtonEnabled = new ObservableBoolean(true);
    /**
     * True for login and false for registration; toggleLoginMode flips it, and submit uses it to
     * choose which fields it checks and what it sends.
     */
    public final ObservableBoolean loginMode = new ObservableBoolean(true);
    public final ObservableBoolean codeLogin = new ObservableBoolean(true);

    LiveEvent<Boolean> successEvent = new LiveEvent<>();

    private LoanRepository repository;
    private CountDownTimer countDownTimer;
    private LoadingHelper.LoadingCallback loadingListener;

    public LoginViewModel(Application application) {
        super(application);
        repository = LoanRepository.getInstance();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Without the cancel, the timer would keep writing to the fields after the view model is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void toggleLoginMode() {
        loginMode.set(!loginMode.get());
    }

    public void sendVerifyCode() {
        final String phone = this.phone.get();
        if (TextUtils.isEmpty(phone)) {
            showMessage("请输入手机号");
            return;
        } else if (!AppUtils.isPhoneNumber(phone)) {
            showMessage("请输入正确的手机号");
            return;
        }

        loadingListener.setLoading(true);
        // doFinally turns the loading off whether the request completes, fails or is disposed with
        // the lifecycle.
        repository.requestCode(false, phone)
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> loadingListener.setLoading(false))
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        handleSendResponse((BaseResponse<Void>) o);
                    }
                    public void handleSendResponse(BaseResponse<Void> response) {
                        // The countdown starts for every reply that reaches onNext; the toast
                        // shows the sent notice when isOk is true and the server's msg otherwise.
                        startCountDown();

                        showMessage(response.isOk() ? "验证码已发送" : response.msg);
                    }
                });
    }

    public void submit() {
        final String phone = this.phone.get();
        final String code = this.code.get();
        final String password = this.password.get();
        // Password login applies only in login mode with the password tab chosen; registration
        // always takes the code path.
        final boolean byPassword = loginMode.get() && !codeLogin.get();

        if (TextUtils.isEmpty(phone)) {
            showMessage("请输入手机号");
            return;
        } else if (!AppUtils.isPhoneNumber(phone)) {
            showMessage("请输入正确的手机号");
            return;
        } else if (!byPassword && (TextUtils.isEmpty(code) || code.length() != 6)) {
            showMessage("请输入验证码");
            return;
        } else if ((byPassword || !loginMode.get())
                && (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 16)) {
            showMessage("登录密码应为6-16位");
            return;
        }

        // 验证码登录与注册都走 login（注册接口），验证码登录不带密码
        Observable<BaseResponse<Token>> request = byPassword
                ? repository.loginByPassword(phone, password, getImei())
                : repository.login(phone, code, loginMode.get() ? null : password, getImei());

        loadingListener.setLoading(true);
        request.compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> loadingListener.setLoading(false))
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        handleLoginResponse((BaseResponse<Token>) o);
                    }
                    public void handleLoginResponse(BaseResponse<Token> response) {
                        if (response.isOk()) {
                            // response.data is read only when isOk is true, so a failed reply
                            // never touches the stored token; the phone saved is the one captured
                            // when submit was called.
                            repository.saveToken(response.data.token);
                            repository.savePhone(phone);
                            repository.setLoggedIn(true);
                            successEvent.setValue(true);
                        }

                        showMessage(response.msg);
                    }
                });
    }

    void setLoadingListener(LoadingHelper.LoadingCallback loadingListener) {
        this.loadingListener = loadingListener;
    }

    /**
     * 未授权 READ_PHONE_STATE 时为 null
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private String getImei() {
        if (ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        TelephonyManager manager = (TelephonyManager) getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getDeviceId();
    }

    private void startCountDown() {
        // 60 000 ms with a tick every 1000 ms; a tick at 59 400 ms left shows 59, because the
        // division truncates.
        this.countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeButtonText.set(String.format(Locale.CHINA, "重新发送(%ds)", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                codeButtonEnabled.set(true);
                codeButtonText.set("获取验证码");
            }
        };

        codeButtonEnabled.set(false);
        countDownTimer.start();
    }

}
