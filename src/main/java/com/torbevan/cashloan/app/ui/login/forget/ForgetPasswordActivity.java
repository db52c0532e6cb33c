/*
 * Shows the password-recovery screen and hands its form and requests to a ForgetPasswordViewModel.
 * Once the layout is bound, it attaches itself and the view model to the binding, lets the view
 * model drive a loading overlay through setLoading, and watches the view model's success event.
 * When a reset succeeds, it posts ForgetPasswordSuccessEvent on the default EventBus and closes.
 */
package com.torbevan.cashloan.app.ui.login.forget;

import android.support.v7.app.AppCompatActivity;

import com.tuanshang.cjsd.app.R;

import unnamed.ActivityBinding;
import unnamed.DataBindingCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.ForgetPasswordSuccessEvent;
import unnamed.LayoutProvider;
import unnamed.LoadingHelper;
import unnamed.LayoutProvider2;
import unnamed.TitleProvider;
import android.arch.lifecycle.ViewModelProviders;

public class ForgetPasswordActivity extends AppCompatActivity implements
        DataBindingCallback<ActivityBinding>,
        LayoutProvider, TitleProvider, LayoutProvider2,
        LoadingHelper.LoadingCallback {

    private LoadingHelper loadingHelper;

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_forget_password;
    }

    @Override
    public String thisTitle() {
        return "找回密码";
    }

    @Override
    public void onBoundDataBinding(ActivityBinding binding) {
        binding.setActivity(this);

        ForgetPasswordViewModel viewModel = ViewModelProviders.of(this).get(ForgetPasswordViewModel.class);
        binding.setViewModel(viewModel);

        loadingHelper = new LoadingHelper(this);
        // sendCode and resetPassword use this callback without a null check, so it must be
        // registered before either of them runs.
        viewModel.setLoadingListener(this);
        viewModel.successEvent.observe(this, success -> {
            // The null check keeps a null Boolean from being unboxed, and only true triggers the
            // broadcast and closing.
            if (success != null && success) {
                EventBus.getDefault().post(new ForgetPasswordSuccessEvent());

                finish();
            }
        });
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            // loadingHelper is created in onBoundDataBinding, so setLoading relies on the binding
            // callback having run first.
            loadingHelper.show();
        } else {
            loadingHelper.dismiss();
        }
    }

}
