/*
 * Holds the personal info form's state and uses LoanRepository to load and save it. Text fields
 * and flags are data-binding observables. Image URLs and the save result are LiveEvents that the
 * activity observes. Both requests switch loading on through the callback from setLoadingCallback
 * and bind to this ViewModel's lifecycle. They switch loading off in doFinally, whether they
 * succeed, fail or are disposed.
 */
package com.torbevan.cashloan.app.ui.mine.verify.info;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;

import com.torbevan.cashloan.app.data.bean.UserInfo;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import unnamed.LifecycleProvider;
import unnamed.LiveEvent;
import unnamed.LoadingHelper;
import unnamed.LoanRepository;

public class PersonalInfoViewModel extends BaseViewModel {

    /**
     * Only ever set to true, after a successful submit.
     */
    LiveEvent<Boolean> saveSuccess = new LiveEvent<>();
    LiveEvent<String> frontImage = new LiveEvent<>();
    LiveEvent<String> reverseImage = new LiveEvent<>();
    LiveEvent<String> obverseImage = new LiveEvent<>();

    public final ObservableField<String> realName = new ObservableField<>();
    public final ObservableField<String> idCard = new ObservableField<>();
    /**
     * Starts true; submitPersonalInfo refuses to send while it is false.
     */
    public final ObservableBoolean authorized = new ObservableBoolean(true);
    /**
     * Stays -1 until onLoadData copies the intent's state in.
     */
    public final ObservableInt state = new ObservableInt(-1);

    private LoanRepository repository = LoanRepository.getInstance();

    /**
     * Requests the name, ID number and three image fields, and on success copies them into the
     * observables, which refreshes the bound form and image views.
     */
    void loadPersonalInfo() {
        loadingCallback.setLoading(true);
        repository.getUserInfo("name,certNo,faceImg,holdImg,conImg")
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> loadingCallback.setLoading(false))
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        // onNext casts the raw item and hands it to the typed onResponse.
                        onResponse((BaseResponse) o);
                    }

                    public void onResponse(BaseResponse<UserInfo> response) {
                        if (response.isOk()) {
                            realName.set(response.data.realName);
                            idCard.set(response.data.idCard);
                            // The mapping is crosswise: obverseImageUrl goes to frontImage and
                            // frontImageUrl to obverseImage, while reverse stays reverse.
                            frontImage.setValue(response.data.obverseImageUrl);
                            reverseImage.setValue(response.data.reverseImageUrl);
                            obverseImage.setValue(response.data.frontImageUrl);
                        } else {
                            // On failure the server message is shown and the fields keep their
                            // current values.
                            showMessage(response.msg);
                        }
                    }
                });
    }

    void submitPersonalInfo() {
        // Checks run in order (authorization, then name, then ID number), and each one stops with
        // a message; the image URLs are not checked.
        if (!authorized.get()) {
            showMessage("请授权示例金融访问大数据征信查询系统");
            return;
        }
        String realName = this.realName.get();
        String idNumber = this.idCard.get();
        String front = this.frontImage.getValue();
        String reverse = this.reverseImage.getValue();
        String obverse = this.obverseImage.getValue();
        if (TextUtils.isEmpty(realName)) {
            showMessage("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            showMessage("请输入身份证号");
            return;
        }
        loadingCallback.setLoading(true);
        // images are passed in obverse, reverse, front order
        repository.submitPersonalInfo(realName, idNumber, obverse, reverse, front)
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> loadingCallback.setLoading(false))
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        onResponse((BaseResponse) o);
                    }

                    public void onResponse(BaseResponse<Void> response) {
                        if (response.isOk()) {
                            saveSuccess.setValue(true);
                        }
                        // The server message is shown on success and on failure alike.
                        showMessage(response.msg);
                    }
                });
    }

    public PersonalInfoViewModel(Application app) {
        super(app);
    }

    /**
     * Not set by the constructor; load and submit call it without a null check, so
     * setLoadingCallback must run first.
     */
    private LoadingHelper.LoadingCallback loadingCallback;

    void setLoadingCallback(LoadingHelper.LoadingCallback callback) {
        this.loadingCallback = callback;
    }
}
