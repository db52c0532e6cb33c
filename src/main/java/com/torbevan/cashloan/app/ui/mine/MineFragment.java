/*
 * Backs the account screen: it hands the view-model and a loading dialog to the layout binding,
 * routes taps to other screens, and reloads user data on pull-to-refresh, on onRefresh, and on
 * logout or bind-info events from EventBus. Several navigation methods first check login and send
 * a logged-out user to the login screen instead. The view-model reports back through two
 * callbacks: setLoading shows or hides the dialog, and execute stops the refresh animation once
 * both of its requests finish.
 */
package com.torbevan.cashloan.app.ui.mine;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.text.TextUtils;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.torbevan.cashloan.app.ui.login.LoginActivity;
import com.torbevan.cashloan.app.ui.mine.bank.BankCardActivity;
import com.torbevan.cashloan.app.ui.mine.help.HelpCenterActivity;
import com.torbevan.cashloan.app.ui.mine.invite.InviteActivity;
import com.torbevan.cashloan.app.ui.mine.message.MessageActivity;
import com.torbevan.cashloan.app.ui.mine.record.BorrowRecordActivity;
import com.torbevan.cashloan.app.ui.mine.setting.SettingActivity;
import com.torbevan.cashloan.app.ui.mine.verify.PerfectInfoActivity;
import com.torbevan.cashloan.app.ui.mine.verify.bank.AddBankCardActivity;
import com.tuanshang.cjsd.app.R;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.MineFragmentBinding;
import unnamed.LogoutEvent;
import unnamed.BindInfoUpdatedEvent;
import unnamed.VoidCallback;
import unnamed.BaseFragment;
import unnamed.LoadingHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment<MineFragmentBinding> implements LifecycleObserver, VoidCallback,
    LoadingHelper.LoadingCallback {

  private MineViewModel viewModel;
  private LoadingHelper loadingDialog;

  /**
   * Called by the view-model through LoadingCallback. loadingDialog only exists after
   * onBoundDataBinding, so no call may come earlier.
   */
  @Override
  public void setLoading(boolean loading) {
    if (loading) {
      loadingDialog.show();
    } else {
      loadingDialog.dismiss();
    }
  }

  /**
   * The view-model invokes this as its refresh callback once its pending requests are done, so the
   * pull-to-refresh indicator stops even when the refresh started elsewhere.
   */
  @Override
  public void execute() {
    binding.refreshLayout.finishRefresh();
  }

  @Subscribe
  public void onLogOut(LogoutEvent event) {
    setLoading(true);
    viewModel.loadUserInfo();
  }

  @Subscribe
  public void onUpdateUserInfo(BindInfoUpdatedEvent event) {
    setLoading(true);
    viewModel.loadUserInfo();
  }

  public void openMeiqia() {
    startActivity(new MQIntentBuilder(getActivity()).setDisplayName(viewModel.getDisplayName()).build());
  }

  public void openMessage() {
    if (redirectIfNotLoggedIn()) return;
    startActivity(MessageActivity.class);
  }

  public void openBorrowRecord() {
    if (redirectIfNotLoggedIn()) return;
    startActivity(BorrowRecordActivity.class);
  }

  public void openPerfectInfo() {
    if (redirectIfNotLoggedIn()) return;
    startActivity(PerfectInfoActivity.class);
  }

  public void openBankCard() {
    if (redirectIfNotLoggedIn()) return;
    if (viewModel.userInfo.get() == null) return;
    // bindCount stays 0 until bind info loads, so early taps land on the info screen. Example:
    // bindCount 3 with an empty bankCard opens AddBankCardActivity with onlyAddBankCard false, and
    // bindCount 4 passes true. A non-empty bankCard opens BankCardActivity.
    if (viewModel.bindCount < 2) {
      startActivity(PerfectInfoActivity.class);
    } else {
      if (TextUtils.isEmpty(viewModel.userInfo.get().bankCard)) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("onlyAddBankCard", viewModel.bindCount == 4);
        startActivity(AddBankCardActivity.class, bundle);
      } else {
        startActivity(BankCardActivity.class);
      }
    }
  }

  public void openInvite() {
    if (redirectIfNotLoggedIn()) return;
    startActivity(InviteActivity.class);
  }

  public void openHelpCenter() {
    startActivity(HelpCenterActivity.class);
  }

  public void openSettings() {
    startActivity(SettingActivity.class);
  }

  /**
   * Returns true after launching the login screen, so callers return at once; false means the user
   * is logged in and the caller goes on.
   */
  public boolean redirectIfNotLoggedIn() {
    if (viewModel.isLoggedIn()) {
      return false;
    } else {
      startActivity(LoginActivity.class);
    }
    return true;
  }

  @Override
  protected void onBoundDataBinding(MineFragmentBinding binding) {
    binding.setFragment(this);
    binding.setViewModel(viewModel = ViewModelProviders.of(this).get(MineViewModel.class));
    loadingDialog = new LoadingHelper(this);
    viewModel.setLoadingCallback(this);
    viewModel.setRefreshCallback(this);

    // Adding the observer is what makes registerBus and unregisterBus run; an observer added after
    // ON_CREATE still receives it, because the lifecycle library brings new observers up to the
    // current state.
    getLifecycle().addObserver(this);
  }

  @Override
  protected void initListeners() {
    // Pull-to-refresh reloads without opening the loading dialog; the refresh indicator is stopped
    // later through execute.
    this.binding.refreshLayout.setOnRefreshListener(refreshLayout -> viewModel.loadUserInfo());
    this.binding.getRoot().findViewById(R.id.invite).setOnClickListener(v -> openInvite());
  }

  @Override
  public void onRefresh() {
    setLoading(true);
    viewModel.loadUserInfo();
  }

  @Override
  public int thisLayoutRes() {
    return R.layout.fragment_mine;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  protected void registerBus() {
    // Paired with unregisterBus; the two @Subscribe handlers only receive events between ON_CREATE and
    // ON_DESTROY.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  protected void unregisterBus() {
    if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
  }
}
