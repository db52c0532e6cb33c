/*
 * Declares every loan-server call as a Retrofit method returning an RxJava Observable of
 * BaseResponse; ApiClient turns the interface into a live proxy. Parameters are sent exactly as
 * given: @Field values go in a form body, @Query values in the address, and each path is resolved
 * against ApiClient's base address. Several flows span two calls: one request returns a receipt or
 * number, and a confirm call then sends a code back. The paged lists all share the same page and
 * size pair.
 */
package unnamed;

import com.torbevan.cashloan.app.data.bean.AddBankReceiptDTO;
import com.torbevan.cashloan.app.data.bean.AreaDTO;
import com.torbevan.cashloan.app.data.bean.Bank;
import com.torbevan.cashloan.app.data.bean.BankInfoDTO;
import com.torbevan.cashloan.app.data.bean.BindInfoDTO;
import com.torbevan.cashloan.app.data.bean.BorrowDetailInfoDTO;
import com.torbevan.cashloan.app.data.bean.BorrowInfoDTO;
import com.torbevan.cashloan.app.data.bean.BorrowRecordList;
import com.torbevan.cashloan.app.data.bean.BorrowScheduleList;
import com.torbevan.cashloan.app.data.bean.EmergencyContactDTO;
import com.torbevan.cashloan.app.data.bean.ExtraInfoDTO;
import com.torbevan.cashloan.app.data.bean.ImageFileDTO;
import com.torbevan.cashloan.app.data.bean.InviteInfoDTO;
import com.torbevan.cashloan.app.data.bean.InviteRecordList;
import com.torbevan.cashloan.app.data.bean.JobInfoDTO;
import com.torbevan.cashloan.app.data.bean.MessageList;
import com.torbevan.cashloan.app.data.bean.PaymentTypeDTO;
import com.torbevan.cashloan.app.data.bean.Purpose;
import com.torbevan.cashloan.app.data.bean.QRCodeDTO;
import com.torbevan.cashloan.app.data.bean.RefundInfoDTO;
import com.torbevan.cashloan.app.data.bean.RefundSwiftNumberDTO;
import com.torbevan.cashloan.app.data.bean.SocialInfo;
import com.torbevan.cashloan.app.data.bean.Token;
import com.torbevan.cashloan.app.data.bean.Url;
import com.torbevan.cashloan.app.data.bean.UserInfoDTO;
import com.torbevan.cashloan.app.data.bean.WithdrawRecordList;
import com.torbevan.cashloan.app.data.response.BaseResponse;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The loan server's API. Reads are GET, writes are form POSTs; every reply is a BaseResponse.
 */
public interface ApiService {

    /**
     * Nothing goes out until a caller subscribes to the Observable, and each new subscription
     * sends the request again.
     */
    @FormUrlEncoded
    @POST("sms/send")
    Observable<BaseResponse<Void>> sendVerificationCode(@Field("voice") String voice, @Field("phone") String phone);

    /**
     * The Token is only returned here. ApiClient sends whatever is saved under the Paper key
     * token, so a caller must save it before later calls carry it; the same holds for login.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseResponse<Token>> register(@Field("phone") String phone, @Field("code") String code,
                                             @Field("password") String password, @Field("imei") String imei);

    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponse<Token>> login(@Field("phone") String phone, @Field("password") String password,
                                          @Field("imei") String imei);

    /**
     * Unlike modifyPassword, this takes the phone and a code in place of the old password.
     */
    @FormUrlEncoded
    @POST("user/password/reset")
    Observable<BaseResponse<Void>> resetPassword(@Field("phone") String phone, @Field("password") String password,
                                                 @Field("code") String code);

    /**
     * Identifies the user only through the token header that ApiClient adds; no phone is sent.
     */
    @FormUrlEncoded
    @POST("user/password/modify")
    Observable<BaseResponse<Void>> modifyPassword(@Field("oldPassword") String oldPassword,
                                                  @Field("password") String password);

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null for fields sends
     * the request without it.
     */
    @GET("user/info")
    Observable<BaseResponse<UserInfoDTO>> getUserInfo(@Query("fields") String fields);

