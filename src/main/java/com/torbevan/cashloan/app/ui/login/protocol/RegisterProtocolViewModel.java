/*
 * Fetches the user-agreement URL from LoanRepository for RegisterProtocolActivity. loadUrl
 * subscribes with this view model's lifecycle binding. An ok response puts data.url on
 * urlLiveData, which the activity loads into its WebView, and any other response shows
 * response.msg as a message instead.
 */
package com.torbevan.cashloan.app.ui.login.protocol;

import android.app.Application;

import com.torbevan.cashloan.app.data.bean.Url;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import unnamed.LifecycleProvider;
import unnamed.LiveEvent;
import unnamed.LoanRepository;

public class RegisterProtocolViewModel extends BaseViewModel {

    /**
     * Receives a value only from ok responses, so a failed lookup leaves it untouched.
     */
    LiveEvent<String> urlLiveData = new LiveEvent<>();

    private LoanRepository api;

    public RegisterProtocolViewModel(Application application) {
        super(application);

        api = LoanRepository.getInstance();
    }

    void loadUrl() {
        // Unlike the password screen, no loading callback is toggled around this request.
        api.getAgreementUrl().compose(LifecycleProvider.bindToLifecycle(this))
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        handleUrlResponse((BaseResponse<Url>) o);
                    }
                    public void handleUrlResponse(BaseResponse<Url> response) {
                        if (response.isOk()) {
                            urlLiveData.setValue(response.data.url);
                        } else {
                            showMessage(response.msg);
                        }
                    }
                });
    }
}
