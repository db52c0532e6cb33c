/*
 * Backs the social info form. Three observable fields hold the account names; loadInfo fills them
 * from the server and submitInfo validates and sends them. Both requests switch the loading
 * callback on and off around the call and parse replies through ResponseSubscriber. resultEvent
 * reports a successful submit to the activity.
 */
package com.torbevan.cashloan.app.ui.mine.verify.social;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;

import com.torbevan.cashloan.app.data.bean.SocialInfo;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import unnamed.LifecycleProvider;
import unnamed.LiveEvent;
import unnamed.LoadingHelper;
import unnamed.LoanRepository;

public class SocialInfoViewModel extends BaseViewModel {

    /**
     * The activity sets this through setLoadingListener. Both request methods call it without a
     * null check, so it must be set before either one runs.
     */
    private LoadingHelper.LoadingCallback loadingListener;

    public final ObservableField<String> wechat = new ObservableField<>();
    public final ObservableField<String> qq = new ObservableField<>();
    public final ObservableField<String> alipay = new ObservableField<>();
    public final ObservableBoolean enabled = new ObservableBoolean(false);
    /**
     * Mirrors the "state" extra passed to the activity; -1 means none was passed.
     */
    public final ObservableInt state = new ObservableInt(-1);

    LiveEvent<Boolean> resultEvent = new LiveEvent<>();

    private LoanRepository repository;

    public SocialInfoViewModel(Application application) {
        super(application);
        this.repository = LoanRepository.getInstance();
    }

    public void submitInfo() {
        String sWechat = wechat.get();
        String sQq = qq.get();
        String sAlipay = alipay.get();
        // Fields are checked in the order WeChat, QQ, Alipay, and only the first empty one is
        // reported. null and "" both count as empty, while a blank " " passes.
        if (TextUtils.isEmpty(sWechat)) {
            showMessage("请填写微信号");
            return;
        }
        if (TextUtils.isEmpty(sQq)) {
            showMessage("请填写QQ号");
            return;
        }
        if (TextUtils.isEmpty(sAlipay)) {
            showMessage("请填写支付宝账号");
            return;
        }

        loadingListener.setLoading(true);
        repository.submitSocialInfo(sWechat, sQq, sAlipay)
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> {
                    loadingListener.setLoading(false);
                })
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        // ResponseSubscriber hands over an Object, so it is cast to BaseResponse
                        // and passed to the typed handler.
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse<Void> response) {
                        if (response.isOk()) {
                            resultEvent.setValue(true);
                        }
                        // The server message is shown on success as well as on failure.
                        showMessage(response.msg);
                    }
                });
    }

    void loadInfo(){
        loadingListener.setLoading(true);
        repository.getSocialInfo()
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> {
                    loadingListener.setLoading(false);
                })
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse<SocialInfo> response) {
                        if (response.isOk()) {
                            // Server values overwrite whatever the user had typed. On failure the
                            // fields stay as they were.
                            wechat.set(response.data.wechat);
                            qq.set(response.data.qq);
                            alipay.set(response.data.alipay);
                        } else {
                            showMessage(response.msg);
                        }
                    }
                });
    }

    void setLoadingListener(LoadingHelper.LoadingCallback loadingListener) {
        this.loadingListener = loadingListener;
    }
}