    @GET("user/realname")
    Observable<BaseResponse<UserInfoDTO>> getRealNameInfo();

    @GET("loan/info")
    Observable<BaseResponse<BorrowInfoDTO>> getLoanInfo();

    /**
     * Takes the same days, amount and actualAmount trio as applyLoan, so a quote and the
     * application that follows it can use the same values; only actualAmount travels as a string.
     */
    @GET("loan/fee")
    Observable<BaseResponse<BorrowDetailInfoDTO>> getLoanFee(@Query("days") int days, @Query("amount") int amount,
                                                             @Query("actualAmount") String actualAmount);

    @GET("loan/usages")
    Observable<BaseResponse<List<Purpose>>> getLoanUsages();

    @GET("loan/policy")
    Observable<BaseResponse<String>> getRepayType();

    @FormUrlEncoded
    @POST("loan/apply")
    Observable<BaseResponse<Void>> applyLoan(@Field("days") int days, @Field("amount") int amount,
                                             @Field("actualAmount") String actualAmount);

    /**
     * Paged like getMessages, getWithdrawRecords and getInviteRecords: page and size go out as
     * query values unchanged, with no range check here.
     */
    @GET("loan/records")
    Observable<BaseResponse<BorrowRecordList>> getBorrowRecords(@Query("page") int page, @Query("size") int size);

    @GET("loan/progress")
    Observable<BaseResponse<BorrowScheduleList>> getLoanProgress(@Query("id") long id);

    @GET("repay/info")
    Observable<BaseResponse<RefundInfoDTO>> getRepayInfo();

    @GET("repay/type")
    Observable<BaseResponse<PaymentTypeDTO>> getPaymentType();

    /**
     * Returns a RefundSwiftNumberDTO; confirmRepay then sends a bankId string of the same kind
     * together with a code.
     */
    @FormUrlEncoded
    @POST("repay/apply")
    Observable<BaseResponse<RefundSwiftNumberDTO>> repayLoan(@Field("loanId") long loanId, @Field("bankId") String bankId);

    @FormUrlEncoded
    @POST("repay/confirm")
    Observable<BaseResponse<Void>> confirmRepay(@Field("bankId") String bankId, @Field("code") String code);

    @GET("auth/bind")
    Observable<BaseResponse<BindInfoDTO>> getBindInfo();

    /**
     * front and back are plain form strings; image bytes travel only through the multipart
     * uploadImage call.
     */
    @FormUrlEncoded
    @POST("auth/realname")
    Observable<BaseResponse<Void>> authRealName(@Field("idNumber") String idNumber, @Field("time") String time,
                                                @Field("address") String address, @Field("front") String front,
                                                @Field("back") String back);

    @Multipart
    @POST("file/upload")
    Observable<BaseResponse<ImageFileDTO>> uploadImage(@Part MultipartBody.Part file);

    @GET("auth/contact")
    Observable<BaseResponse<EmergencyContactDTO>> getEmergencyContact();

    /**
     * Posts to the same path that getEmergencyContact reads. It shares its loan, education and
     * company fields with submitJobInfo; only clientName is its own.
     */
    @FormUrlEncoded
    @POST("auth/contact")
    Observable<BaseResponse<Void>> submitEmergencyContact(@Field("loan") String loan, @Field("education") String education,
                                                   @Field("companyName") String companyName,
                                                   @Field("companyPhone") String companyPhone,
                                                   @Field("companyAddress") String companyAddress,
                                                   @Field("clientName") String clientName);

    @GET("bank/list")
    Observable<BaseResponse<List<Bank>>> getAllowedBanks();

    @GET("bank/info")
    Observable<BaseResponse<BankInfoDTO>> getBankInfo();

