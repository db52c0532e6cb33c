/*
 * Checks for a newer app version on behalf of MainActivity. checkUpdate fetches the latest version
 * info, tied to this view model's lifecycle, and compares it with the installed version code. Only
 * a strictly newer version is put on updateLiveData, which MainActivity turns into the update
 * dialog.
 */
package com.torbevan.cashloan.app.ui.main;

import android.app.Application;

import com.torbevan.cashloan.app.data.bean.FirUpdateInfo;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import unnamed.AppUtils;
import unnamed.LifecycleProvider;
import unnamed.LiveEvent;
import unnamed.UpdateApiClient;

public class MainViewModel extends BaseViewModel {

    LiveEvent<FirUpdateInfo> updateLiveData = new LiveEvent<>();

    public MainViewModel(Application application) {
        super(application);
    }

    void checkUpdate() {
        UpdateApiClient.getInstance()
                .fetchLatestVersion()
                .compose(LifecycleProvider.bindToLifecycle(this))
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        handleUpdateInfo((FirUpdateInfo) o);
                    }
                    public void handleUpdateInfo(FirUpdateInfo info) {
                        // info.version must be a decimal integer string, or Integer.parseInt
                        // throws NumberFormatException. Example: with installed code 12, a version
                        // of "13" emits the info, while "12" or "11" emits nothing.
                        if (AppUtils.getVersionCode(getApplication()) < Integer.parseInt(info.version)) {
                            updateLiveData.setValue(info);
                        }
                    }
                });
    }
}
