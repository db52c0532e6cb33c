package com.bqs.crawler.cloud.sdk.mno;

/**
 * Stand-in for the crawler SDK's OnMnoAuthListener (no registry serves the SDK).
 */
public interface OnMnoAuthListener {

    void onAuthSuccess();

    void onAuthFailure(String code, String msg);
}
