/*
 * Sends the bonus withdrawal request and reports the outcome. A loading callback shows progress
 * during the call. An OK response emits true on withdrawResult. The server's message is shown in
 * every case.
 */
package com.torbevan.cashloan.app.ui.mine.invite.bonus;

import android.app.Application;

import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import unnamed.LifecycleProvider;
import unnamed.LiveEvent;
import unnamed.LoadingHelper;
import unnamed.LoanRepository;

public class BonusViewModel extends BaseViewModel {
    /**
     * Emits true only on success and nothing on failure, so an observer reacts to success alone.
     */
    LiveEvent<Boolean> withdrawResult;
    private LoanRepository repository;
    private LoadingHelper.LoadingCallback loadingCallback;

    public BonusViewModel(Application application) {
        super(application);
        repository = LoanRepository.getInstance();
        withdrawResult = new LiveEvent<>();
    }

    //领取奖金
    public void withdraw() {
        // loadingCallback must be set before withdraw is called.
        loadingCallback.setLoading(true);
        repository
                .withdrawInvite()
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> loadingCallback.setLoading(false))
                .subscribe(new ResponseSubscriber<BaseResponse<Void>>(getApplication()) {
                    @Override
                    public void onNext(BaseResponse<Void> response) {
                        if (response.isOk()) {
                            withdrawResult.setValue(true);
                        }
                        // Not in an else branch, so the server message is shown for both success
                        // and failure.
                        showMessage(response.msg);
                    }
                });
    }

    void setLoadingCallback(LoadingHelper.LoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }
}
