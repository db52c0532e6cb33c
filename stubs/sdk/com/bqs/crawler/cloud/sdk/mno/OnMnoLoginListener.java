package com.bqs.crawler.cloud.sdk.mno;

/**
 * Stand-in for the crawler SDK's OnMnoLoginListener (no registry serves the SDK).
 */
public interface OnMnoLoginListener {

    void onLoginSuccess();

    void onLoginFailure(String code, String msg);

    void onInputLoginSmsCode();

    void onInputAuthSmsCode();
}
