/*
 * Holds the emergency contact form as observable fields bound to the layout, loads saved contacts
 * into them and submits them through the loan repository. The activity must call
 * setLoadingListener before loadContact or submit, because both show and hide loading through it.
 * A successful submit fires saveResult with true, which the activity uses to move on.
 */
package com.torbevan.cashloan.app.ui.mine.verify.contact;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;

import com.torbevan.cashloan.app.data.bean.EmergencyContact;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import unnamed.LifecycleProvider;
import unnamed.LiveEvent;
import unnamed.LoadingHelper;
import unnamed.LoanRepository;

public class EmergencyContactViewModel extends BaseViewModel {
    public ObservableField<String> relationship = new ObservableField<>();
    public ObservableField<String> otherRelationship = new ObservableField<>();
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> otherPhone = new ObservableField<>();
    ObservableField<String> name = new ObservableField<>();
    ObservableField<String> otherName = new ObservableField<>();
    /**
     * Starts at -1 and is set by the activity from its "state" extra; a value of 1 makes the form
     * read-only.
     */
    public final ObservableInt state = new ObservableInt(-1);

    /**
     * One-shot event that carries true after a successful save; the shown code never sends false.
     */
    LiveEvent<Boolean> saveResult = new LiveEvent<>();
    private LoadingHelper.LoadingCallback loadingListener;
    private LoanRepository repository;

    public EmergencyContactViewModel(Application application) {
        super(application);
        this.repository = LoanRepository.getInstance();
    }

    /**
     * Loading is shown before the request and hidden in doOnTerminate, so it is cleared on success
     * and on error alike.
     */
    void loadContact() {
        loadingListener.setLoading(true);
        repository.getEmergencyContact()
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doOnTerminate(() -> loadingListener.setLoading(false))
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse<EmergencyContact> response) {
                        // On success, all six fields are overwritten with whatever values the
                        // response holds; otherwise only the server message is shown.
                        if (response.isOk()) {
                            relationship.set(response.data.relationship);
                            name.set(response.data.name);
                            otherRelationship.set(response.data.otherRelationship);
                            otherName.set(response.data.otherName);
                            phone.set(response.data.phone);
                            otherPhone.set(response.data.otherPhone);
                        } else {
                            showMessage(response.msg);
                        }
                    }
                });
    }

    void submit() {
        String relationship = this.relationship.get();
        String phone = this.phone.get();
        String otherRelationship = this.otherRelationship.get();
        String otherPhone = this.otherPhone.get();
        // Names are not required, but relationship, phone and their two other counterparts are.
        // For example, an empty otherPhone shows a prompt and sends nothing, without showing
        // loading.
        if (TextUtils.isEmpty(relationship)
                || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(otherRelationship)
                || TextUtils.isEmpty(otherPhone)) {
            showMessage("请补全信息");
            return;
        }
        loadingListener.setLoading(true);
        String name = this.name.get();
        String otherName = this.otherName.get();
        // The names are sent as they were read and may be null.
        repository.submitEmergencyContact(relationship, name, phone,
                otherRelationship, otherName, otherPhone)
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doOnTerminate(() -> loadingListener.setLoading(false))
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse<Void> response) {
                        // The server message is shown in both outcomes; on success it follows
                        // saveResult.
                        if (response.isOk()) {
                            saveResult.setValue(true);
                        }
                        showMessage(response.msg);
                    }
                });
    }

    void setLoadingListener(LoadingHelper.LoadingCallback listener) {
        this.loadingListener = listener;
    }
}
