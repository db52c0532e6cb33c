/*
 * Hosts a crawler SDK LoginView in WebView mode and, once its login succeeds, asks JDViewModel to
 * record it on the server. The loginSuccess observer then posts BindInfoUpdatedEvent and closes
 * the screen. A login failure only shows the SDK's error text.
 */
package com.torbevan.cashloan.app.ui.mine.verify.jd;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bqs.crawler.cloud.sdk.view.LoginView;
import com.bqs.crawler.cloud.sdk.view.OnLoginViewListener;
import com.tuanshang.cjsd.app.R;

import unnamed.BindInfoUpdatedEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.LayoutProvider;
import unnamed.LayoutProvider2;
import unnamed.LoadingHelper;
import unnamed.TitleProvider;
import unnamed.Toaster;
import unnamed.ToastHelper;
import android.arch.lifecycle.ViewModelProviders;

/**
 * 京东认证
 */

public class VerifyJDActivity extends AppCompatActivity implements
        LayoutProvider, TitleProvider, Toaster,
        LayoutProvider2, LoadingHelper.LoadingCallback, OnLoginViewListener {

    private JDViewModel viewModel;

    private LoadingHelper progressDialog;
    private LoginView loginView;

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_jd;
    }

    @Override
    public String thisTitle() {
        return "京东认证";
    }

    /**
     * Toaster hook that passes the request on to ToastHelper with this activity as owner.
     */
    public void toast(Context context, CharSequence text) {
        ToastHelper.show(this, context, text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        viewModel = ViewModelProviders.of(this).get(JDViewModel.class);

        // Registered before the LoginView listener is set, so a success that reaches bindJd
        // already has an observer.
        viewModel.loginSuccess.observe(this, success -> {
            // Boxed Boolean: null is checked before unboxing.
            if (success != null && success) {
                EventBus.getDefault().post(new BindInfoUpdatedEvent());
                finish();
            }
        });

        progressDialog = new LoadingHelper(this);
        loginView = findViewById(R.id.login_view);
        loginView.setLoginType(LoginView.LoginType.WEBVIEW_LOGIN, 1);
        loginView.setOnLoginViewListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // initView runs in onCreate, so loginView is set by the time it is released here.
        loginView.destroy();
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onLoginSuccess(int code) {
        viewModel.bindJd();
    }

    @Override
    public void onLoginFailure(String errorCode, String errorMsg, int code) {
        // errorCode and code are dropped; only the message is shown, through the ViewModel.
        viewModel.showMessage(errorMsg);
    }

    @Override
    public void onLoadUrlProgress(int newProgress) {

    }

    @Override
    public void onLoadUrlStart() {

    }

    @Override
    public void onLoadUrlFinish() {

    }
}
