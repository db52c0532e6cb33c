package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK (no registry serves it). Push is a remote service: this stand-in
 * receives nothing and only lets the activities report their resume and pause.
 */
public class JPushInterface {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
