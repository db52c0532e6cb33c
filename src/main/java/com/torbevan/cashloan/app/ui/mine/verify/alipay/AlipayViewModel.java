/*
 * Tells the server that the Alipay login finished and reports the outcome to AlipayActivity
 * through loginSuccess, which drives its navigation.
 */
package com.torbevan.cashloan.app.ui.mine.verify.alipay;

import android.app.Application;

import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import unnamed.LifecycleProvider;
import unnamed.LiveEvent;
import unnamed.LoanRepository;

public class AlipayViewModel extends BaseViewModel {

    /**
     * Only ever set to true; a failed response leaves it untouched, so the observer sees no value
     * for failure.
     */
    LiveEvent<Boolean> loginSuccess = new LiveEvent<>();
    private LoanRepository repository = LoanRepository.getInstance();

    public AlipayViewModel(Application application) {
        super(application);
    }

    /**
     * This reports the finished Alipay login through updateData("alipay"). loginSuccess fires
     * only for an ok response.
     */
    void bindAlipay() {
        repository.updateData("alipay")
                .compose(LifecycleProvider.bindToLifecycle(this))
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<Void>) o);
                    }

                    public void handleResponse(BaseResponse<Void> response) {
                        if (response.isOk()) {
                            loginSuccess.setValue(true);
                        }
                        // Runs on both branches, after loginSuccess is set, so the message is
                        // shown even while the activity is finishing.
                        showMessage(response.msg);
                    }
                });
    }
}
