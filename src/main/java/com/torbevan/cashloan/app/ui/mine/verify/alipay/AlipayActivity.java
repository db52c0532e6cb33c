/*
 * Hosts the crawler SDK's LoginView for the Alipay step in web-view login mode and turns its
 * callbacks into AlipayViewModel calls. A successful SDK login calls bindAlipay; when loginSuccess
 * then delivers true, the screen posts BindInfoUpdatedEvent, opens ZhiMaActivity and closes
 * itself. A failed login shows the SDK's message through the view model, and the URL-loading
 * callbacks are left empty.
 */
package com.torbevan.cashloan.app.ui.mine.verify.alipay;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bqs.crawler.cloud.sdk.view.LoginView;
import com.bqs.crawler.cloud.sdk.view.OnLoginViewListener;
import com.torbevan.cashloan.app.ui.mine.verify.zhima.ZhiMaActivity;
import com.tuanshang.cjsd.app.R;

import unnamed.BindInfoUpdatedEvent;
import unnamed.IntentBuilder;
import unnamed.LayoutProvider2;
import org.greenrobot.eventbus.EventBus;
import unnamed.LayoutProvider;
import unnamed.LoadingHelper;
import unnamed.TitleProvider;
import unnamed.ToastHelper;
import unnamed.Toaster;
import android.arch.lifecycle.ViewModelProviders;

public class AlipayActivity extends AppCompatActivity implements LayoutProvider, TitleProvider, Toaster,
        LayoutProvider2, LoadingHelper.LoadingCallback, OnLoginViewListener {

    private AlipayViewModel viewModel;
    private LoadingHelper loading;

    private LoginView loginView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        viewModel = ViewModelProviders.of(this).get(AlipayViewModel.class);
        // success can be null, so the explicit null check keeps the unboxing from throwing.
        viewModel.loginSuccess.observe(this, success -> {
            if (success != null && success) {
                // Posted before leaving so other screens can refresh their binding state.
                EventBus.getDefault().post(new BindInfoUpdatedEvent());
                IntentBuilder.startActivity(this, ZhiMaActivity.class);
                // Finishing removes the login page from the back stack, so Back from the next step
                // does not return here.
                finish();
            }
        });

        loading = new LoadingHelper(this);

        loginView = findViewById(R.id.login_view);
        loginView.setLoginType(LoginView.LoginType.WEBVIEW_LOGIN, 4);
        loginView.setOnLoginViewListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK view after the activity's own teardown has run.
        loginView.destroy();
    }

    @Override
    public void onLoginSuccess(int loginType) {
        // The SDK login only completes the web flow; the server is told separately, and navigation
        // waits for loginSuccess.
        viewModel.bindAlipay();
    }

    @Override
    public void onLoginFailure(String errorCode, String errorMsg, int loginType) {
        viewModel.showMessage(errorMsg);
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            loading.show();
        } else {
            loading.dismiss();
        }
    }

    /**
     * Required by OnLoginViewListener; page-load start, finish and progress are ignored.
     */
    @Override
    public void onLoadUrlStart() {

    }

    @Override
    public void onLoadUrlFinish() {

    }

    @Override
    public void onLoadUrlProgress(int progress) {

    }

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_alipay;
    }

    @Override
    public String thisTitle() {
        return "登录-支付宝";
    }

    public void toast(Context context, CharSequence text) {
        ToastHelper.show(this, context, text);
    }
}
