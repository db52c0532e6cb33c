/*
 * Shows a help page in a WebView whose address is fetched from the server instead of being fixed
 * in the app. On create the activity observes the view model's URL event and registers itself as a
 * lifecycle observer, so the generated adapter calls onLoadData on ON_CREATE. That asks the view
 * model for the URL, and each URL it emits is loaded into the page.
 */
package com.torbevan.cashloan.app.ui.mine.help;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tuanshang.cjsd.app.R;

import android.arch.lifecycle.LifecycleObserver;
import unnamed.LayoutProvider;
import android.arch.lifecycle.OnLifecycleEvent;
import unnamed.LayoutProvider2;
import unnamed.TitleProvider;
import android.arch.lifecycle.ViewModelProviders;

/**
 * 帮助中心页
 */
public class HelpCenterActivity extends AppCompatActivity implements LifecycleObserver, LayoutProvider, TitleProvider, LayoutProvider2 {

    private HelpCenterViewModel viewModel;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering as observer is what lets the generated lifecycle adapter call onLoadData
        // when the ON_CREATE event fires.
        getLifecycle().addObserver(this);
        viewModel = ViewModelProviders.of(this).get(HelpCenterViewModel.class);

        // The WebView is looked up and set up inside the callback, so setup happens once for each
        // URL event. With the cache turned off, each load fetches the page again from the network.
        viewModel.urlData.observe(this, url -> {
            WebView webView = findViewById(R.id.webview);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.loadUrl(url);
        });
    }

    /**
     * Starts the URL request; its result comes back through urlData, which is observed in
     * onCreate.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onLoadData() {
        viewModel.loadHelpUrl();
    }

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_web_view;
    }

    @Override
    public String thisTitle() {
        return "帮助中心";
    }
}
