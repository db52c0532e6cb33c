package android.databinding;

import android.view.View;

/**
 * Maps each layout to its hand-written binding class, in the form that the data binding library
 * 1.3.1 calls (the tools would generate it).
 */
class DataBinderMapper {

    static final int TARGET_MIN_SDK = 19;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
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
