/*
 * Acts as the single app-wide gateway to the loan backend. Each public method forwards its
 * arguments to the ApiService returned by ApiClient.getInstance() and often passes the reply
 * through BaseResponse.map or listMap to give it a typed payload. It then subscribes on the io
 * scheduler and delivers results on the Android main thread. The login flag, token and phone
 * number are kept in the default Paper book, not in memory. Four paged lists (borrow, withdraw,
 * invite and message records) share one pattern: each reply records the server's maxPage in a
 * field, later requests past it are answered locally with an empty list, and the matching reset
 * method must be called before reloading from the first page.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.torbevan.cashloan.app.data.bean.AddBankReceipt;
import com.torbevan.cashloan.app.data.bean.Area;
import com.torbevan.cashloan.app.data.bean.Bank;
import com.torbevan.cashloan.app.data.bean.BankInfo;
import com.torbevan.cashloan.app.data.bean.BindInfo;
import com.torbevan.cashloan.app.data.bean.BorrowDetailInfo;
import com.torbevan.cashloan.app.data.bean.BorrowInfo;
import com.torbevan.cashloan.app.data.bean.BorrowRecord;
import com.torbevan.cashloan.app.data.bean.BorrowScheduleList;
import com.torbevan.cashloan.app.data.bean.EmergencyContact;
import com.torbevan.cashloan.app.data.bean.ExtraInfo;
import com.torbevan.cashloan.app.data.bean.ImageFile;
import com.torbevan.cashloan.app.data.bean.InviteInfo;
import com.torbevan.cashloan.app.data.bean.InviteRecord;
import com.torbevan.cashloan.app.data.bean.JobInfo;
import com.torbevan.cashloan.app.data.bean.Message;
import com.torbevan.cashloan.app.data.bean.PaymentType;
import com.torbevan.cashloan.app.data.bean.Purpose;
import com.torbevan.cashloan.app.data.bean.QRCode;
import com.torbevan.cashloan.app.data.bean.RefundInfo;
import com.torbevan.cashloan.app.data.bean.RefundSwiftNumber;
import com.torbevan.cashloan.app.data.bean.SocialInfo;
import com.torbevan.cashloan.app.data.bean.Token;
import com.torbevan.cashloan.app.data.bean.Url;
import com.torbevan.cashloan.app.data.bean.UserInfo;
import com.torbevan.cashloan.app.data.bean.WithdrawRecord;
import com.torbevan.cashloan.app.data.response.BaseResponse;

import io.paperdb.Paper;

import java.io.File;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @file LoanRepository
 * @brief 借款系统请求集合 <br>
 */

public class LoanRepository
{
    /**
     * Each field holds -1 while unknown, that is after construction or a reset. Otherwise it holds
     * the last maxPage reported for its list, or 0 when that reply carried no data. The fields are
     * written inside map steps before results reach the main thread, and they are read on whatever
     * thread calls the getter or paged methods.
     */
    private int borrowMaxPage = -1, withdrawMaxPage = -1, inviteMaxPage = -1, messageMaxPage = -1;

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialization ensures that only one instance is built.
     */
    static class SingletonHolder
    {
        private static final LoanRepository INSTANCE = new LoanRepository();
    }

    public static LoanRepository getInstance() { return SingletonHolder.INSTANCE; }

    /**
     * Private, so the only instance is the one SingletonHolder creates.
     */
    private LoanRepository() {}

    /**
     * Looked up on every call rather than cached, so each request uses whatever
     * ApiClient.getInstance() returns at that moment.
     */
    private ApiService getService() { return ApiClient.getInstance(); }

    /**
     * Returns false when the key has never been written, for example on a fresh install.
     */
    public boolean isLoggedIn() { return Paper.book().read("isLoggedIn", false); }

    public void setLoggedIn(boolean loggedIn) { Paper.book().write("isLoggedIn", loggedIn); }

    /**
     * Only writes the token; nothing in this class reads it back.
     */
    public void saveToken(String token) { Paper.book().write("token", token); }

    public void savePhone(String phone) { Paper.book().write("phone", phone); }

