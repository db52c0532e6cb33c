/*
 * Loads the page named by the intent's "url" extra into a WebView with JavaScript on and the cache
 * bypassed. Each page title the WebView reports is shown in the title view, and links followed in
 * the page load in the same WebView.
 */
package com.torbevan.cashloan.app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tuanshang.cjsd.app.R;

import unnamed.LayoutProvider;
import unnamed.LayoutProvider2;
import unnamed.TitleProvider;

public class WebActivity extends AppCompatActivity implements LayoutProvider, TitleProvider, LayoutProvider2 {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String url = getIntent().getStringExtra("url");
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title leaves the title view's text unchanged.
                if (title != null) {
                    ((TextView) findViewById(R.id.title)).setText(title);
                }
            }

        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading tells the WebView the navigation is handled here,
                // so the page stays inside this activity.
                view.loadUrl(url);
                return true;
            }

        });
    }

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_web_view;
    }

    @Override
    public String thisTitle() {
        return " ";
    }

}
