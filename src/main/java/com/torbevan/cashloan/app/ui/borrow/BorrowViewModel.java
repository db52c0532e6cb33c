/*
 * Backs the borrow screen by fetching the borrow limits, the agreement text, the loan detail for
 * the chosen amount and day, and the binding state. It publishes results through observable fields
 * and one-shot events. Each request is bound to the model's lifecycle, so it ends when the model
 * is cleared. A successful limits load sets the starting amount and day, then chains into the
 * detail load, whose finally step ends the refresh and hides the loading indicator.
 */
package com.torbevan.cashloan.app.ui.borrow;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.torbevan.cashloan.app.data.bean.BindInfo;
import com.torbevan.cashloan.app.data.bean.BorrowDetailInfo;
import com.torbevan.cashloan.app.data.bean.BorrowInfo;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import unnamed.LifecycleProvider;
import unnamed.LiveEvent;
import unnamed.LoadingHelper;
import unnamed.LoanRepository;
import unnamed.VoidCallback;

/**
 * Holds the chosen amount and day plus the server info and detail for BorrowFragment. Its loading
 * callback and refresh end listener must be set before any load.
 */
public class BorrowViewModel extends BaseViewModel {

    public final ObservableField<BorrowInfo> borrowInfo = new ObservableField<>(BorrowInfo.newDefaultInfo());
    public final ObservableField<BorrowDetailInfo> borrowDetail = new ObservableField<>(BorrowDetailInfo.newDefaultInfo());
    /**
     * Zero means no amount has been chosen yet; loadBorrowInfo replaces it with the minimum.
     */
    public ObservableInt amount = new ObservableInt(0);
    public ObservableInt day = new ObservableInt(0);
    public ObservableField<String> agreement = new ObservableField<>("");
    /**
     * Fires once per successful agreement load; the fragment opens the agreement dialog on it.
     */
    LiveEvent<Boolean> agreementEvent = new LiveEvent<>();

    /**
     * Carries the outcome of checkBind to the fragment; when it is true, redirectUrl holds the
     * page to open.
     */
    LiveEvent<Boolean> bindEvent = new LiveEvent<>();
    String redirectUrl;

    private LoanRepository repository = LoanRepository.getInstance();

    private LoadingHelper.LoadingCallback loadingCallback;
    private VoidCallback refreshEndListener;

    public BorrowViewModel(Application application) {
        super(application);
    }

    void loadBorrowInfo() {
        repository.getBorrowInfo()
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doOnError(throwable -> {
                    // A stream error is not followed by a detail load, so the refresh and the
                    // loading indicator are ended here.
                    refreshEndListener.execute();
                    loadingCallback.setLoading(false);
                })
                .subscribe(new ResponseSubscriber(getApplication()) {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse<BorrowInfo> response) {
                        if (response.isOk()) {
                            // A successful reply with no payload falls back to the default info,
                            // so borrowInfo is not set to null here.
                            if (response.data == null) {
                                response.data = BorrowInfo.newDefaultInfo();
                            }
                            borrowInfo.set(response.data);
                            // Only a value of 0 takes the minimum, so later refreshes keep the
                            // user's choice. With minAmountValue 500, a first load sets amount to
                            // 500.
                            if (amount.get() == 0) {
                                amount.set(borrowInfo.get().minAmountValue);
                            }
                            if (day.get() == 0) {
                                day.set(borrowInfo.get().minDayValue);
                            }
                            // The detail load ends the refresh and the loading state, so this
                            // branch does not end them itself.
                            loadBorrowDetail();
                        } else {
                            response.data = BorrowInfo.newDefaultInfo();
                            showMessage(response.msg);
                            refreshEndListener.execute();
                            loadingCallback.setLoading(false);
                        }
                    }

                });
    }

    void loadAgreement() {
        repository.getPolicyText()
                .compose(LifecycleProvider.bindToLifecycle(this))
                .subscribe(new ResponseSubscriber(getApplication()) {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse<String> response) {
                        // Failed replies are dropped without a message, so the dialog opens only
                        // once text has arrived.
                        if (response.isOk()) {
                            agreement.set(response.data);
                            agreementEvent.setValue(true);
                        }
                    }

                });
    }

    void loadBorrowDetail() {
        // Sends the current day and amount, so callers must set both first, as the seek bar
        // listeners do.
        repository.getBorrowDetail(day.get(), amount.get(), null)
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal, so the refresh and the
                    // indicator end in each case, including for chains started by loadBorrowInfo.
                    refreshEndListener.execute();
                    loadingCallback.setLoading(false);
                })
                .subscribe(new ResponseSubscriber(getApplication()) {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse<BorrowDetailInfo> response) {
                        if (response.isOk()) {
                            borrowDetail.set(response.data);
                        } else {
                            showMessage(response.msg);
                        }
                    }

                });
    }

    void checkBind() {
        // The indicator shows before the request, and doFinally hides it whatever the outcome.
        loadingCallback.setLoading(true);
        repository.getBindInfo()
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> loadingCallback.setLoading(false))
                .subscribe(new ResponseSubscriber(getApplication()) {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse<BindInfo> response) {
                        if (!"xmDev".equals("cjProd")
                                && !"xmProd".equals("cjProd")) {
                            bindEvent.setValue(false);
                        } else {
                            if (response.code == 3) {
                                redirectUrl = response.url;
                            }
                            bindEvent.setValue(response.code == 3);
                        }
                    }

                });
    }

    boolean isLoggedIn() {
        return repository.isLoggedIn();
    }

    /**
     * Both setters must run before any load, because the callbacks are called without null checks.
     */
    void setLoadingCallback(LoadingHelper.LoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

    void setRefreshEndListener(VoidCallback refreshEndListener) {
        this.refreshEndListener = refreshEndListener;
    }

}
