/*
 * View model behind the password change form: observable fields hold the masked phone and the
 * three password inputs. changePassword checks them in a fixed order and, when they pass, sends
 * the old and new passwords to the LoanRepository. The loading callback set by the activity is
 * switched on before the request and off when it ends. A successful response fires resultEvent
 * with true, and the server message is shown either way.
 */
package com.torbevan.cashloan.app.ui.mine.setting.password;

import android.app.Application;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import unnamed.LifecycleProvider;
import unnamed.LiveEvent;
import unnamed.LoadingHelper;
import unnamed.LoanRepository;

/**
 * Class of view model for change password UI component.
 */
public class ChangePasswordViewModel extends BaseViewModel {

    public final ObservableField<String> maskedPhone = new ObservableField<>();
    public final ObservableField<String> oldPassword = new ObservableField<>();
    public final ObservableField<String> newPassword = new ObservableField<>();
    public final ObservableField<String> confirmPassword = new ObservableField<>();
    /**
     * Set by setLoadingListener, and it must be non-null before changePassword gets past
     * validation.
     */
    private LoadingHelper.LoadingCallback loadingListener;
    LiveEvent<Boolean> resultEvent = new LiveEvent<>();
    private LoanRepository repository = LoanRepository.getInstance();

    public ChangePasswordViewModel(Application application) {
        super(application);
        String phone = repository.getPhone();
        // Expects at least 11 characters and keeps the first three and characters 8 to 11, so
        // 12345678901 shows as 123 **** 8901.
        this.maskedPhone.set(phone.substring(0, 3) + " **** " + phone.substring(7, 11));
    }

    public void changePassword() {
        String oldPwd = oldPassword.get();
        String newPwd = newPassword.get();
        String confirmPwd = confirmPassword.get();
        if (TextUtils.isEmpty(oldPwd)) {
            showMessage("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            showMessage("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            showMessage("请确认新密码");
            return;
        }
        // Only the new password is length-checked, 6 to 16 characters inclusive, so 5 characters
        // fail and 16 pass; the confirmation must then equal it exactly.
        if (newPwd.length() < 6 || newPwd.length() > 16) {
            showMessage("登录密码应为6-16位字符");
            return;
        }
        if (!newPwd.equals(confirmPwd)) {
            showMessage("两次输入的密码不一致");
            return;
        }
        loadingListener.setLoading(true);
        // doFinally turns loading off whether the request succeeds, fails or is disposed.
        repository.changePassword(oldPwd, newPwd)
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> loadingListener.setLoading(false))
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object t) {
                        handleResponse((BaseResponse<Void>) t);
                    }

                    public void handleResponse(BaseResponse<Void> response) {
                        if (response.isOk()) {
                            resultEvent.setValue(true);
                        }
                        showMessage(response.msg);
                    }
                });
    }

    void setLoadingListener(LoadingHelper.LoadingCallback listener) {
        this.loadingListener = listener;
    }
}
