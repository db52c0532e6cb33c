/*
 * Fetches the authorisation URL for ZhiMaActivity. requestAuth calls the repository's
 * getPublicInfo and shows the loading state for the length of the call. On success it emits the
 * returned string through urlData, and the activity loads it into its WebView. On failure only the
 * server message is shown.
 */
package com.torbevan.cashloan.app.ui.mine.verify.zhima;

import android.app.Application;

import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import unnamed.LifecycleProvider;
import unnamed.LiveEvent;
import unnamed.LoadingHelper;
import unnamed.LoanRepository;

public class ZhiMaViewModel extends BaseViewModel {

    /**
     * This must be set through setLoadingListener before requestAuth runs, because requestAuth
     * calls it unconditionally.
     */
    private LoadingHelper.LoadingCallback loadingListener;

    final LiveEvent<String> urlData = new LiveEvent<>();

    private final LoanRepository repository;

    public ZhiMaViewModel(Application application) {
        super(application);
        this.repository = LoanRepository.getInstance();
    }

    void requestAuth() {
        loadingListener.setLoading(true);
        repository.getPublicInfo()
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> {
                    // This runs on completion, error or disposal, so the dialog is taken down
                    // whichever way the request ends.
                    loadingListener.setLoading(false);
                })
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse<String> response) {
                        if (response.isOk()) {
                            urlData.setValue(response.data);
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
