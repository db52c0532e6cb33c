/*
 * Hosts the login and registration screen. The layout gets this activity and a LoginViewModel. The
 * tabs switch the view model between code and password login. The view model reports its requests
 * back through setLoading, so a loading dialog covers them, and the screen closes once
 * successEvent carries true.
 */
package com.torbevan.cashloan.app.ui.login;

import android.arch.lifecycle.ViewModelProviders;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;

import com.torbevan.cashloan.app.ui.login.forget.ForgetPasswordActivity;
import com.torbevan.cashloan.app.ui.login.protocol.RegisterProtocolActivity;
import com.tuanshang.cjsd.app.R;

import unnamed.DataBindingCallback;
import unnamed.EmptyTabSelectedListener;
import unnamed.IntentBuilder;
import unnamed.LayoutProvider;
import unnamed.LoadingHelper;
import unnamed.LoginBinding;
import unnamed.TitleProvider;

public class LoginActivity extends AppCompatActivity implements
        DataBindingCallback<LoginBinding>, LayoutProvider, TitleProvider,
        LoadingHelper.LoadingCallback {

    private LoadingHelper loadingHelper;

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    public void onBoundDataBinding(LoginBinding binding) {
        binding.setActivity(this);

        // ViewModelProviders keeps one LoginViewModel per activity scope, so after a configuration
        // change the same instance, with its typed fields and running countdown, is bound again.
        LoginViewModel viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        binding.setViewModel(viewModel);

        // 第一个标签为验证码登录，第二个为密码登录
        binding.tabs.addOnTabSelectedListener(new EmptyTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewModel.codeLogin.set(tab.getPosition() == 0);
            }
        });

        // The helper has to exist before the view model gets this callback, because any request
        // the view model starts calls setLoading, which uses the helper.
        loadingHelper = new LoadingHelper(this);
        viewModel.setLoadingListener(this);
        viewModel.successEvent.observe(this, success -> {
            if (success != null && success) {
                finish();
            }
        });
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            loadingHelper.show();
        } else {
            loadingHelper.dismiss();
        }
    }

    public void toChangePassword() {
        IntentBuilder.startActivity(this, ForgetPasswordActivity.class);
    }

    public void viewRegisterProtocol() {
        IntentBuilder.startActivity(this, RegisterProtocolActivity.class);
    }
}
