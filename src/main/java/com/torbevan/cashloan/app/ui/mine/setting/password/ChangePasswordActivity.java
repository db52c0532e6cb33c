/*
 * Password change screen: the layout binds to a ChangePasswordViewModel, which validates the input
 * and calls the repository, while this activity shows a loading dialog during the request and
 * closes itself when the view model's result event carries true. Its toolbar menu opens the
 * forgot-password flow, and a ForgetPasswordSuccessEvent received over EventBus also closes it.
 * Bus registration follows the lifecycle: it registers on ON_CREATE and unregisters on ON_DESTROY
 * through its lifecycle adapter.
 */
package com.torbevan.cashloan.app.ui.mine.setting.password;

import android.arch.lifecycle.Lifecycle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.torbevan.cashloan.app.ui.login.forget.ForgetPasswordActivity;
import com.tuanshang.cjsd.app.R;

import unnamed.ChangePasswordBinding;
import unnamed.DataBindingCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.ForgetPasswordSuccessEvent;
import unnamed.IntentBuilder;
import unnamed.LayoutProvider;
import android.arch.lifecycle.LifecycleObserver;
import unnamed.LoadingHelper;
import unnamed.LoadingView;
import android.arch.lifecycle.OnLifecycleEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TitleProvider;
import android.arch.lifecycle.ViewModelProviders;

/**
 * Class of change password activity.
 */
public class ChangePasswordActivity extends AppCompatActivity
        implements LifecycleObserver,
        DataBindingCallback<ChangePasswordBinding>, LayoutProvider, LoadingView,
        TitleProvider, LoadingHelper.LoadingCallback {

    private ChangePasswordViewModel viewModel;
    private LoadingHelper loader;

    @Override
    public Toolbar.OnMenuItemClickListener thisOnMenuItemClickListener() {
        // Any menu item opens the forgot-password screen; which item was tapped is not checked.
        return item -> {
            IntentBuilder.startActivity(this, ForgetPasswordActivity.class);
            return true;
        };
    }

    @Override
    public void onBoundDataBinding(ChangePasswordBinding binding) {
        // Order matters: the view model exists before the loading listener and result observer are
        // attached to it, and loader exists before the view model can call setLoading.
        getLifecycle().addObserver(this);
        binding.setActivity(this);
        binding.setViewModel(viewModel = ViewModelProviders.of(this).get(ChangePasswordViewModel.class));
        loader = new LoadingHelper(this);
        viewModel.setLoadingListener(this);
        viewModel.resultEvent.observe(this, changed -> {
            // A null or false value is ignored; only a successful change closes the screen.
            if (changed != null && changed) {
                finish();
            }
        });
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            loader.show();
        } else {
            loader.dismiss();
        }
    }

    @Subscribe
    public void onUpdatePassword(ForgetPasswordSuccessEvent e) {
        finish();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void registerBus() {
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_change_password;
    }

    @Override
    public int thisMenuRes() {
        return R.menu.menu_forget;
    }

    @Override
    public String thisTitle() {
        return "修改登录密码";
    }
}
