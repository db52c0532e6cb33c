/*
 * Fetches the bound card and unbinds it. Each request turns the loading dialog on first and off in
 * doFinally, so the dialog closes on success, error or disposal. Results go to bankInfo for the
 * layout and to the colorData and unbindSuccess events that the activity observes.
 * setLoadingCallback must run before either request.
 */
package com.torbevan.cashloan.app.ui.mine.bank;

import android.app.Application;
import android.databinding.ObservableField;

import com.torbevan.cashloan.app.data.bean.BankInfo;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import unnamed.LiveEvent;
import unnamed.LoanRepository;
import unnamed.LoadingHelper;
import unnamed.LifecycleProvider;

public class BankCardViewModel extends BaseViewModel {

  private LoanRepository repository = LoanRepository.getInstance();
  private LoadingHelper.LoadingCallback loadingCallback;
  public final ObservableField<BankInfo> bankInfo = new ObservableField<>();
  /**
   * Carries the card's color string; the activity parses it and falls back to its own color when
   * parsing fails.
   */
  LiveEvent<String> colorData = new LiveEvent<>();
  LiveEvent<Boolean> unbindSuccess = new LiveEvent<>();

  public BankCardViewModel(Application application) {
    super(application);
  }

  public void unbindCard() {
    loadingCallback.setLoading(true);
    repository
        .unbindBank()
        .compose(LifecycleProvider.bindToLifecycle(this))
        .doFinally(() -> loadingCallback.setLoading(false))
        .subscribe(new ResponseSubscriber(getApplication()) {
          @Override
          public void onNext(Object o) {
            handleResponse((BaseResponse) o);
          }

          public void handleResponse(BaseResponse<Void> response) {
            if (response.isOk()) {
              unbindSuccess.setValue(true);
            }
            // The server's message is shown whether or not the unbind succeeded.
            showMessage(response.msg);
          }
        });
  }

  void loadBankInfo() {
    loadingCallback.setLoading(true);
    repository
        .getBankInfo()
        .compose(LifecycleProvider.bindToLifecycle(this))
        .doFinally(() -> loadingCallback.setLoading(false))
        .subscribe(new ResponseSubscriber(getApplication()) {
          @Override
          public void onNext(Object o) {
            handleResponse((BaseResponse) o);
          }

          public void handleResponse(BaseResponse<BankInfo> response) {
            // On success, both the displayed card and its background color update from the same
            // data.
            if (response.isOk()) {
              bankInfo.set(response.data);
              colorData.setValue(response.data.color);
            } else {
              showMessage(response.msg);
            }
          }
        });
  }

  void setLoadingCallback(LoadingHelper.LoadingCallback loadingCallback) {
    this.loadingCallback = loadingCallback;
  }
}
