package com.torbevan.cashloan.app.ui.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.content.Context;

import unnamed.Clearable;
import unnamed.LifecycleProvider;
import unnamed.ToastHelper;

/**
 * Each view model owns one LifecycleProvider. The borrow model passes itself to bindToLifecycle,
 * so its requests are tied to this helper.
 */
public class BaseViewModel extends AndroidViewModel implements Clearable, LifecycleProvider.LifecycleOwner {

    private LifecycleProvider helper = new LifecycleProvider();

    public BaseViewModel(Application application) {
        super(application);
    }

    /**
     * Forwards to helper.onDestroy.
     */
    @Override
    public void clear() {
        helper.onDestroy();
    }

    @Override
    protected void onCleared() {
        clear();
    }

    @Override
    public LifecycleProvider getLifecycle() {
        return helper;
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
