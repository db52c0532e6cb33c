/*
 * Base observer for the app's requests: subclasses supply onNext, onComplete does nothing, and
 * onError turns the failure into a single short toast.
 */
package com.torbevan.cashloan.app.util;

import android.content.Context;
import android.widget.Toast;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Receives one request's result. Subclasses handle the server's reply in onNext; a request that
 * fails is reported here: no connection, a server error, or the failure's own message.
 */
public abstract class ResponseSubscriber<T> extends DisposableObserver<T> {

    private final Context context;

    public ResponseSubscriber(Context context) {
        // The application context is kept, so a subscriber that outlives its screen does not hold
        // the activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onError(Throwable e) {
        String message;
        if (e instanceof HttpException) {
            // Example: a 503 reply shows the server error text with 503 in the brackets.
            message = "服务器异常(" + ((HttpException) e).code() + ")，请稍后重试";
        } else if (e instanceof IOException) {
            message = "网络连接失败，请检查网络";
        } else {
            message = e.getMessage();
        }
        // An exception without a message shows nothing.
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
    }
}
