package com.bqs.crawler.cloud.sdk.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the crawler SDK's LoginView (no registry serves the SDK). The account site is a
 * remote service: this view takes an account and a password and reports a login once both are
 * given.
 */
public class LoginView extends LinearLayout {

    public enum LoginType {
        WEBVIEW_LOGIN
    }

    private final EditText accountInput;
    private final EditText passwordInput;
    private int loginType;
    private OnLoginViewListener listener;

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        accountInput = new EditText(context);
        accountInput.setHint("请输入账号");
        passwordInput = new EditText(context);
        passwordInput.setHint("请输入密码");
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button loginButton = new Button(context);
        loginButton.setText("登录");
        loginButton.setOnClickListener(v -> login());
        addView(accountInput);
        addView(passwordInput);
        addView(loginButton);
    }

    public void setLoginType(LoginType type, int loginType) {
        this.loginType = loginType;
    }

    public void setOnLoginViewListener(OnLoginViewListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    private void login() {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(accountInput.getText()) || TextUtils.isEmpty(passwordInput.getText())) {
            listener.onLoginFailure("-1", "请输入账号和密码", loginType);
        } else {
            listener.onLoginSuccess(loginType);
        }
    }
}
