package com.bqs.crawler.cloud.sdk.mno;

import android.text.TextUtils;
import android.util.Log;

import com.bqs.crawler.cloud.sdk.BqsCrawlerCloudSDK;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * Stand-in for the crawler SDK's operator login (no registry serves the SDK). The operator is a
 * remote service: the login SMS code is made here and written to the log instead of being texted,
 * and the login passes once the user gives that code with a service password. A China Mobile
 * number then goes through the auth stage, a second code, before its records are read.
 */
public class MnoLoginAction {

    private static final String TAG = "MnoLoginAction";

    private String sentCode;

    public void sendLoginSmsCode(OnMnoSendSmsListener listener) {
        sendCode();
        listener.onSendSmsSuccess();
    }

    public void login(String servicePassword, String smsCode, OnMnoLoginListener listener) {
        if (TextUtils.isEmpty(servicePassword)) {
            listener.onLoginFailure("-1", "服务密码不能为空");
        } else if (sentCode == null) {
            sendCode();
            listener.onInputLoginSmsCode();
        } else if (TextUtils.isEmpty(smsCode)) {
            listener.onInputLoginSmsCode();
        } else if (!sentCode.equals(smsCode)) {
            listener.onLoginFailure("-2", "短信验证码错误");
        } else {
            sentCode = null;
            String mobile = BqsCrawlerCloudSDK.getParams() == null ? null : BqsCrawlerCloudSDK.getParams().getMobile();
            if (mobile != null && mobile.matches("1(3[4-9]|47|5[0-27-9]|7[28]|8[2-478]|9[578])\\d{8}")) {
                MnoAuthAction.sendCode();
                listener.onInputAuthSmsCode();
            } else {
                listener.onLoginSuccess();
            }
        }
    }

    public void destroy() {
        sentCode = null;
    }

    private void sendCode() {
        sentCode = String.format(Locale.CHINA, "%06d", new SecureRandom().nextInt(1000000));
        String mobile = BqsCrawlerCloudSDK.getParams() == null ? null : BqsCrawlerCloudSDK.getParams().getMobile();
        Log.i(TAG, "登录短信验证码 " + sentCode + " 发送至 " + mobile);
    }
}
