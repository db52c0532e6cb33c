/*
 * Binds one bank card row to the BankInfo held in a BankCardViewModel's observable bankInfo field,
 * and turns a tap on the unbind text into a call on the activity. Setting the view model, or a
 * change to bankInfo, sets a flag bit and requests a rebind. executeBindings then loads the logo
 * and writes the bank name, prefixed phone and card number together in one group. The unbind
 * listener is attached only on a full refresh.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.torbevan.cashloan.app.data.bean.BankInfo;
import com.torbevan.cashloan.app.ui.mine.bank.BankCardActivity;
import com.torbevan.cashloan.app.ui.mine.bank.BankCardViewModel;
import com.tuanshang.cjsd.app.R;

/**
 * The row has a single click source, so onClick does not need to tell sources apart.
 */
public class BankCardItemBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {

    private BankCardActivity mActivity;

    private BankCardViewModel mViewModel;

    /**
     * Bit layout: 0x1 is the bankInfo slot, 0x2 the activity, 0x4 the view model and 0x8 a full
     * refresh.
     */
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // rl_bank_card has an id but no binding tag. Registering it here puts it at index 6 of the
        // mapped array, and unlike the tagged views its tag is never cleared.
        sViewsWithIds.put(R.id.rl_bank_card, 6);
    }
    /**
     * Public views that callers can reach directly; this class itself writes the logo, phone and
     * card number.
     */
    public final android.widget.ImageView imageLogo;
    private final android.widget.LinearLayout layoutCard;
    private final android.widget.TextView textBankName;
    private final android.widget.TextView textUnbind;
    public final android.widget.RelativeLayout layoutBankCard;
    public final android.widget.TextView textPhone;
    public final android.widget.TextView textBankCardNumber;
    private final android.view.View.OnClickListener mUnbindClick;

    public BankCardItemBinding(DataBindingComponent bindingComponent, View root) {
        // 1 observable slot, covering bankInfo only.
        super(bindingComponent, root, 1);
        // 7 entries: six tagged views at indexes 0 to 5 plus the id-only card layout at 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imageLogo = (android.widget.ImageView) bindings[1];
        this.imageLogo.setTag(null);
        this.layoutCard = (android.widget.LinearLayout) bindings[0];
        this.layoutCard.setTag(null);
        this.textBankName = (android.widget.TextView) bindings[2];
        this.textBankName.setTag(null);
        this.textUnbind = (android.widget.TextView) bindings[5];
        this.textUnbind.setTag(null);
        this.layoutBankCard = (android.widget.RelativeLayout) bindings[6];
        this.textPhone = (android.widget.TextView) bindings[3];
        this.textPhone.setTag(null);
        this.textBankCardNumber = (android.widget.TextView) bindings[4];
        this.textBankCardNumber.setTag(null);
        setRootTag(root);
        // listeners
        mUnbindClick = new BindingClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8, which passes both the data mask and the
                // listener mask.
                mDirtyFlags = 0x8L;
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
            setActivity((BankCardActivity) variable);
        }
        else if (11 == variableId) {
            setViewModel((BankCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(BankCardActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 is outside the 0xd mask, so a new activity refreshes no view. It is read
            // only when onClick runs.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setViewModel(BankCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in the 0xd mask, so the next pass re-registers slot 0 on the new model's
            // bankInfo and rewrites every data view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBankInfo((ObservableField<BankInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBankInfo(ObservableField<BankInfo> ViewModelBankInfo, int fieldId) {
        // Only a whole-value set on bankInfo (fieldId 0) marks the row dirty. Changes to fields
        // inside a BankInfo object are not observed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBankInfoPhone = null;
        java.lang.String viewModelBankInfoBankCard = null;
        java.lang.String viewModelViewTextPhoneResourcesGetStringPhoneFourNumberViewModelBankInfoPhone = null;
        com.torbevan.cashloan.app.data.bean.BankInfo viewModelBankInfo = null;
        java.lang.String viewModelBankInfoLogoUrl = null;
        BankCardActivity activity = mActivity;
        com.torbevan.cashloan.app.ui.mine.bank.BankCardViewModel viewModel = mViewModel;
        java.lang.String viewModelBankInfoBankName = null;
        android.databinding.ObservableField<com.torbevan.cashloan.app.data.bean.BankInfo> viewModelBankInfo1 = null;



        // 0xd combines 0x1, 0x4 and 0x8. For example, bankInfo.set with a new card sets 0x1, and
        // all four data views are rewritten from it.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.bankInfo
                    viewModelBankInfo1 = viewModel.bankInfo;
                }

                // Moves slot 0's listener onto the current bankInfo field. With no view model it
                // registers null and every value stays null.
                updateRegistration(0, viewModelBankInfo1);


                if (viewModelBankInfo1 != null) {
                    // read viewModel.bankInfo.get()
                    viewModelBankInfo = viewModelBankInfo1.get();
                }


                // With no bankInfo all four values stay null; a null phone shows as nothing after
                // its prefix.
                if (viewModelBankInfo != null) {
                    // read viewModel.bankInfo.phone
                    viewModelBankInfoPhone = viewModelBankInfo.phone;
                    // read viewModel.bankInfo.bankCard
                    viewModelBankInfoBankCard = viewModelBankInfo.bankCard;
                    // read viewModel.bankInfo.logoUrl
                    viewModelBankInfoLogoUrl = viewModelBankInfo.logoUrl;
                    // read viewModel.bankInfo.bankName
                    viewModelBankInfoBankName = viewModelBankInfo.bankName;
                }

                // read @string/phone_four_number + viewModel.bankInfo.phone
                viewModelViewTextPhoneResourcesGetStringPhoneFourNumberViewModelBankInfoPhone = this.textPhone.getResources().getString(R.string.phone_four_number) + (viewModelBankInfoPhone != null ? viewModelBankInfoPhone : "");
        }

        if ((dirtyFlags & 0xdL) != 0) {

                // All four writes share one mask, so logo, name, phone and card number always
                // refresh together, including as nulls when no bankInfo is set.
                ImageBindingAdapter.loadImage(this.imageLogo, viewModelBankInfoLogoUrl);
                BindingAdapters.setText(this.textBankName, viewModelBankInfoBankName);
                BindingAdapters.setText(this.textPhone, viewModelViewTextPhoneResourcesGetStringPhoneFourNumberViewModelBankInfoPhone);
                BindingAdapters.setText(this.textBankCardNumber, viewModelBankInfoBankCard);
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // Attached only when 0x8 is set, so a model or bankInfo change does not re-attach
                // it.
                this.textUnbind.setOnClickListener(mUnbindClick);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is not checked, so any click routed here calls unbindBank. The only listener is
        // created with id 1.
        boolean activityJavaLangObjectNull = false;
        // localize variables for thread safety
        // activity
        BankCardActivity activity = mActivity;
        // activity != null



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {



            // Without an activity the tap on the unbind text does nothing.
            activity.unbindBank();
        }
    }
}
