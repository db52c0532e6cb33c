/*
 * Loads the account screen's data: loadUserInfo masks the stored phone into userPhone, then, when
 * logged in, starts a user-info request and a bind-info request in parallel. A shared counter
 * makes whichever request finishes last stop the refresh and hide the loading dialog through the
 * two callbacks, which must be set before the first load. Results land in the observable fields
 * read by the layout and in bindCount, which MineFragment reads.
 */
package com.torbevan.cashloan.app.ui.mine;

import android.app.Application;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.torbevan.cashloan.app.data.bean.BindInfo;
import com.torbevan.cashloan.app.data.bean.UserInfo;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.LoanRepository;
import unnamed.VoidCallback;
import unnamed.LoadingHelper;
import unnamed.LifecycleProvider;
import unnamed.AppUtils;

public class MineViewModel extends BaseViewModel {

  public final ObservableField<String> userPhone = new ObservableField<>();
  public final ObservableField<UserInfo> userInfo = new ObservableField<>();

  private LoanRepository repository = LoanRepository.getInstance();
  private LoadingHelper.LoadingCallback loadingCallback;
  private VoidCallback refreshCallback;
  /**
   * Reset to 2 by every load and decremented once per request in doFinally.
   */
  private AtomicInteger pendingRequests = new AtomicInteger(0);
  /**
   * Stays 0 until a bind-info response succeeds; a failed response leaves the previous value.
   */
  int bindCount;

  public MineViewModel(Application application) {
    super(application);
    userInfo.set(UserInfo.newDefaultInfo());
  }

  void loadUserInfo() {
    // two requests follow; the last one to finish ends the refresh
    pendingRequests.set(2);
    updatePhoneText();

    // Logged out: no request is made, so the refresh and the loading dialog end here directly.
    if (!repository.isLoggedIn()) {
      resetUserInfo();
      refreshCallback.execute();
      loadingCallback.setLoading(false);
      return;
    }

    repository
        .getUserInfo("inviteCode,quota,surplusQuota,cardNo")
        .compose(LifecycleProvider.bindToLifecycle(this))
        .doFinally(() -> {
          if (pendingRequests.decrementAndGet() == 0) {
            refreshCallback.execute();
            loadingCallback.setLoading(false);
          }
        })
        .subscribe(new ResponseSubscriber(getApplication()) {
          @Override
          public void onNext(Object o) {
            handleResponse((BaseResponse) o);
          }

          public void handleResponse(BaseResponse<UserInfo> response) {
            if (response.isOk()) {
              userInfo.set(response.data);
            } else if (response.code == 10001) {
              repository.setLoggedIn(false);
              userPhone.set("您尚未登录，点击登录");
              resetUserInfo();
            } else {
              showMessage(response.msg);
            }
          }
        });
    repository
        .getBindInfo()
        .compose(LifecycleProvider.bindToLifecycle(this))
        .doFinally(() -> {
          if (pendingRequests.decrementAndGet() == 0) {
            refreshCallback.execute();
            loadingCallback.setLoading(false);
          }
        })
        .subscribe(new ResponseSubscriber(getApplication()) {
          @Override
          public void onNext(Object o) {
            handleResponse((BaseResponse) o);
          }

          public void handleResponse(BaseResponse<BindInfo> response) {
            if (response.isOk() && response.data != null) {
              bindCount = response.data.bindCount;
            }
          }
        });
  }

  boolean isLoggedIn() {
    return repository.isLoggedIn();
  }

  void setLoadingCallback(LoadingHelper.LoadingCallback loadingCallback) {
    this.loadingCallback = loadingCallback;
  }

  void setRefreshCallback(VoidCallback refreshCallback) {
    this.refreshCallback = refreshCallback;
  }

  String getDisplayName() {
    // Falls back to a fixed default name when no phone is stored.
    return AppUtils.defaultIfEmpty(repository.getPhone(), "默认用户");
  }

  private void updatePhoneText() {
    final String phone = repository.getPhone();
    if (!TextUtils.isEmpty(phone) && repository.isLoggedIn()) {
      // Expects at least 11 characters; for 12345678901 this yields 123 **** 8901.
      userPhone.set(phone.substring(0, 3) + " **** " + phone.substring(7, 11));
    } else {
      userPhone.set("您尚未登录，点击登录");
    }
  }

  private void resetUserInfo() {
    userInfo.set(UserInfo.newDefaultInfo());
  }
}
