/*
 * Picks the binding class for an inflated layout, so the data binding library can turn a layout
 * resource id and its root view into a ViewDataBinding. The library calls getDataBinder with the
 * id it inflated. Each case passes the shared DataBindingComponent and the root view to one
 * binding constructor and returns the new binding. The other lookups give nothing back: the
 * multi-view overload and the id-to-string conversion return null, and the tag lookup returns 0.
 */
package android.databinding;

import android.view.View;

import com.tuanshang.cjsd.app.R;

import unnamed.AboutUsActivityBinding;
import unnamed.ActivityBinding;
import unnamed.ActivityImageBinding;
import unnamed.ActivityRefreshBinding;
import unnamed.AddBankCardBinding;
import unnamed.BankCardItemBinding;
import unnamed.BankItemBinding;
import unnamed.BankListBinding;
import unnamed.BorrowBinding;
import unnamed.BorrowDetailBinding;
import unnamed.BorrowFragmentBinding;
import unnamed.BorrowRecordBinding;
import unnamed.BorrowRecordItemBinding;
import unnamed.BorrowScheduleBinding;
import unnamed.BorrowScheduleItemBinding;
import unnamed.ChangePasswordBinding;
import unnamed.DividerLayoutBinding;
import unnamed.EmergencyContactBinding;
import unnamed.ExtraInfoBinding;
import unnamed.ForgetMNOPasswordBinding;
import unnamed.InviteBinding;
import unnamed.InviteRecordItemBinding;
import unnamed.JobActivityBinding;
import unnamed.LayoutRefreshBinding;
import unnamed.LoginBinding;
import unnamed.MessageBlockBinding;
import unnamed.MessageItemBinding;
import unnamed.MineFragmentBinding;
import unnamed.MyBonusBinding;
import unnamed.PerfectInfoBinding;
import unnamed.PersonalInfoBinding;
import unnamed.PhoneOperatorBinding;
import unnamed.QRCodeBinding;
import unnamed.RefundActivityBinding;
import unnamed.RefundBinding;
import unnamed.RefundTabBinding;
import unnamed.SettingBinding;
import unnamed.SocialInfoBinding;
import unnamed.WithdrawRecordItemBinding;

/**
 * Maps each layout to its hand-written binding class, in the form that the data binding library
 * 1.3.1 calls (the tools would generate it).
 */
class DataBinderMapper {

    static final int TARGET_MIN_SDK = 19;

    /**
     * The layout-to-class pairing is fixed here and does not follow the names: activity_bank_card
     * gets BankCardItemBinding, activity_ocr gets PersonalInfoBinding and
     * item_invite_record_header gets DividerLayoutBinding. A new binding class is used only once
     * its layout has a case. Every call constructs a fresh object, so two calls with the same view
     * return two separate bindings.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            // One case per layout with a binding, in the layouts' alphabetical order.
            case R.layout.activity_about_us:
                // Every constructor takes the component first and the root view second, in the
                // order the library passes them in.
                return new AboutUsActivityBinding(bindingComponent, view);
            case R.layout.activity_add_bank_card:
                return new AddBankCardBinding(bindingComponent, view);
            case R.layout.activity_bank_card:
                return new BankCardItemBinding(bindingComponent, view);
            case R.layout.activity_bank_list:
                return new BankListBinding(bindingComponent, view);
            case R.layout.activity_borrow_detail:
                return new BorrowDetailBinding(bindingComponent, view);
            case R.layout.activity_borrow_record:
                return new BorrowRecordBinding(bindingComponent, view);
            case R.layout.activity_borrow_schedule:
                return new BorrowScheduleBinding(bindingComponent, view);
            case R.layout.activity_change_password:
                return new ChangePasswordBinding(bindingComponent, view);
            case R.layout.activity_emergency_contact:
                return new EmergencyContactBinding(bindingComponent, view);
            case R.layout.activity_extra_info:
                return new ExtraInfoBinding(bindingComponent, view);
            case R.layout.activity_forget_mno_password:
                return new ForgetMNOPasswordBinding(bindingComponent, view);
            case R.layout.activity_forget_password:
                // activity_forget_password is built with ActivityBinding, so changing this
                // layout's binding means editing this case, not looking for a class named after
                // the layout.
                return new ActivityBinding(bindingComponent, view);
            case R.layout.activity_image:
                return new ActivityImageBinding(bindingComponent, view);
            case R.layout.activity_invite:
                return new InviteBinding(bindingComponent, view);
            case R.layout.activity_job:
                return new JobActivityBinding(bindingComponent, view);
            case R.layout.activity_login:
                return new LoginBinding(bindingComponent, view);
            case R.layout.activity_my_bonus:
                return new MyBonusBinding(bindingComponent, view);
            case R.layout.activity_ocr:
                return new PersonalInfoBinding(bindingComponent, view);
            case R.layout.activity_perfect_info:
                return new PerfectInfoBinding(bindingComponent, view);
            case R.layout.activity_phone_operator:
                return new PhoneOperatorBinding(bindingComponent, view);
            case R.layout.activity_qr_code:
                return new QRCodeBinding(bindingComponent, view);
            case R.layout.activity_setting:
                return new SettingBinding(bindingComponent, view);
            case R.layout.activity_social_info:
                return new SocialInfoBinding(bindingComponent, view);
            case R.layout.dialog_borrow:
                return new BorrowBinding(bindingComponent, view);
            case R.layout.dialog_refund_pay:
                // dialog_refund_pay is bound by RefundActivityBinding, not by a class named after
                // the dialog.
                return new RefundActivityBinding(bindingComponent, view);
            case R.layout.dialog_refund_tab:
                return new RefundTabBinding(bindingComponent, view);
            case R.layout.fragment_borrow:
                return new BorrowFragmentBinding(bindingComponent, view);
            case R.layout.fragment_mine:
                return new MineFragmentBinding(bindingComponent, view);
            case R.layout.fragment_refund:
                return new RefundBinding(bindingComponent, view);
            case R.layout.item_bank:
                return new BankItemBinding(bindingComponent, view);
            case R.layout.item_borrow_record:
                return new BorrowRecordItemBinding(bindingComponent, view);
            case R.layout.item_borrow_schedule:
                return new BorrowScheduleItemBinding(bindingComponent, view);
            case R.layout.item_invite_record:
                return new InviteRecordItemBinding(bindingComponent, view);
            case R.layout.item_invite_record_header:
                return new DividerLayoutBinding(bindingComponent, view);
            case R.layout.item_message:
                return new MessageItemBinding(bindingComponent, view);
            case R.layout.item_withdraw_record:
                return new WithdrawRecordItemBinding(bindingComponent, view);
            case R.layout.layout_message_block:
                return new MessageBlockBinding(bindingComponent, view);
            case R.layout.layout_refresh:
                return new LayoutRefreshBinding(bindingComponent, view);
            case R.layout.layout_refresh_with_toolbar:
                // The toolbar variant has its own class, ActivityRefreshBinding, separate from the
                // LayoutRefreshBinding used for plain layout_refresh.
                return new ActivityRefreshBinding(bindingComponent, view);
        }
        // Any id without a case falls through to null, including layouts that have no binding, so
        // the caller gets no binding rather than an exception from here.
        return null;
    }

    /**
     * Returns null for every layout, whatever the number of root views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Returns 0 for every tag, and 0 is never a valid resource id, so no tag is ever matched to a
     * layout.
     */
    int getLayoutId(String tag) {
        return 0;
    }

    /**
     * Returns null for every id, so no binding variable id gets a name here.
     */
    String convertBrIdToString(int id) {
        return null;
    }
}