    /**
     * Returns an empty string when no phone number has been saved.
     */
    public String getPhone() { return Paper.book().read("phone", ""); }

    public Observable<BaseResponse<Void>> requestCode(boolean isVoice, String phone)
    {
        // The service receives "1" when a voice code is asked for, and null otherwise.
        String voice = null;

        if(isVoice) {
            voice = "1";
        }

        // subscribeOn(io) applies to the subscription wherever it sits in the chain, so the
        // request starts on an io thread while observeOn hands the reply to the main thread. Every
        // request method below uses the same pair.
        return getService().sendVerificationCode(voice, phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Token>> login(String phone, String phoneCode,
                                                         String password, String imei) {

        // Goes through the service's register call with the SMS code, the password and the device
        // IMEI, and yields a Token. loginByPassword instead uses the service's login call without
        // a code.
        return getService().register(phone, phoneCode, password, imei)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> updatePassword(String phone, String password,
                                                                 String phoneCode) {

        // The service's resetPassword call takes the phone and SMS code, while changePassword
        // below needs the old password instead.
        return getService().resetPassword(phone, password, phoneCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> changePassword(String oldPassword, String password) {

        return getService().modifyPassword(oldPassword, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Token>> loginByPassword(String phone, String password,
                                                                   String imei) {

        return getService().login(phone, password, imei)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<BorrowInfo>> getBorrowInfo() {

        // Each reply is passed through BaseResponse.map to produce a BaseResponse<BorrowInfo>.
        // Methods without a map step pass the service's response on unchanged.
        return getService().getLoanInfo()
                .map(BaseResponse::<BorrowInfo>map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<BorrowDetailInfo>> getBorrowDetail(int days, int amount,
                                                                              String actualAmount) {

        // days and amount are ints while actualAmount is passed as a string, the same argument
        // shape applyLoan uses.
        return getService().getLoanFee(days, amount, actualAmount)
                .map(BaseResponse::<BorrowDetailInfo>map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> submitPersonalInfo(String idNumber, String time, String address,
                                                                     String idCardFrontFile, String idCardBackFile) {

        return getService().authRealName(idNumber, time, address, idCardFrontFile, idCardBackFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<ImageFile>> uploadImage(String filePath) {

        File file = new File(filePath);

        // A missing file fails at once through Observable.error. This path applies no schedulers,
        // so onError reaches the subscriber on the subscribing thread rather than through the
        // main-thread hand-off.
        if(!file.exists()) {
            return Observable.error(new IllegalArgumentException("文件为空"));
        }

        RequestBody requestBody
                = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // The whole file is sent as one multipart part named "file" that carries the file's own
        // name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        return getService().uploadImage(part)
                .map(BaseResponse::<ImageFile>map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<AddBankReceipt>> addBankReceipt(String bankCard,
                                                                           String backPhone) {

        return getService().bindBank(bankCard, backPhone)
                .map(BaseResponse::<AddBankReceipt>map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> confirmBindBank(String id, String phoneCode) {

        // Takes an id and the SMS code, completing the binding that addBankReceipt starts with the
        // card number and phone.
        return getService().confirmBindBank(id, phoneCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<List<Bank>>> getBankList() {

        return getService().getAllowedBanks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<UserInfo>> getUserInfo(String phone) {

        return getService().getUserInfo(phone)
                .map(BaseResponse::<UserInfo>map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<BankInfo>> getBankInfo() {

        return getService().getBankInfo()
                .map(BaseResponse::<BankInfo>map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> unbindBank() {

        return getService().unbindBank()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<BindInfo>> getBindInfo() {

        return getService().getBindInfo()
                .map(BaseResponse::<BindInfo>map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> updateData(String type) {

        return getService().updateData(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> submitEmergencyContact(String loan, String education,
                                                                  String companyName, String companyPhone,
                                                                  String companyAddress, String clientName) {

        return getService().submitEmergencyContact(loan, education, companyName, companyPhone,
                companyAddress, clientName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<EmergencyContact>> getEmergencyContact() {

        return getService().getEmergencyContact()
                .map(BaseResponse::<EmergencyContact>map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<SocialInfo>> getSocialInfo() {

        return getService().getSocialInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<List<Area>>>
    getAreaList(String parentNo, String levelNo, String levelType) {

        // listMap is used instead of map because the payload is a list of Area.
        return getService().getAreas(parentNo, levelNo, levelType)
                .map(BaseResponse::<Area>listMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> submitJobInfo(String loan, String education,
                                                                    String companyName, String companyPhone,
                                                                    String companyProvince, String companyCity,
                                                                    String companyAddress) {

        return getService().submitJobInfo(loan, education, companyName, companyPhone,
                companyProvince, companyCity, companyAddress)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<JobInfo>> getJobInfo() {

        return getService().getJobInfo()
                .map(BaseResponse::<JobInfo>map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> submitExtraInfo(String type, String id, String password) {

        return getService().submitExtraInfo(type, id, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> submitApplication() {

        return getService().submitApplication()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<List<BorrowRecord>>> getBorrowRecords(int page) {

        // Answers locally once the last page is known. For example, with borrowMaxPage 3, page 4
        // returns an empty list with code 1 and no request, while page 3 still goes to the server
        // because only pages greater than the maximum are blocked.
        if(borrowMaxPage != -1 && page > borrowMaxPage) {
            BaseResponse<List<BorrowRecord>> res = new BaseResponse<>();
            res.data = Collections.emptyList();
            res.code = 1;
            return Observable.just(res);
        }

        // 8 is the page size sent with every paged request in this class.
        return getService().getBorrowRecords(page, 8)
                .map(res -> {
                    // maxPage is read from the raw reply before map converts it. A reply without
                    // data sets 0, so every later page from 1 up is answered locally until
                    // resetBorrowRecordPage is called.
                    if(res.data == null) {
                        borrowMaxPage = 0;
                    } else {
                        borrowMaxPage = res.data.maxPage;
                    }
                    return res.<List<BorrowRecord>>map();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<InviteInfo>> getInviteInfo() {
        return getService().getInviteInfo()
                .map(BaseResponse::<InviteInfo>map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<QRCode>> getQRCode() {
        return getService().getQrCode()
                .map(BaseResponse::<QRCode>map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> withdrawInvite() {
        return getService().withdrawInvite()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<List<WithdrawRecord>>> getWithdrawRecords(int page) {

        // Same local short-circuit as getBorrowRecords, driven by withdrawMaxPage.
        if(withdrawMaxPage != -1 && page > withdrawMaxPage) {
            BaseResponse<List<WithdrawRecord>> res = new BaseResponse<>();
            res.data = Collections.emptyList();
            res.code = 1;
            return Observable.just(res);
        }

        return getService().getWithdrawRecords(page, 8)
                .map(res -> {
                    // With no data the maximum becomes 0, which blocks all later pages until
                    // resetWithdrawRecordPage.
                    if(res.data == null) {
                        withdrawMaxPage = 0;
                    } else {
                        withdrawMaxPage = res.data.maxPage;
                    }
                    return res.<List<WithdrawRecord>>map();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<List<InviteRecord>>> getInviteRecords(int page) {

        // Same local short-circuit as getBorrowRecords, driven by inviteMaxPage.
        if(inviteMaxPage != -1 && page > inviteMaxPage) {
            BaseResponse<List<InviteRecord>> res = new BaseResponse<>();
            res.data = Collections.emptyList();
            res.code = 1;
            return Observable.just(res);
        }

        return getService().getInviteRecords(page, 8)
                .map(res -> {
                    // With no data the maximum becomes 0, which blocks all later pages until
                    // resetInviteRecordPage.
                    if(res.data == null) {
                        inviteMaxPage = 0;
                    } else {
                        inviteMaxPage = res.data.maxPage;
                    }
                    return res.<List<InviteRecord>>map();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<BorrowScheduleList>> getBorrowSchedule(long id) {
        // Goes to the service's getLoanProgress call and passes its reply on with no map step.
        return getService().getLoanProgress(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> applyLoan(int days, int amount, String actualAmount) {

        return getService().applyLoan(days, amount, actualAmount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<RefundInfo>> getRefundInfo() {

        return getService().getRepayInfo()
                .map(BaseResponse::<RefundInfo>map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<RefundSwiftNumber>> getRefundSwiftNumber(long loanId,
                                                                                    String bankId) {

        // Calls the service's repayLoan with the loan id and bank id, and types the reply as
        // RefundSwiftNumber through map.
        return getService().repayLoan(loanId, bankId)
                .map(BaseResponse::<RefundSwiftNumber>map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> submitRefundInfo(String bankId, String phoneCode) {

        // confirmRepay takes the bank id and the SMS code, not the loan id.
        return getService().confirmRepay(bankId, phoneCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<List<Message>>> getMessages(int page) {

        // Same local short-circuit as getBorrowRecords, driven by messageMaxPage.
        if(messageMaxPage != -1 && page > messageMaxPage) {
            BaseResponse<List<Message>> res = new BaseResponse<>();
            res.data = Collections.emptyList();
            res.code = 1;
            return Observable.just(res);
        }

        return getService().getMessages(page, 8)
                .map(res -> {
                    // With no data the maximum becomes 0, which blocks all later pages until
                    // resetMessagePage.
                    if(res.data == null) {
                        messageMaxPage = 0;
                    } else {
                        messageMaxPage = res.data.maxPage;
                    }
                    return res.<List<Message>>map();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<UserInfo>> getMyUserInfo() {

        // Fetches the current user's data through getRealNameInfo, unlike getUserInfo, which
        // queries by phone.
        return getService().getRealNameInfo()
                .map(BaseResponse::<UserInfo>map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Url>> getAgreementUrl() {

        return getService().getPact()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Url>> getHelpUrl() {

        return getService().getHelpCenter()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<List<Purpose>>> getPurposeList() {

        return getService().getLoanUsages()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<String>> getPublicInfo() {

        return getService().getPublicInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> submitSocialInfo(String personalInfo,
                                                                    String extraInfo,
                                                                    String jobInfo) {

        // Sends the three info values as given, each as a string.
        return getService().submitSocialInfo(personalInfo, extraInfo, jobInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<ExtraInfo>> getExtraInfo() {

        return getService().getExtraInfo()
                .map(BaseResponse::<ExtraInfo>map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<String>> getPolicyText() {

        // The text comes from the service's getRepayType call.
        return getService().getRepayType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> submitBankCardInfo(String realAuth, String bankAuth) {

        return getService().submitBankCardInfo(realAuth, bankAuth)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<PaymentType>> getPaymentType() {

        return getService().getPaymentType()
                .map(BaseResponse::<PaymentType>map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> reportCharge(String content) {

        // The first argument is always the constant 1; only content varies.
        return getService().reportCharge(1, content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Call this before reloading from page 1. Otherwise a stale maximum keeps answering later
     * pages with empty lists.
     */
    public void resetBorrowRecordPage() {
        this.borrowMaxPage = -1;
    }

    /**
     * Returns -1 when no page of this list has been answered since construction or the last reset.
     */
    public int getBorrowRecordMaxPage() {
        return this.borrowMaxPage;
    }

    /**
     * Call this before reloading withdraw records from page 1, for the same reason as
     * resetBorrowRecordPage.
     */
    public void resetWithdrawRecordPage() {
        this.withdrawMaxPage = -1;
    }

    public int getWithdrawRecordMaxPage() {
        return this.withdrawMaxPage;
    }

    /**
     * Call this before reloading invite records from page 1, for the same reason as
     * resetBorrowRecordPage.
     */
    public void resetInviteRecordPage() {
        this.inviteMaxPage = -1;
    }

    public int getInviteRecordMaxPage() {
        return this.inviteMaxPage;
    }

    /**
     * Call this before reloading messages from page 1, for the same reason as
     * resetBorrowRecordPage.
     */
    public void resetMessagePage() {
        this.messageMaxPage = -1;
    }

    /**
     * Returns -1 until a message page has been answered since construction or the last reset.
     */
    public int getMessageMaxPage() {
        return this.messageMaxPage;
    }
}
