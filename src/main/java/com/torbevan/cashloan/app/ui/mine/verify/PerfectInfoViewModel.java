/*
 * Loads the credit-binding record behind the verification screen, exposes its per-step states, and
 * submits the finished application. loadBindInfo chains two requests: getBindInfo fills bindInfo
 * and fires checkMessage and checkPassed, then getMyUserInfo feeds the real name, ID number,
 * stored phone and partner ID to BqsCrawlerCloudSDK. setLoadingView must be called before
 * loadBindInfo or submitInfo, because both dereference loadingView straight away. Every step-state
 * getter returns -1 until bindInfo holds a value.
 */
package com.torbevan.cashloan.app.ui.mine.verify;

import android.app.Application;
import android.databinding.ObservableField;

import com.bqs.crawler.cloud.sdk.BqsCrawlerCloudSDK;
import com.bqs.crawler.cloud.sdk.BqsParams;
import com.torbevan.cashloan.app.data.bean.BindInfo;
import com.torbevan.cashloan.app.data.bean.UserInfo;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import unnamed.AppConfig;
import unnamed.LiveEvent;
import unnamed.LoadingHelper;
import unnamed.LoanRepository;
import unnamed.LifecycleProvider;

public class PerfectInfoViewModel extends BaseViewModel {

    // 授信信息
    public final ObservableField<BindInfo> bindInfo = new ObservableField<>();
    // 审核状态处于1~3或已被列入黑名单
    LiveEvent<Boolean> checkPassed = new LiveEvent<>();
    // 审核状态描述
    LiveEvent<String> checkMessage = new LiveEvent<>();
    private LoanRepository repository = LoanRepository.getInstance();
    /**
     * Supplied by the screen through setLoadingView; it is null until then, and both request
     * methods call it without a check.
     */
    private LoadingHelper.LoadingCallback loadingView;

    public PerfectInfoViewModel(Application application) {
        super(application);
    }

    /**
     * 加载授信信息数据，随后加载用户信息并设置给白骑士SDK
     */
    void loadBindInfo() {
        loadingView.setLoading(true);
        // doFinally sits before flatMap, so the indicator clears when the bind-info request
        // terminates, without waiting for the user-info request that follows.
        repository
                .getBindInfo()
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> loadingView.setLoading(false))
                .flatMap(response -> {
                    if (response.isOk()) {
                        // 填充数据
                        bindInfo.set(response.data);

                        // 检查状态
                        int currentState = response.data.checkState;
                        // 检查状态对应的消息
                        checkMessage.setValue(response.data.checkStateDesc);
                        // Worked cases: checkState 2 gives true; 0 or 4 gives true only when
                        // isBlacklisted is set, otherwise false.
                        boolean passed = (currentState >= 1 && currentState <= 3) || response.data.isBlacklisted;
                        checkPassed.setValue(passed);
                    } else {
                        // A failed response leaves bindInfo, checkMessage and checkPassed as they
                        // were, so the getters keep returning -1 if nothing loaded earlier.
                        showMessage(response.msg);
                    }
                    // Returned on both branches, so the user-info request and the SDK setup run
                    // even when the bind-info response was not ok.
                    return repository.getMyUserInfo();
                })
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        // The subscriber hands over a raw Object; the cast relies on getMyUserInfo
                        // emitting BaseResponse<UserInfo>.
                        handleResponse((BaseResponse<UserInfo>) o);
                    }

                    public void handleResponse(BaseResponse<UserInfo> response) {
                        // SDK parameters are set only for an ok response; on failure nothing is
                        // shown and the SDK keeps whatever it had.
                        if (response.isOk()) {
                            BqsParams params = new BqsParams();
                            // 姓名
                            params.setName(response.data.realName);
                            // 证件号码
                            params.setCertNo(response.data.idCard);
                            // 手机号码
                            params.setMobile(repository.getPhone());
                            // 合作方ID
                            params.setPartnerId(AppConfig.getInstance().getPartnerId());
                            BqsCrawlerCloudSDK.setParams(params);
                        }
                    }
                });
    }

    /**
     * 请求接口并显示返回的消息
     */
    void submitInfo() {
        loadingView.setLoading(true);
        repository
                .submitApplication()
                .compose(LifecycleProvider.bindToLifecycle(this))
                .doFinally(() -> loadingView.setLoading(false))
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<Void>) o);
                    }

                    public void handleResponse(BaseResponse<Void> response) {
                        // The server message is shown whether or not the submission succeeded; no
                        // state in this view model changes.
                        showMessage(response.msg);
                    }
                });
    }

    /**
     * 发送给定内容，不处理返回结果
     */
    void reportCharge(String value) {
        // This subscribes with no lifecycle binding; the result is not handled and a failure is dropped.
        repository.reportCharge(value).subscribe(response -> { }, error -> { });
    }

    /**
     * 人脸识别本次已计费，上报识别结果
     */
    void onOcrCharged(String json) {
        reportCharge(json);
    }

    /**
     * 获取个人信息校验状态
     */
    int getPersonalInfoState() {
        // Example: with bindInfo unset this returns -1; once loaded it returns
        // bindPersonalInfoState as sent by the server. The other step getters below follow the
        // same rule.
        return isBindInfoMissing() ? -1 : bindInfo.get().bindPersonalInfoState;
    }

    /**
     * 获取联系人校验状态
     */
    int getContactState() {
        return isBindInfoMissing() ? -1 : bindInfo.get().bindContactState;
    }

    /**
     * 获取银行卡校验状态
     */
    int getBankCardState() {
        return isBindInfoMissing() ? -1 : bindInfo.get().bindBankCardState;
    }

    /**
     * 获取运营商校验状态
     */
    int getMnoState() {
        return isBindInfoMissing() ? -1 : bindInfo.get().bindMNOState;
    }

    /**
     * 获取工作信息校验状态
     */
    int getJobState() {
        return isBindInfoMissing() ? -1 : bindInfo.get().bindJobState;
    }

    /**
     * 获取社交信息校验状态
     */
    int getSocialInfoState() {
        return isBindInfoMissing() ? -1 : bindInfo.get().bindSocialInfoState;
    }

    /**
     * 授信信息是否尚未加载
     */
    boolean isBindInfoMissing() {
        // The null test is the only guard the step getters use, so bindInfo must not be set to
        // null mid-use if -1 is meant to mean "not loaded".
        return bindInfo.get() == null;
    }

    void setLoadingView(LoadingHelper.LoadingCallback loadingView) {
        this.loadingView = loadingView;
    }
}
