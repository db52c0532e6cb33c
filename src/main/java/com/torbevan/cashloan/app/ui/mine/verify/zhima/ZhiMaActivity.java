/*
 * Loads an authorisation page into a WebView. onCreate registers the activity as its own lifecycle
 * observer and prepares the view model, and ON_CREATE then triggers requestAuth. Each non-null URL
 * the view model emits is loaded into the WebView with JavaScript on and caching off. A loading
 * dialog is shown and hidden through the LoadingCallback that the view model calls around its
 * request.
 */
package com.torbevan.cashloan.app.ui.mine.verify.zhima;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tuanshang.cjsd.app.R;

import unnamed.LayoutProvider;
import unnamed.LayoutProvider2;
import android.arch.lifecycle.LifecycleObserver;
import unnamed.LoadingHelper;
import android.arch.lifecycle.OnLifecycleEvent;
import unnamed.TitleProvider;
import android.arch.lifecycle.ViewModelProviders;

public class ZhiMaActivity extends AppCompatActivity
        implements LifecycleObserver, LayoutProvider, LayoutProvider2, TitleProvider,
        LoadingHelper.LoadingCallback
{

    private ZhiMaViewModel viewModel;
    private LoadingHelper loader;

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            loader.show();
        } else {
            loader.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getLifecycle().addObserver(this);
        // onLoadData reads viewModel, which is only assigned inside setupViewModel.
        setupViewModel();
    }

    /**
     * 由OnLifecycleEvent注解来指定触发时机，这里是在ON_CREATE时触发
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    protected void onLoadData() {
        viewModel.requestAuth();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupViewModel() {
        loader = new LoadingHelper(this);
        viewModel = ViewModelProviders.of(this).get(ZhiMaViewModel.class);
        viewModel.setLoadingListener(this);
        viewModel.urlData.observe(this, url -> {
            if (url != null) {
                WebView webView = findViewById(R.id.webview);
                // Every emitted URL reapplies these settings and installs a fresh WebViewClient
                // before loading.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url){
                        // Loading the URL in the same view and returning true keeps every link
                        // navigation inside this WebView instead of handing it to another app.
                        view.loadUrl(url);
                        return true;
                    }
                });
                webView.loadUrl(url);
            }
        });
    }

    @Override
    public int thisLayoutRes() {
        // This layout must contain a view with id webview, because the URL observer looks it up.
        return R.layout.activity_web_view;
    }

    @Override
    public String thisTitle() {
        return "芝麻信用授权";
    }
}
