/*
 * Binds a borrow detail screen. The view model supplies two observable fields, purpose and detail,
 * whose values fill the purpose text, the arrival amount and the fee, while two click listeners
 * route taps to the activity and the view model. Setters and field-change callbacks only set bits
 * in mDirtyFlags and ask for a rebind. executeBindings later takes those bits under the lock,
 * clears them, and updates only the views whose masks they hit. Click handling reads mActivity and
 * mViewModel at tap time rather than during binding.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevan.cashloan.app.data.bean.BorrowDetailInfo;
import com.torbevan.cashloan.app.ui.borrow.detail.BorrowDetailActivity;
import com.torbevan.cashloan.app.ui.borrow.detail.BorrowDetailViewModel;
import com.torbevan.cashloan.app.widget.JustifyTextView;
import com.tuanshang.cjsd.app.R;

public class BorrowDetailBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {
    /**
     * There are no included layouts and no views found only by id, so all six views below come
     * from binding tags in the layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Only onClick reads this field, so its dirty bit 0x4 appears in no mask that executeBindings
     * tests.
     */
    private BorrowDetailActivity mActivity;
    private BorrowDetailViewModel mViewModel;
    private final LinearLayout mLayoutRoot;
    private final TextView mTextArrivalMoney;
    private final JustifyTextView mJustifyFee;
    private final LinearLayout mLayoutPurpose;
    private final TextView mTextPurpose;
    private final Button mButtonSubmit;

    public BorrowDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed slots: slot 0 is viewModel.purpose and slot
        // 1 is viewModel.detail, matching the updateRegistration calls and the cases in
        // onFieldChange.
        super(bindingComponent, root, 2);
        // Returns the six views indexed by their binding tags, with index 0 as the root; each tag
        // is then cleared with setTag(null) once the lookup is done.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mLayoutRoot = (LinearLayout)bindings[0];
        this.mLayoutRoot.setTag(null);
        this.mTextArrivalMoney = (TextView)bindings[1];
        this.mTextArrivalMoney.setTag(null);
        this.mJustifyFee = (JustifyTextView)bindings[2];
        this.mJustifyFee.setTag(null);
        this.mLayoutPurpose = (LinearLayout)bindings[3];
        this.mLayoutPurpose.setTag(null);
        this.mTextPurpose = (TextView)bindings[4];
        this.mTextPurpose.setTag(null);
        this.mButtonSubmit = (Button)bindings[5];
        this.mButtonSubmit.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 given here are the sourceId values that onClick switches on, so they
        // must stay in step with its cases.
        this.mPurposeListener = new BindingClickListener(this, 1);
        this.mSubmitListener = new BindingClickListener(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags with the initial-binding bit, so the
        // first pass runs every block.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // The bit is assigned, not ORed. Because 0x10 is in every mask that executeBindings
            // tests, all views and listeners are rebound from scratch.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a bit such as 0x4 that no view depends on.
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than these two, so the caller can tell that the variable
        // is not part of this layout.
        boolean variableSet = true;
        if (10 == variableId) {
            setActivity((BorrowDetailActivity) variable);
        }
        else if (11 == variableId) {
            setViewModel((BorrowDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(BorrowDetailActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // A rebind requested with only bit 0x4 finds no block to run, since the activity is
            // read directly by onClick.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setViewModel(BorrowDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both the 0x19 and 0x1a masks, so a new view model re-reads and
            // re-registers both purpose and detail.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Any other slot returns false, and
        // no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPurpose((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelDetail((ObservableField<BorrowDetailInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPurpose(ObservableField<String> ViewModelPurpose, int fieldId) {
        // fieldId 0 is the whole-value change that an ObservableField reports on set. Returning
        // true makes the base class request a rebind, and bit 0x1 reaches only the purpose blocks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetail(ObservableField<BorrowDetailInfo> ViewModelDetail, int fieldId) {
        // The same rule applies to the detail slot; bit 0x2 reaches only the 0x1a blocks, so the
        // purpose text is left untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits and leads to another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDetailArrivalMoney = null;
        java.lang.String viewModelDetailFee = null;
        ObservableField<com.torbevan.cashloan.app.data.bean.BorrowDetailInfo> viewModelDetail = null;
        com.torbevan.cashloan.app.data.bean.BorrowDetailInfo viewModelDetailGet = null;
        java.lang.String viewModelPurposeJavaLangObjectNullViewModelPurposeGetResourcesGetStringR2LayoutItemBorrowRecordViewModelPurpose = null;
        java.lang.String activityViewModelDetailFeeActivityViewModelDetailGetResources = null;
        com.torbevan.cashloan.app.ui.borrow.detail.BorrowDetailActivity activity = mActivity;
        com.torbevan.cashloan.app.ui.borrow.detail.BorrowDetailViewModel viewModel = mViewModel;
        boolean viewModelPurposeJavaLangObjectNull = false;
        ObservableField<java.lang.String> viewModelPurpose = null;
        java.lang.String viewModelPurposeJavaLangObjectNullViewModelPurposeGetResourcesGetStringR2LayoutItemBorrowRecordViewModelPurpose2 = null;

        // 0x1b is the union of the purpose mask 0x19 and the detail mask 0x1a. Example: a purpose
        // change alone gives dirtyFlags 0x1; 0x1 & 0x19 is nonzero and 0x1 & 0x1a is zero, so only
        // the purpose text is recomputed.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.purpose
                            viewModelPurpose = viewModel.purpose;
                        }
                        // Points slot 0 at the purpose field of the current view model, so a
                        // replaced view model's field is no longer the one observed.
                        updateRegistration(0, viewModelPurpose);


                        if (viewModelPurpose != null) {
                            // read viewModel.purpose.get()
                            viewModelPurposeJavaLangObjectNullViewModelPurposeGetResourcesGetStringR2LayoutItemBorrowRecordViewModelPurpose2 = viewModelPurpose.get();
                        }


                        // read viewModel.purpose.get() == null
                        viewModelPurposeJavaLangObjectNull = (viewModelPurposeJavaLangObjectNullViewModelPurposeGetResourcesGetStringR2LayoutItemBorrowRecordViewModelPurpose2) == (null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelPurposeJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                        // read viewModel.purpose.get() != null ? viewModel.purpose.get() : @string/choose
                        viewModelPurposeJavaLangObjectNullViewModelPurposeGetResourcesGetStringR2LayoutItemBorrowRecordViewModelPurpose = ((viewModelPurposeJavaLangObjectNullViewModelPurposeGetResourcesGetStringR2LayoutItemBorrowRecordViewModelPurpose2) != (null)) ? viewModelPurposeJavaLangObjectNullViewModelPurposeGetResourcesGetStringR2LayoutItemBorrowRecordViewModelPurpose2 : mTextPurpose.getResources().getString(R.string.choose);
            }
            // Runs for a detail change, a new view model or the initial binding. When viewModel,
            // detail or its value is null, arrivalMoney and fee stay null.
            if ((dirtyFlags & 0x1aL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.detail
                            viewModelDetail = viewModel.detail;
                        }
                        // Points slot 1 at the detail field of the current view model, on the same
                        // terms as slot 0.
                        updateRegistration(1, viewModelDetail);


                        if (viewModelDetail != null) {
                            // read viewModel.detail.get()
                            viewModelDetailGet = viewModelDetail.get();
                        }


                        if (viewModelDetailGet != null) {
                            // read viewModel.detail.arrivalMoney
                            viewModelDetailArrivalMoney = viewModelDetailGet.arrivalMoney;
                            // read viewModel.detail.fee
                            viewModelDetailFee = viewModelDetailGet.fee;
                        }


                        // read viewModel.detail.fee + @string/yuan
                        activityViewModelDetailFeeActivityViewModelDetailGetResources = (viewModelDetailFee) + (mJustifyFee.getResources().getString(R.string.yuan));
            }
        }

        // Arrival money and fee are written together because both come from the same detail value
        // and share the 0x1a mask.
        if ((dirtyFlags & 0x1aL) != 0) {

            BindingAdapters.setText(this.mTextArrivalMoney, viewModelDetailArrivalMoney);
            this.mJustifyFee.setRightText(activityViewModelDetailFeeActivityViewModelDetailGetResources);
        }
        // The two listeners are final and never change, so they are attached only when the
        // initial-binding bit is set.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mLayoutPurpose.setOnClickListener(mPurposeListener);
            this.mButtonSubmit.setOnClickListener(mSubmitListener);
        }
        // Uses the purpose text computed above, which falls back to the R.string.choose resource
        // when viewModel, purpose or its value is null.
        if ((dirtyFlags & 0x19L) != 0) {

            BindingAdapters.setText(this.mTextPurpose, viewModelPurposeJavaLangObjectNullViewModelPurposeGetResourcesGetStringR2LayoutItemBorrowRecordViewModelPurpose);
        }
    }
    // Listener Stub Implementations
    // callback impl #1
    private final android.view.View.OnClickListener mPurposeListener;
    // callback impl #2
    private final android.view.View.OnClickListener mSubmitListener;
    // callback impls #1 and #2
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads its target at tap time and does nothing when it is null; a sourceId
        // other than 1 or 2 also does nothing.
        switch(sourceId) {
            case 1: {
                com.torbevan.cashloan.app.ui.borrow.detail.BorrowDetailActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.choosePurpose();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.torbevan.cashloan.app.ui.borrow.detail.BorrowDetailViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.submit();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.purpose
        0x2L: viewModel.detail
        0x4L: activity
        0x8L: viewModel
        0x10L: initial binding
        0x20L: viewModel.purpose.get() != null
        0x40L: viewModel.purpose.get() == null
    flag mapping end*/
}
