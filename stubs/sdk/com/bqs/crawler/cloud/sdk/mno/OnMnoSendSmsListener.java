package com.bqs.crawler.cloud.sdk.mno;

/**
 * Stand-in for the crawler SDK's OnMnoSendSmsListener (no registry serves the SDK).
 */
public interface OnMnoSendSmsListener {

    void onSendSmsSuccess();

    void onSendSmsFailure(String code, String msg);
}
