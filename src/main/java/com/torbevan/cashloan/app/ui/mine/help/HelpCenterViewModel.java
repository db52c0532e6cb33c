/*
 * Fetches the help page address from the loan repository and publishes it as a one-shot event for
 * the activity. On success the URL goes into urlData. On failure the server's message is shown.
 */
package com.torbevan.cashloan.app.ui.mine.help;

import android.app.Application;

import com.torbevan.cashloan.app.data.bean.Url;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import unnamed.LifecycleProvider;
import unnamed.LiveEvent;
import unnamed.LoanRepository;

public class HelpCenterViewModel extends BaseViewModel {
    /**
     * Read by HelpCenterActivity, which loads each emitted value into its WebView.
     */
    LiveEvent<String> urlData;
    private LoanRepository repository;

    public HelpCenterViewModel(Application application) {
        super(application);
        repository = LoanRepository.getInstance();
        urlData = new LiveEvent<>();
    }

    //获取帮助地址
    void loadHelpUrl() {
        // The request is bound to this view model's lifecycle, so its result is dropped once the
        // view model is gone.
        repository
                .getHelpUrl()
                .compose(LifecycleProvider.bindToLifecycle(this))
                .subscribe(new ResponseSubscriber<BaseResponse<Url>>(getApplication()) {
                    @Override
                    public void onNext(BaseResponse<Url> baseResponse) {
                        // Only an OK response carries a usable data object. Otherwise msg holds
                        // the text to show.
                        if (baseResponse.isOk()) {
                            urlData.setValue(baseResponse.data.url);
                        }
                        else {
                            showMessage(baseResponse.msg);
                        }
                    }
                });
    }
}