    /**
     * Starts a card binding and returns a receipt; confirmBindBank finishes it with an id and a
     * code.
     */
    @FormUrlEncoded
    @POST("bank/bind")
    Observable<BaseResponse<AddBankReceiptDTO>> bindBank(@Field("bankCard") String bankCard, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("bank/bind/confirm")
    Observable<BaseResponse<Void>> confirmBindBank(@Field("id") String id, @Field("code") String code);

    /**
     * Has no parameters, so Retrofit sends an empty body with the POST; the token header is the
     * only thing that identifies the caller.
     */
    @POST("bank/unbind")
    Observable<BaseResponse<Void>> unbindBank();

    @FormUrlEncoded
    @POST("bank/auth")
    Observable<BaseResponse<Void>> submitBankCardInfo(@Field("realAuth") String realAuth, @Field("bankAuth") String bankAuth);

    @FormUrlEncoded
    @POST("auth/update")
    Observable<BaseResponse<Void>> updateData(@Field("type") String type);

    /**
     * Every value, levelNo included, is sent as a string. AreaPickerDialog asks
     * LoanRepository.getAreaList for the same three values in this order, with parentNo "0" for
     * the top level and levelNo "1" to "3".
     */
    @GET("area/list")
    Observable<BaseResponse<List<AreaDTO>>> getAreas(@Query("parentNo") String parentNo, @Query("levelNo") String levelNo,
                                                     @Query("levelType") String levelType);

    @GET("auth/job")
    Observable<BaseResponse<JobInfoDTO>> getJobInfo();

    /**
     * Differs from submitEmergencyContact by splitting the company location into province, city
     * and address fields, and by having no clientName.
     */
    @FormUrlEncoded
    @POST("auth/job")
    Observable<BaseResponse<Void>> submitJobInfo(@Field("loan") String loan, @Field("education") String education,
                                                 @Field("companyName") String companyName,
                                                 @Field("companyPhone") String companyPhone,
                                                 @Field("companyProvince") String companyProvince,
                                                 @Field("companyCity") String companyCity,
                                                 @Field("companyAddress") String companyAddress);

    @GET("auth/social")
    Observable<BaseResponse<SocialInfo>> getSocialInfo();

    @FormUrlEncoded
    @POST("auth/social")
    Observable<BaseResponse<Void>> submitSocialInfo(@Field("personalInfo") String personalInfo,
                                                     @Field("extraInfo") String extraInfo,
                                                     @Field("jobInfo") String jobInfo);

    @GET("auth/extra")
    Observable<BaseResponse<ExtraInfoDTO>> getExtraInfo();

    /**
     * type, id and password are sent as three form fields to the same path that getExtraInfo
     * reads.
     */
    @FormUrlEncoded
    @POST("auth/extra")
    Observable<BaseResponse<Void>> submitExtraInfo(@Field("type") String type, @Field("id") String id,
                                                    @Field("password") String password);

    @POST("auth/submit")
    Observable<BaseResponse<Void>> submitApplication();

    @FormUrlEncoded
    @POST("auth/charge")
    Observable<BaseResponse<Void>> reportCharge(@Field("type") int type, @Field("content") String content);

    @GET("message/list")
    Observable<BaseResponse<MessageList>> getMessages(@Query("page") int page, @Query("size") int size);

    /**
     * Returns a Url bean, as getHelpCenter does, while getPublicInfo and getRepayType return the
     * text itself as a plain string.
     */
    @GET("page/pact")
    Observable<BaseResponse<Url>> getPact();

    @GET("page/help")
    Observable<BaseResponse<Url>> getHelpCenter();

    @GET("page/public")
    Observable<BaseResponse<String>> getPublicInfo();

    @GET("invite/info")
    Observable<BaseResponse<InviteInfoDTO>> getInviteInfo();

    @GET("invite/qrcode")
    Observable<BaseResponse<QRCodeDTO>> getQrCode();

    /**
     * No fields are sent, so the request names the action and nothing else, not even an amount.
     */
    @POST("invite/withdraw")
    Observable<BaseResponse<Void>> withdrawInvite();

    @GET("invite/withdraws")
    Observable<BaseResponse<WithdrawRecordList>> getWithdrawRecords(@Query("page") int page, @Query("size") int size);

    @GET("invite/records")
    Observable<BaseResponse<InviteRecordList>> getInviteRecords(@Query("page") int page, @Query("size") int size);
}
