package com.authreal.api;

/**
 * Stand-in for the face/ID verification SDK's result callback (no registry serves the SDK): gets
 * the result as a JSON string.
 */
public interface OnResultListener {

    void onResult(String result);
}
