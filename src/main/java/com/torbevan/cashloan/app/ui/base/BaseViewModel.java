package com.torbevan.cashloan.app.ui.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.content.Context;

import unnamed.Clearable;
import unnamed.LifecycleProvider;
import unnamed.ToastHelper;

/**
 * Each view model owns one LifecycleProvider. Each model passes itself to bindToLifecycle, so
 * its requests end when the model is cleared.
 */
public class BaseViewModel extends AndroidViewModel implements Clearable, LifecycleProvider.LifecycleOwner {

    private LifecycleProvider lifecycle = new LifecycleProvider();

    public BaseViewModel(Application application) {
        super(application);
    }

    /**
     * Forwards to lifecycle.onDestroy.
     */
    @Override
    public void clear() {
        lifecycle.onDestroy();
    }

    @Override
    protected void onCleared() {
        clear();
    }

    @Override
    public LifecycleProvider getLifecycle() {
        return lifecycle;
    }

    /**
     * Uses the application context, so it works with no activity at hand.
     */
    public void showMessage(CharSequence message) {
        showMessageIn(getApplication(), message);
    }

    public void showMessageIn(Context context, CharSequence message) {
        ToastHelper.show(this, context, message);
    }

}
