package com.bqs.crawler.cloud.sdk.view;

/**
 * Stand-in for the crawler SDK's OnLoginViewListener (no registry serves the SDK).
 */
public interface OnLoginViewListener {

    void onLoginSuccess(int loginType);

    void onLoginFailure(String errorCode, String errorMsg, int loginType);

    void onLoadUrlStart();

    void onLoadUrlFinish();

    void onLoadUrlProgress(int progress);
}
