package com.bqs.crawler.cloud.sdk.mno;

import android.util.Log;

import com.bqs.crawler.cloud.sdk.BqsCrawlerCloudSDK;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * Stand-in for the crawler SDK's operator auth step (no registry serves the SDK). The operator is a
 * remote service: the auth SMS code is made here and written to the log instead of being texted,
 * and the auth passes when the user gives that code. The operator texts the first auth code itself
 * when its login asks for this stage.
 */
public class MnoAuthAction {

    private static final String TAG = "MnoAuthAction";

    private static String sentCode;

    public void sendAuthSmsCode(OnMnoSendSmsListener listener) {
        sendCode();
        listener.onSendSmsSuccess();
    }

    static void sendCode() {
        sentCode = String.format(Locale.CHINA, "%06d", new SecureRandom().nextInt(1000000));
        String mobile = BqsCrawlerCloudSDK.getParams() == null ? null : BqsCrawlerCloudSDK.getParams().getMobile();
        Log.i(TAG, "认证短信验证码 " + sentCode + " 发送至 " + mobile);
    }

    public void verifyAuthSmsCode(String smsCode, OnMnoAuthListener listener) {
        if (sentCode == null) {
            listener.onAuthFailure("-1", "请先获取短信验证码");
        } else if (!sentCode.equals(smsCode)) {
            listener.onAuthFailure("-2", "短信验证码错误");
        } else {
            sentCode = null;
            listener.onAuthSuccess();
        }
    }

    public void destroy() {
        sentCode = null;
    }
}
