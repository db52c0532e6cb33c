/*
 * Holds the job-information form state and gets and saves it through LoanRepository. loadData
 * copies the saved job info into the bound fields, and submit checks the fields and sends them
 * through submitJobInfo. Both raise the loading indicator through the callback the activity sets
 * and lower it when the request ends. A successful save posts true on finishEvent, which the
 * activity watches in order to close itself.
 */
package com.torbevan.cashloan.app.ui.mine.verify.job;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;

import com.torbevan.cashloan.app.data.bean.JobInfo;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import unnamed.LifecycleProvider;
import unnamed.LiveEvent;
import unnamed.LoadingHelper;
import unnamed.LoanRepository;

public class JobViewModel extends BaseViewModel {

    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> phone = new ObservableField<>();
    public final ObservableField<String> address = new ObservableField<>();
    public final ObservableField<String> area = new ObservableField<>();
    public final ObservableField<String> workTime = new ObservableField<>();
    /**
     * Mode copied from the activity's "state" extra, and -1 until onLoadData sets it; the value 2
     * makes submit skip the area checks.
     */
    public final ObservableInt state = new ObservableInt(-1);
    /**
     * Filled only by the area picker, never by loadData. These three are what submitJobInfo
     * receives, while area is display text.
     */
    final ObservableField<String> province = new ObservableField<>();
    final ObservableField<String> city = new ObservableField<>();
    final ObservableField<String> district = new ObservableField<>();
    /**
     * Posted true only after a successful save; the activity observes it to broadcast the change
     * and finish.
     */
    LiveEvent<Boolean> finishEvent = new LiveEvent<>();
    private LoadingHelper.LoadingCallback loadingCallback;
    private LoanRepository repository;

    public JobViewModel(Application application) {
        super(application);
        repository = LoanRepository.getInstance();
    }

    /**
     * Needs setLoadingCallback first, as the indicator is toggled with no null check; doFinally
     * hides it whether the request completes or fails.
     */
    void loadData() {
        loadingCallback.setLoading(true);
        repository.getJobInfo()
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> {
                    loadingCallback.setLoading(false);
                })
                .subscribe(new ResponseSubscriber<BaseResponse<JobInfo>>(getApplication()) {

                    @Override
                    public void onNext(BaseResponse<JobInfo> response) {
                        // On a response that is not ok, the fields keep their current values and
                        // only the server message is shown.
                        if (response.isOk()) {
                            name.set(response.data.name);
                            phone.set(response.data.phone);
                            address.set(response.data.address);
                            area.set(response.data.area);
                            workTime.set(response.data.workTime);
                        } else {
                            showMessage(response.msg);
                        }
                    }
                });
    }

    /**
     * Reads every field first, then checks them in a fixed order and stops at the first empty one
     * with its own message. Example: name and phone filled, no area picked, state -1: the province
     * message shows and nothing is sent.
     */
    void submit() {
        String enterpriseName = name.get();
        String telephone = phone.get();
        String detailArea = address.get();
        // Work time is sent as read and never checked, so it may be empty.
        String workYears = workTime.get();
        String province = this.province.get();
        String city = this.city.get();
        String district = this.district.get();

        if (TextUtils.isEmpty(enterpriseName)) {
            showMessage("请填写单位名称");
            return;
        }
        if (TextUtils.isEmpty(telephone)) {
            showMessage("请填写单位电话");
            return;
        }
        // State 2 skips the three area checks; any other state needs all three from the picker.
        if (state.get() != 2) {
            if (TextUtils.isEmpty(province)) {
                showMessage("请选择省份");
                return;
            }
            if (TextUtils.isEmpty(city)) {
                showMessage("请选择城市");
                return;
            }
            if (TextUtils.isEmpty(district)) {
                showMessage("请选择区县");
                return;
            }
        }
        // The street address is required in every state.
        if (TextUtils.isEmpty(detailArea)) {
            showMessage("请填写具体街道门牌号");
            return;
        }

        // Raised here and lowered in the request's doFinally, so the indicator clears whether the
        // save completes or fails.
        loadingCallback.setLoading(true);

        // Build-flavor check: only the xmDev and xmProd flavors send the follow-up request after
        // saving, so this cjProd build takes the first branch
        if (!"xmDev".equals("cjProd") && !"xmProd".equals("cjProd")) {
            repository.submitJobInfo(enterpriseName, telephone, province, city, district, detailArea, workYears)
                    .compose(LifecycleProvider.bindToLifecycle(this))
                    .doFinally(() -> {
                        loadingCallback.setLoading(false);
                    })
                    .subscribe(new ResponseSubscriber<BaseResponse<Void>>(getApplication()) {

                        @Override
                        public void onNext(BaseResponse<Void> response) {
                            // The server message is shown on success as well as failure; only on
                            // success does finishEvent also fire.
                            if (response.isOk()) {
                                finishEvent.postValue(true);
                            }
                            showMessage(response.msg);
                        }
                    });
        } else {
            repository.submitJobInfo(enterpriseName, telephone, province, city, district, detailArea, workYears)
                    .compose(LifecycleProvider.bindToLifecycle(this))
                    .doOnError(throwable -> {
                        loadingCallback.setLoading(false);
                    })
                    .subscribe(new ResponseSubscriber<BaseResponse<Void>>(getApplication()) {

                        @Override
                        public void onNext(BaseResponse<Void> response) {
                            if (response.isOk()) {
                                confirmSubmit();
                            } else {
                                showMessage(response.msg);
                                loadingCallback.setLoading(false);
                            }
                        }
                    });
        }
    }

    /**
     * Must be called before loadData or submit; the activity does so right after obtaining the
     * view model.
     */
    void setLoadingCallback(LoadingHelper.LoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

    private void confirmSubmit() {
        repository.unbindBank()
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> {
                    loadingCallback.setLoading(false);
                })
                .subscribe(new ResponseSubscriber<BaseResponse<Void>>(getApplication()) {

                    @Override
                    public void onNext(BaseResponse<Void> response) {
                        if (response.isOk()) {
                            finishEvent.postValue(true);
                        } else {
                            showMessage(response.msg);
                        }
                    }
                });
    }
}
