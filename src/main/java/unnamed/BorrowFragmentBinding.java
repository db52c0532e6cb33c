/*
 * Binds the borrow screen's views to a view model and a fragment. It looks the views up once,
 * watches three observables (day count, borrow info and amount), and rewrites the dependent texts
 * and the borrow button's state when any of them changes. Setters and change callbacks only set
 * bits in a shared dirty mask under a lock and ask for a rebind. executeBindings later takes and
 * clears that mask and refreshes just the views whose bits are set. Clicks on the limit row, the
 * bind-card row and the borrow button reach onClick through numbered listeners, and onClick
 * forwards them to the fragment.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torbevan.cashloan.app.data.bean.BorrowInfo;
import com.torbevan.cashloan.app.ui.borrow.BorrowFragment;
import com.torbevan.cashloan.app.ui.borrow.BorrowViewModel;
import com.torbevan.cashloan.app.widget.LabelView;
import com.tuanshang.cjsd.app.R;

public class BorrowFragmentBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Views with binding expressions occupy slots 0 to 12 and these plain views occupy slots 13 to
     * 18, so the array that mapBindings returns needs 19 entries.
     */
    private static final SparseIntArray VIEWS = new SparseIntArray();

    // views without bindings, mapped from their ids to binding indexes
    static {
        VIEWS.put(R.id.tv1, 13);
        VIEWS.put(R.id.tv3, 14);
        VIEWS.put(R.id.view, 15);
        VIEWS.put(R.id.tv4, 16);
        VIEWS.put(R.id.sb1, 17);
        VIEWS.put(R.id.sb2, 18);
    }

    public final LinearLayout llBorrowLimit;
    public final LinearLayout llBindCard;
    public final SmartRefreshLayout refreshLayout;
    private final Button btnBorrow;
    public final SeekBar sbAmount;
    public final SeekBar sbDays;
    public final TextView tvAvailableCredit;
    private final TextView tvBorrowCount;
    public final TextView tvCountLabel;
    public final TextView tvDays;
    public final TextView tvHint;
    public final TextView tvMaxAmount;
    public final TextView tvMaxDay;
    public final TextView tvMinAmount;
    public final TextView tvMinDay;
    public final TextView tvQuota;
    public final TextView tvTip;
    private final LabelView lvBindStatus;

    /**
     * Source of the three observables read in executeBindings; while it is null every read falls
     * back to 0 or null.
     */
    private BorrowViewModel viewModel;
    /**
     * Read only when a click arrives, so no view update in executeBindings depends on its dirty
     * bit.
     */
    private BorrowFragment fragment;
    private final View.OnClickListener bindCardListener;
    private final View.OnClickListener borrowListener;
    public final View viewDivider;
    private final View.OnClickListener limitListener;
    // one bit per variable or observable that changed since the last binding pass
    private long mDirtyFlags;
    {
        // Bits: 1 day, 2 borrow info, 4 amount, 8 fragment, 16 view model, 32 full rebind. Bits 64
        // to 512 are only ever set on the local copy inside executeBindings. The constructor's
        // invalidateAll replaces this all-ones start with 32.
        mDirtyFlags = -1L;
    }

    public BorrowFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots that updateRegistration and onFieldChange use: 0
        // day, 1 borrow info, 2 amount.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, INCLUDES, VIEWS);
        this.llBorrowLimit = (LinearLayout) bindings[2];
        // Clearing the tag each bound view carried for lookup leaves that tag free; the views
        // found through VIEWS skip this step.
        this.llBorrowLimit.setTag(null);
        this.llBindCard = (LinearLayout) bindings[4];
        this.llBindCard.setTag(null);
        this.btnBorrow = (Button) bindings[12];
        this.btnBorrow.setTag(null);
        this.tvBorrowCount = (TextView) bindings[3];
        this.tvBorrowCount.setTag(null);
        this.lvBindStatus = (LabelView) bindings[5];
        this.lvBindStatus.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.sbAmount = (SeekBar) bindings[17];
        this.sbDays = (SeekBar) bindings[18];
        this.tvHint = (TextView) bindings[13];
        this.tvMaxAmount = (TextView) bindings[7];
        this.tvMaxAmount.setTag(null);
        this.tvMinDay = (TextView) bindings[9];
        this.tvMinDay.setTag(null);
        this.tvMaxDay = (TextView) bindings[10];
        this.tvMaxDay.setTag(null);
        this.tvAvailableCredit = (TextView) bindings[1];
        this.tvAvailableCredit.setTag(null);
        this.tvCountLabel = (TextView) bindings[14];
        this.tvTip = (TextView) bindings[16];
        this.tvMinAmount = (TextView) bindings[6];
        this.tvMinAmount.setTag(null);
        this.tvQuota = (TextView) bindings[8];
        this.tvQuota.setTag(null);
        this.tvDays = (TextView) bindings[11];
        this.tvDays.setTag(null);
        this.viewDivider = (View) bindings[15];
        setRootTag(root);
        // Each id given here is the case that onClick switches on: 1 limit row, 2 bind card, 3
        // borrow button.
        this.bindCardListener = new BindingClickListener(this, 2);
        this.borrowListener = new BindingClickListener(this, 3);
        this.limitListener = new BindingClickListener(this, 1);
        // Schedules the first pass, which attaches the click listeners and fills every text.
        invalidateAll();
    }

    /**
     * Replaces the mask instead of OR-ing into it; bit 32 is part of every mask that
     * executeBindings tests, so one pass refreshes every view and reattaches the listeners.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 10 and 11 select the fragment and the view model; any other id returns false,
        // telling the caller this layout has no such variable.
        if (10 == variableId) {
            setFragment((BorrowFragment) variable);
        } else if (11 == variableId) {
            setViewModel((BorrowViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sets bit 8 and notifies listeners of id 10; the rebind it requests changes no view, because
     * no mask in executeBindings includes bit 8.
     */
    public void setFragment(BorrowFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Bit 16 is in every data mask, so the next pass re-reads all three observables from the new
     * model and re-registers each slot on them.
     */
    public void setViewModel(BorrowViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDays((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelBorrowInfo((ObservableField<BorrowInfo>) object, fieldId);
            case 2 :
                return onChangeViewModelQuota((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with fieldId 0 marks the day bit; any other field id is ignored and
     * returns false.
     */
    private boolean onChangeViewModelDays(ObservableInt days, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBorrowInfo(ObservableField<BorrowInfo> borrowInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuota(ObservableInt quota, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the mask and clearing it under the same lock means a change that arrives
            // mid-pass sets fresh bits and gets its own pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BorrowViewModel viewModel = this.viewModel;
        String viewModelDaysViewTvDaysAndroidStringDay = null;
        String viewQuotaViewModelQuotaYuan = null;
        String viewModelBorrowInfoDesc = null;
        String viewModelBorrowInfoAvailableCredit = null;
        String viewModelBorrowInfoMaxAmountYuan = null;
        String viewModelBorrowInfoMaxDayDay = null;
        String viewModelBorrowInfoMinAmountYuan = null;
        String viewModelBorrowInfoMinDayDay = null;
        String viewModelBorrowInfoBorrowCountString1 = null;
        BorrowInfo borrowInfo = null;
        boolean canBorrow = false;
        boolean viewModelBorrowInfoNotNull = false;

        // 55 is 1, 2, 4, 16 and 32 combined, so a pass triggered only by the fragment bit skips
        // all model reads.
        if ((dirtyFlags & 55) != 0) {
            // 49 is 1, 16 and 32 combined. For example, a day value of 7 produces "7" followed by
            // the day string resource.
            if ((dirtyFlags & 49) != 0) {
                ObservableInt viewModelDays = viewModel != null ? viewModel.day : null;
                // Moves slot 0's listener to the current observable, or drops it when null, so an
                // observable from a replaced model no longer triggers passes.
                updateRegistration(0, viewModelDays);
                int viewModelDaysGet = viewModelDays != null ? viewModelDays.get() : 0;
                viewModelDaysViewTvDaysAndroidStringDay = viewModelDaysGet + this.tvDays.getResources().getString(R.string.day);
            }
            // 50 is 2, 16 and 32 combined; this is the only branch that reads the borrow info and
            // derives bits 64 to 512.
            if ((dirtyFlags & 50) != 0) {
                ObservableField<BorrowInfo> viewModelBorrowInfo = viewModel != null ? viewModel.borrowInfo : null;
                updateRegistration(1, viewModelBorrowInfo);
                borrowInfo = viewModelBorrowInfo != null ? viewModelBorrowInfo.get() : null;
                String viewModelBorrowInfoMinAmount = null;
                String viewModelBorrowInfoMaxAmount = null;
                String viewModelBorrowInfoMaxDay = null;
                String viewModelBorrowInfoMinDay = null;
                int viewModelBorrowInfoBorrowCount = 0;

                // With no borrow info every local keeps its default: canBorrow false, strings null
                // and count 0.
                if (borrowInfo != null) {
                    // read canBorrow
                    canBorrow = borrowInfo.canBorrow;
                    // read desc
                    viewModelBorrowInfoDesc = borrowInfo.desc;
                    // read minDay
                    viewModelBorrowInfoMinDay = borrowInfo.minDay;
                    // read borrowCount
                    viewModelBorrowInfoBorrowCount = borrowInfo.borrowCount;
                    // read maxAmount
                    viewModelBorrowInfoMaxAmount = borrowInfo.maxAmount;
                    // read availableCredit
                    viewModelBorrowInfoAvailableCredit = borrowInfo.availableCredit;
                    // read maxDay
                    viewModelBorrowInfoMaxDay = borrowInfo.maxDay;
                    // read minAmount
                    viewModelBorrowInfoMinAmount = borrowInfo.minAmount;
                }

                // Bit 512 records canBorrow true and bit 256 records false; bit 256 gates the
                // bindCount read used for the button state.
                if ((dirtyFlags & 50) != 0) {
                    if (canBorrow) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                // read viewModel.borrowInfo != null
                viewModelBorrowInfoNotNull = borrowInfo != null;
                // Bit 128 records that borrow info is present and bit 64 that it is absent; bit
                // 128 gates the bindStatus read.
                if ((dirtyFlags & 50) != 0) {
                    if (viewModelBorrowInfoNotNull) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }

                // read borrowInfo.minDay + @android:string/day
                viewModelBorrowInfoMinDayDay = viewModelBorrowInfoMinDay + this.tvMinDay.getResources().getString(R.string.day);
                // read @android:string/success_borrow + viewModel.borrowInfo.borrowCount
                String viewTvBorrowCountAndroidStringSuccessBorrowViewModelBorrowInfoBorrowCount = this.tvBorrowCount.getResources().getString(R.string.success_borrow) + viewModelBorrowInfoBorrowCount;
                // read borrowInfo.maxAmount + @android:string/yuan
                viewModelBorrowInfoMaxAmountYuan = viewModelBorrowInfoMaxAmount + this.tvMaxAmount.getResources().getString(R.string.yuan);
                // read borrowInfo.maxDay + @android:string/day
                viewModelBorrowInfoMaxDayDay = viewModelBorrowInfoMaxDay + this.tvMaxDay.getResources().getString(R.string.day);
                // read borrowInfo.minAmount + @android:string/yuan
                viewModelBorrowInfoMinAmountYuan = viewModelBorrowInfoMinAmount + this.tvMinAmount.getResources().getString(R.string.yuan);
                // Wraps the count in two resources: with a count of 3 the text is the
                // success_borrow string, then "3", then the count string.
                viewModelBorrowInfoBorrowCountString1 = viewTvBorrowCountAndroidStringSuccessBorrowViewModelBorrowInfoBorrowCount +
                        this.tvBorrowCount.getResources().getString(R.string.count);
            }
            // 52 is 4, 16 and 32 combined; the value comes from the view model's amount field and
            // is shown with the yuan suffix.
            if ((dirtyFlags & 52) != 0) {
                ObservableInt viewModelQuota = viewModel != null ? viewModel.amount : null;
                updateRegistration(2, viewModelQuota);
                int viewModelQuotaGet = viewModelQuota != null ? viewModelQuota.get() : 0;
                // read viewModel.quota + @android:string/yuan
                viewQuotaViewModelQuotaYuan = viewModelQuotaGet + this.tvQuota.getResources().getString(R.string.yuan);
            }
        }

        // read viewModel.borrowInfo.bindCount != 4, only needed when canBorrow is false
        boolean viewModelBorrowInfoBindCountInt4 = (dirtyFlags & 256) != 0 && (borrowInfo != null ? borrowInfo.bindCount : 0) != 4;
        // read viewModel.borrowInfo.bindStatus, only needed when borrowInfo is present
        String viewModelBorrowInfoBindStatus = (dirtyFlags & 128) != 0 && borrowInfo != null ? borrowInfo.bindStatus : null;
        // The button is enabled when canBorrow is true, or else when bindCount is not 4. Missing
        // borrow info counts as bindCount 0, which enables it. With canBorrow false and bindCount
        // 4 it is disabled.
        boolean btnBorrowEnabled = false;
        // Null borrow info shows "0/4"; otherwise the text is the model's bindStatus as given.
        String lvBindStatusText = null;
        // Both values are decided only when the borrow info bits are set, matching the later write
        // to the button and the label.
        if ((dirtyFlags & 50) != 0) {
            // read viewModel.borrowInfo.canBorrow || viewModel.borrowInfo.bindCount != 4
            btnBorrowEnabled = canBorrow ? true : viewModelBorrowInfoBindCountInt4;
            // read viewModel.borrowInfo == null ? "0/4" : viewModel.borrowInfo.bindStatus
            lvBindStatusText = !viewModelBorrowInfoNotNull ? "0/4" : viewModelBorrowInfoBindStatus;
        }

        // Listeners are attached only on a full rebind, so ordinary data changes never re-set
        // them.
        if ((dirtyFlags & 32) != 0) {
            this.llBorrowLimit.setOnClickListener(this.limitListener);
            this.llBindCard.setOnClickListener(this.bindCardListener);
            this.btnBorrow.setOnClickListener(this.borrowListener);
        }
        if ((dirtyFlags & 50) != 0) {
            this.btnBorrow.setEnabled(btnBorrowEnabled);
            // The button's label comes from the borrow info's desc, not from a fixed string.
            TextViewBindingAdapter.setText(this.btnBorrow, viewModelBorrowInfoDesc);
            TextViewBindingAdapter.setText(this.tvBorrowCount, viewModelBorrowInfoBorrowCountString1);
            TextViewBindingAdapter.setText(this.lvBindStatus, lvBindStatusText);
            TextViewBindingAdapter.setText(this.tvMaxAmount, viewModelBorrowInfoMaxAmountYuan);
            TextViewBindingAdapter.setText(this.tvMinDay, viewModelBorrowInfoMinDayDay);
            TextViewBindingAdapter.setText(this.tvMaxDay, viewModelBorrowInfoMaxDayDay);
            TextViewBindingAdapter.setText(this.tvAvailableCredit, viewModelBorrowInfoAvailableCredit);
            TextViewBindingAdapter.setText(this.tvMinAmount, viewModelBorrowInfoMinAmountYuan);
        }
        // Only the amount text depends on bit 4, so an amount change leaves the borrow info views
        // untouched.
        if ((dirtyFlags & 52) != 0) {
            TextViewBindingAdapter.setText(this.tvQuota, viewQuotaViewModelQuotaYuan);
        }
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.tvDays, viewModelDaysViewTvDaysAndroidStringDay);
        }

    }

    @Override
    public final void onClick(int i, View view) {
        switch (i) {
            case 1: {
                BorrowFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.onRecordClick();
                }
                return;
            }
            case 2: {
                BorrowFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.onPerfectInfoClick();
                }
                return;
            }
            case 3: {
                BorrowFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.onApplyClick();
                }
                return;
            }
            default:
                return;
        }
    }
}
