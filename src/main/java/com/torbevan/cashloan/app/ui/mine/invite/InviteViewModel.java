/*
 * Loads the invite info from the loan repository and exposes it as observable fields for data
 * binding. While the request runs, it drives a loading indicator through a callback that the
 * activity must set beforehand. A successful response stores the info and builds a profit range
 * text. A failed one shows the server's message.
 */
package com.torbevan.cashloan.app.ui.mine.invite;

import android.app.Application;
import android.databinding.ObservableField;

import com.torbevan.cashloan.app.data.bean.InviteInfo;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import unnamed.LifecycleProvider;
import unnamed.LoadingHelper;
import unnamed.LoanRepository;

public class InviteViewModel extends BaseViewModel {
    /**
     * Stays null until the first successful load. InviteActivity forwards this value to the bonus
     * page.
     */
    public final ObservableField<InviteInfo> inviteInfo;
    /**
     * Starts as "--" so the layout has a placeholder before data arrives.
     */
    public final ObservableField<String> profitText;
    private LoanRepository repository;
    /**
     * Must be set through setLoadingCallback before loadInviteInfo runs, since that method calls
     * it right away.
     */
    private LoadingHelper.LoadingCallback loadingCallback;

    public InviteViewModel(Application application) {
        super(application);
        repository = LoanRepository.getInstance();
        inviteInfo = new ObservableField<>();
        profitText = new ObservableField<>("--");
    }

    //加载邀请信息
    void loadInviteInfo() {
        loadingCallback.setLoading(true);
        // doFinally clears the loading indicator whether the request completes, fails or is
        // disposed by the lifecycle binding.
        repository
                .getInviteInfo()
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> loadingCallback.setLoading(false))
                .subscribe(new ResponseSubscriber<BaseResponse<InviteInfo>>(getApplication()) {
                    @Override
                    public void onNext(BaseResponse<InviteInfo> response) {
                        if (response.isOk()) {
                            InviteInfo inviteInfo = response.data;
                            InviteViewModel.this.inviteInfo.set(inviteInfo);
                            // Builds the range from the lower second profit scale and the main
                            // one, for example 5 and 10 give "5% - 10%".
                            profitText.set(inviteInfo.secondProfitScale + "% - " + inviteInfo.profitScale + "%");
                        }
                        else {
                            showMessage(response.msg);
                        }
                    }
                });
    }

    void setLoadingCallback(LoadingHelper.LoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }
}
