/*
 * Shows one bank's name in a single clickable TextView and passes taps on it to the list view
 * model. Each setter marks its input as a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the parts they
 * cover. The click handler reads the current bank and view model at tap time, so neither needs a
 * rebind to reach it.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.torbevan.cashloan.app.data.bean.Bank;
import com.torbevan.cashloan.app.ui.mine.verify.bank.list.BankListViewModel;

public class BankItemBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {
    private static final SparseIntArray sViewsWithIds = null;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private Bank mBank;
    private BankListViewModel mViewModel;
    /**
     * Bits are 0x1 bank, 0x2 view model and 0x4 full refresh; the constructor's invalidateAll
     * replaces the starting -1 with 0x4.
     */
    private long mDirtyFlags = -1;
    private final TextView mboundView0;
    private final View.OnClickListener mCallback23;

    public BankItemBinding(DataBindingComponent dataBindingComponent, View root) {
        super(dataBindingComponent, root, 0);
        Object[] bindings;
        // There is one binding slot: index 0 is the root TextView, which is tagged in the layout
        // and needs no id lookup.
        bindings = mapBindings(dataBindingComponent, root, 1, sIncludes, sViewsWithIds);
        mboundView0 = ((TextView) bindings[0]);
        mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new BindingClickListener(this, 1);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x4 alone already covers both the text and
                // the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids other than 2 and 11 return false and leave both fields untouched; the casts
            // throw ClassCastException on a value of the wrong type.
            if (2 == variableId) {
                setBank((Bank) variable);
            }
            else if (11 == variableId) {
                setViewModel((BankListViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setBank(Bank bank) {
        this.mBank = bank;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(BankListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bankBankName = null;
        Bank bank = mBank;
        BankListViewModel viewModel = mViewModel;
        // This is nonzero when the bank changed (0x1) or on a full refresh (0x4); setViewModel
        // alone leaves 0x2, which gives 0 here, so nothing is redrawn.
        long bankDirty = dirtyFlags & 0x5L;

        if (bankDirty != 0 && bank != null) {
                    // read bank.bankName
                    bankBankName = bank.bankName;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener object never changes, so it is attached only on a full refresh.
            this.mboundView0.setOnClickListener(mCallback23);
        }
        if (bankDirty != 0) {
            BindingAdapters.setText(this.mboundView0, bankBankName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // viewModel
        final BankListViewModel viewModel = mViewModel;
        // bank
        final Bank bank = mBank;

    if (viewModel != null) {
            // The bank is passed as it was read, which is null if none was set.
            viewModel.selectBank(bank);
    }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): bank
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
