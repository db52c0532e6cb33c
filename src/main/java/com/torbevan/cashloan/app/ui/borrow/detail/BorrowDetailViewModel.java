/*
 * Holds the loan confirmation state and runs its two requests: loading the purpose list and
 * applying for the loan. Both requests show loading through the callback before they start and
 * hide it in doFinally. Results go back to the activity as LiveEvents or as messages. The activity
 * must set amount, day, detail and the loading callback before either request runs.
 */
package com.torbevan.cashloan.app.ui.borrow.detail;

import android.app.Application;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.torbevan.cashloan.app.data.bean.BorrowDetailInfo;
import com.torbevan.cashloan.app.data.bean.Purpose;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import java.util.List;

import unnamed.LifecycleProvider;
import unnamed.LiveEvent;
import unnamed.LoadingHelper;
import unnamed.LoanRepository;

public class BorrowDetailViewModel extends BaseViewModel {

    /**
     * Empty until a dialog pick; submit refuses to send while it is empty or null.
     */
    public final ObservableField<String> purpose = new ObservableField<>();
    public final ObservableField<BorrowDetailInfo> detail = new ObservableField<>();
    /**
     * Set by the activity from the intent extras; never changed here.
     */
    int amount;
    int day;

    /**
     * Set once per successful purpose load; the activity turns each value into a dialog.
     */
    LiveEvent<List<Purpose>> purposeEvent = new LiveEvent<>();
    LiveEvent<Boolean> successEvent = new LiveEvent<>();

    private LoanRepository repository = LoanRepository.getInstance();
    private LoadingHelper.LoadingCallback loadingCallback;

    public BorrowDetailViewModel(Application application) {
        super(application);
    }

    void loadPurposes() {
        // setLoadingCallback must have been called first, or this line throws
        // NullPointerException.
        loadingCallback.setLoading(true);
        repository.getPurposeList()
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> loadingCallback.setLoading(false))
                .subscribe(new ResponseSubscriber<BaseResponse<List<Purpose>>>(getApplication()) {
                    @Override
                    public void onNext(BaseResponse<List<Purpose>> response) {
                        // A failed response or a null list shows the server message instead of
                        // opening a dialog.
                        if (response.isOk() && response.data != null) {
                            purposeEvent.setValue(response.data);
                        } else {
                            showMessage(response.msg);
                        }
                    }
                });
    }

    public void submit() {
        if (TextUtils.isEmpty(purpose.get())) {
            showMessage("请选择借款用途");
            return;
        }

        loadingCallback.setLoading(true);
        // detail.get() is dereferenced here, so detail must already hold a value. Its formatted
        // arrival money is sent with the term and amount.
        repository.applyLoan(day, amount, detail.get().arrivalMoney)
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> loadingCallback.setLoading(false))
                .subscribe(new ResponseSubscriber<BaseResponse<Void>>(getApplication()) {
                    @Override
                    public void onNext(BaseResponse<Void> response) {
                        // The server message is shown for both outcomes; only an ok response sets
                        // successEvent, which closes the screen.
                        showMessage(response.msg);
                        if (response.isOk()) {
                            successEvent.setValue(true);
                        }
                    }
                });
    }

    void setLoadingCallback(LoadingHelper.LoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }
}
