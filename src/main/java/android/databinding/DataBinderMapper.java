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
            case R.layout.activity_extra_info:
                return new unnamed.ExtraInfoBinding(bindingComponent, view);
            case R.layout.activity_forget_mno_password:
                return new unnamed.ForgetMNOPasswordBinding(bindingComponent, view);
            case R.layout.activity_job:
                return new unnamed.JobActivityBinding(bindingComponent, view);
            case R.layout.activity_phone_operator:
                return new unnamed.PhoneOperatorBinding(bindingComponent, view);
            case R.layout.activity_social_info:
                return new unnamed.SocialInfoBinding(bindingComponent, view);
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
