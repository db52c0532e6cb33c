/*
 * A bare binding for the bank list layout: it captures the root layout and accepts an activity
 * variable, but reads no data and watches no observables, so its passes only clear the pending
 * flags.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.torbevan.cashloan.app.ui.mine.verify.bank.list.BankListActivity;

public class BankListBinding extends ViewDataBinding {

    private BankListActivity mActivity;

    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout layoutBankList;

    public BankListBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.layoutBankList = (android.widget.LinearLayout) bindings[0];
        this.layoutBankList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that a full refresh ever sets here.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setActivity((BankListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(BankListActivity Activity) {
        // The activity is only stored. No flag bit is set and no rebind is requested, and no view
        // here reads it.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits is the whole pass. No view is written, and hasPendingBindings
            // becomes false afterwards.
            mDirtyFlags = 0;
        }
    }
}
