/*
 * Tells the server that the jd login finished and signals success to VerifyJDActivity through
 * loginSuccess.
 */
package com.torbevan.cashloan.app.ui.mine.verify.jd;

import android.app.Application;

import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import unnamed.LifecycleProvider;
import unnamed.LiveEvent;
import unnamed.LoanRepository;

/**
 * <p>
 *     京东认证
 * </p>
 */
public class JDViewModel extends BaseViewModel {
    private LoanRepository repository;

    /**
     * Only ever set to true, on an OK reply.
     */
    LiveEvent<Boolean> loginSuccess = new LiveEvent<>();

    public JDViewModel(Application application) {
        super(application);
        repository = LoanRepository.getInstance();
    }

    /**
     * Sends updateData("jd") without any loading indicator; an OK reply sets loginSuccess, and the
     * server message is shown either way.
     */
    void bindJd() {
        repository
                .updateData("jd")
                .compose(LifecycleProvider.bindToLifecycle(this))
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        onResponse((BaseResponse) o);
                    }

                    public void onResponse(BaseResponse<Void> response) {
                        if (response.isOk()) {
                            loginSuccess.setValue(true);
                        }
                        showMessage(response.msg);
                    }
                });
    }

}
