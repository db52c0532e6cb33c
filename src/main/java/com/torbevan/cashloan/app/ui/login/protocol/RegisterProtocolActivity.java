/*
 * Displays the user agreement in a WebView. onCreate registers the activity as its own lifecycle
 * observer, so the ON_CREATE event, dispatched through the generated adapter, calls onLoadData.
 * That asks RegisterProtocolViewModel for the agreement URL. When the URL arrives on urlLiveData,
 * the observer configures the WebView and loads the page.
 */
package com.torbevan.cashloan.app.ui.login.protocol;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tuanshang.cjsd.app.R;

import unnamed.LayoutProvider;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import unnamed.LayoutProvider2;
import unnamed.TitleProvider;
import android.arch.lifecycle.ViewModelProviders;

public class RegisterProtocolActivity extends AppCompatActivity implements
        LifecycleObserver, LayoutProvider, TitleProvider, LayoutProvider2 {

    private RegisterProtocolViewModel viewModel;

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_web_view;
    }

    @Override
    public String thisTitle() {
        return "用户协议";
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here is what routes the ON_CREATE event to onLoadData.
        getLifecycle().addObserver(this);

        // onLoadData dereferences viewModel, so it is assigned in onCreate rather than later.
        viewModel = ViewModelProviders.of(this).get(RegisterProtocolViewModel.class);
        viewModel.urlLiveData.observe(this, url -> {
            WebView webView = findViewById(R.id.webview);
            WebSettings webSettings = webView.getSettings();
            // JavaScript is enabled for the loaded page, and the SuppressLint annotation only
            // silences the lint check for this call.
            webSettings.setJavaScriptEnabled(true);

            // LOAD_NO_CACHE sends every load to the network instead of the WebView cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            webView.loadUrl(url);
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onLoadData() {
        viewModel.loadUrl();
    }
}
