/*
 * Drives carrier verification through the SDK's listener interfaces: the activity registers itself
 * on PhoneOperatorViewModel as the login, SMS and auth listener, and the SDK actions the view
 * model starts report back here. The toolbar menu submits a login, after which the SDK may ask for
 * a login code, ask for a separate auth code, or report success. Success at either stage uploads
 * the result, and the view model's finish event posts BindInfoUpdatedEvent and closes the screen.
 * Every SDK callback first hides the loading indicator the view model raised before its call.
 */
package com.torbevan.cashloan.app.ui.mine.verify.phone;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.bqs.crawler.cloud.sdk.mno.OnMnoAuthListener;
import com.bqs.crawler.cloud.sdk.mno.OnMnoLoginListener;
import com.bqs.crawler.cloud.sdk.mno.OnMnoSendSmsListener;
import com.torbevan.cashloan.app.ui.mine.verify.phone.forget.ForgetMNOPasswordActivity;
import com.tuanshang.cjsd.app.R;

import unnamed.BindInfoUpdatedEvent;
import unnamed.DataBindingCallback;
import unnamed.IntentBuilder;
import unnamed.LayoutProvider;
import unnamed.LoadingHelper;
import unnamed.LoadingView;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.PhoneOperatorBinding;
import unnamed.Toaster;
import unnamed.TitleProvider;
import unnamed.ToastHelper;
import org.greenrobot.eventbus.EventBus;

public class PhoneOperatorActivity extends AppCompatActivity implements
        DataBindingCallback<PhoneOperatorBinding>,
        LayoutProvider, LoadingView, TitleProvider, Toaster, LoadingHelper.LoadingCallback, OnMnoAuthListener, OnMnoLoginListener, OnMnoSendSmsListener {

    private PhoneOperatorViewModel viewModel;
    private LoadingHelper loadingHelper;

    @Override
    public Toolbar.OnMenuItemClickListener thisOnMenuItemClickListener() {
        return item -> {
            viewModel.submit();
            return true;
        };
    }

    @Override
    public void onBoundDataBinding(PhoneOperatorBinding binding) {
        binding.setActivity(this);
        viewModel = ViewModelProviders.of(this).get(PhoneOperatorViewModel.class);
        // The listeners and loading callback go in before the view model reaches the binding, so
        // any bound action already finds them set.
        viewModel.setLoginListener(this);
        viewModel.setSmsListener(this);
        viewModel.setAuthListener(this);
        viewModel.setLoadingCallback(this);
        binding.setViewModel(viewModel);
        loadingHelper = new LoadingHelper(this);
        viewModel.finishEvent.observe(this, finished -> {
            if (finished != null && finished) {
                EventBus.getDefault().post(new BindInfoUpdatedEvent());
                finish();
            }
        });
    }

    public void toForgetPassword() {
        IntentBuilder.startActivity(this, ForgetMNOPasswordActivity.class);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            loadingHelper.show();
        } else {
            loadingHelper.dismiss();
        }
    }

    @Override
    public void onInputAuthSmsCode() {
        // Switches to the auth stage: later submits and code requests use the auth action, the
        // code typed for login is cleared, and cancelCountdown restores the label before a fresh
        // 60 s run starts.
        setLoading(false);
        viewModel.authMode.set(true);
        viewModel.smsRequired.set(true);
        viewModel.smsCode.set("");
        viewModel.cancelCountdown();
        toast(this, "请输入短信验证码");
        viewModel.startCountdown();
    }

    /**
     * The login stage needs a code. The field becomes required and the countdown starts over.
     */
    @Override
    public void onInputLoginSmsCode() {
        setLoading(false);
        viewModel.smsRequired.set(true);
        toast(this, "请输入短信验证码");
        viewModel.startCountdown();
    }

    @Override
    public void onLoginSuccess() {
        setLoading(false);
        // Login succeeded with no auth stage; the result is uploaded, and the screen closes only
        // if that upload succeeds.
        viewModel.uploadMnoResult();
    }

    @Override
    public void onLoginFailure(String code, String msg) {
        setLoading(false);
        // The SDK's message is shown as is and the form keeps its input, so the user can retry.
        toast(this, msg);
    }

    @Override
    public void onSendSmsSuccess() {
        setLoading(false);
        toast(this, "验证码已发送");
        // The countdown starts only after the SDK confirms the send, so a failed send leaves the
        // button usable.
        viewModel.startCountdown();
    }

    @Override
    public void onSendSmsFailure(String code, String msg) {
        setLoading(false);
        toast(this, msg);
    }

    @Override
    public void onAuthSuccess() {
        setLoading(false);
        // Auth code accepted; same upload path as a direct login success.
        viewModel.uploadMnoResult();
    }

    @Override
    public void onAuthFailure(String code, String msg) {
        setLoading(false);
        toast(this, msg);
    }

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_phone_operator;
    }

    @Override
    public int thisMenuRes() {
        return R.menu.menu_next;
    }

    @Override
    public String thisTitle() {
        return "手机运营商认证";
    }

    public void toast(Context context, CharSequence sequence) {
        // Passes this activity as the Toaster along with the given context to ToastHelper.
        ToastHelper.show(this, context, sequence);
    }
}
