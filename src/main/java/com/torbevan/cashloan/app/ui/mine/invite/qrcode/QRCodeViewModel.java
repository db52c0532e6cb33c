/*
 * Fetches the QR code and invite link from LoanRepository into two observable fields that the
 * bound layout and QRCodeActivity read. loadQRCode turns the loading callback on before the
 * request and off in doFinally, so it must follow setLoadingListener. On failure the server
 * message is shown, and the fields keep their earlier values.
 */
package com.torbevan.cashloan.app.ui.mine.invite.qrcode;

import android.app.Application;
import android.databinding.ObservableField;

import com.torbevan.cashloan.app.data.bean.QRCode;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import unnamed.LifecycleProvider;
import unnamed.LoadingHelper;
import unnamed.LoanRepository;

public class QRCodeViewModel extends BaseViewModel {

    /**
     * Public so the bound layout can observe it. inviteUrl is the link the activity shares.
     */
    public ObservableField<String> url = new ObservableField<>();
    public ObservableField<String> inviteUrl = new ObservableField<>();

    private LoanRepository repository = LoanRepository.getInstance();

    private LoadingHelper.LoadingCallback loadingListener;

    public QRCodeViewModel(Application application) {
        super(application);
    }

    void loadQRCode() {
        loadingListener.setLoading(true);
        repository.getQRCode()
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> loadingListener.setLoading(false))
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse<QRCode> response) {
                        if (response.isOk()) {
                            url.set(response.data.url);
                            inviteUrl.set(response.data.inviteUrl);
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
