package android.databinding;

import android.view.View;

import com.tuanshang.cjsd.app.R;

/**
 * Maps each layout to its hand-written binding class, in the form that the data binding library
 * 1.3.1 calls (the tools would generate it).
 */
class DataBinderMapper {

    static final int TARGET_MIN_SDK = 19;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            // One case per layout with a binding, in the layouts' alphabetical order.
            case R.layout.activity_add_bank_card:
                return new unnamed.AddBankCardBinding(bindingComponent, view);
            case R.layout.activity_bank_list:
                return new unnamed.BankListBinding(bindingComponent, view);
            case R.layout.activity_emergency_contact:
                return new unnamed.EmergencyContactBinding(bindingComponent, view);
            case R.layout.activity_ocr:
                return new unnamed.PersonalInfoBinding(bindingComponent, view);
            case R.layout.activity_perfect_info:
                return new unnamed.PerfectInfoBinding(bindingComponent, view);
            case R.layout.item_bank:
                return new unnamed.BankItemBinding(bindingComponent, view);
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
