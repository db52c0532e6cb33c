package android.databinding;

import android.view.View;

import com.tuanshang.cjsd.app.R;

import unnamed.DividerLayoutBinding;
import unnamed.InviteBinding;
import unnamed.InviteRecordItemBinding;
import unnamed.MyBonusBinding;
import unnamed.QRCodeBinding;
import unnamed.WithdrawRecordItemBinding;

/**
 * Maps each layout to its hand-written binding class, in the form that the data binding library
 * 1.3.1 calls (the tools would generate it).
 */
class DataBinderMapper {

    static final int TARGET_MIN_SDK = 19;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            // One case per layout with a binding, in the layouts' alphabetical order.
            case R.layout.activity_invite:
                return new InviteBinding(bindingComponent, view);
            case R.layout.activity_my_bonus:
                return new MyBonusBinding(bindingComponent, view);
            case R.layout.activity_qr_code:
                return new QRCodeBinding(bindingComponent, view);
            case R.layout.item_invite_record:
                return new InviteRecordItemBinding(bindingComponent, view);
            case R.layout.item_invite_record_header:
                return new DividerLayoutBinding(bindingComponent, view);
            case R.layout.item_withdraw_record:
                return new WithdrawRecordItemBinding(bindingComponent, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
