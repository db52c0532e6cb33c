/*
 * An Epoxy model with a fixed layout and nothing to bind.
 */
package unnamed;

import android.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.tuanshang.cjsd.app.R;

/**
 * The column titles row at the top of the invite record list. Its layout binds no variables.
 */
public class HeaderItemModel extends DataBindingEpoxyModel {

    /**
     * Epoxy hashes the string into its long id, so the same string keeps the header's identity
     * across model rebuilds; returning HeaderItemModel keeps the call chain typed.
     */
    public HeaderItemModel withStringId(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_invite_record_header;
    }
}
