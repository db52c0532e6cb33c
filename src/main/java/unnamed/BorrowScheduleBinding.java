/*
 * Binds a borrow schedule screen: the view model's observable amount fills a text view, and its
 * schedules adapter is set on a RecyclerView. Setting the view model marks bit 0x4 and requests a
 * rebind, while a change to amount marks bit 0x1 through slot 0. executeBindings snapshots the
 * bits and, depending on which masks they hit, reads and re-registers amount, reads schedules, and
 * writes the text and the adapter. The activity is only stored.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torbevan.cashloan.app.ui.mine.record.schedule.BorrowScheduleActivity;
import com.torbevan.cashloan.app.ui.mine.record.schedule.BorrowScheduleViewModel;
import com.tuanshang.cjsd.app.R;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

/**
 * Binds the amount text and the recycler adapter from the view model. The refresh and progress
 * layouts are exposed for the activity to drive.
 */
public class BorrowScheduleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views at indexes 3 and 4 are looked up by their ids rather than binding tags, so their tags
     * are not cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.progress, 4);
    }
    private BorrowScheduleActivity mActivity;
    private BorrowScheduleViewModel mViewModel;
    private final LinearLayout mRoot;
    private final TextView mTextAmount;
    public final ProgressLinearLayout progressLayout;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public BorrowScheduleBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field: slot 0 is viewModel.amount.
        super(bindingComponent, root, 1);
        // Five views: index 0 is the root, 1 the amount text and 2 the recycler view, all found by
        // binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mRoot = (LinearLayout)bindings[0];
        this.mRoot.setTag(null);
        this.mTextAmount = (TextView)bindings[1];
        this.mTextAmount.setTag(null);
        this.progressLayout = (ProgressLinearLayout)bindings[4];
        this.recyclerView = (RecyclerView)bindings[2];
        this.recyclerView.setTag(null);
        this.refreshLayout = (SmartRefreshLayout)bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // The initial-binding bit 0x8 lies in both masks, 0xd and 0xc, so the first pass sets
            // both the amount text and the adapter.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any other id, so the caller can tell that the variable is not part of
        // this layout.
        boolean variableSet = true;
        if (10 == variableId) {
            setActivity((BorrowScheduleActivity) variable);
        }
        else if (11 == variableId) {
            setViewModel((BorrowScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(BorrowScheduleActivity Activity) {
        // No dirty bit is set and no rebind is requested, since no view reads the activity; flag
        // 0x2 is never raised in this class.
        this.mActivity = Activity;
    }

    public void setViewModel(BorrowScheduleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new view model refreshes the amount registration, the
            // amount text and the adapter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAmount((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAmount(ObservableField<String> ViewModelAmount, int fieldId) {
        // fieldId 0 is the whole-value change that an ObservableField reports on set. Any other id
        // returns false and requests no rebind.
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
        // Snapshot and clear under the lock, so changes made during the pass set new bits for a
        // later rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torbevan.cashloan.app.ui.mine.record.schedule.BorrowScheduleViewModel viewModel = mViewModel;

        BindingItemAdapter viewModelItemAdapter = null;
        java.lang.String viewModelAmountGet = null;
        ObservableField<java.lang.String> viewModelAmount = null;

        // 0xd covers amount, viewModel and the initial binding.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.amount
                    viewModelAmount = viewModel.amount;
                }
                // Keeps slot 0 pointed at the amount field of the current view model; when
                // viewModel is null, null is passed and no amount is read.
                updateRegistration(0, viewModelAmount);


                if (viewModelAmount != null) {
                    // read viewModel.amount.get()
                    viewModelAmountGet = viewModelAmount.get();
                }
        }
        // schedules is a plain field, not an observed one. A new adapter assigned to it shows
        // only after setViewModel or a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {


                if (viewModel != null) {
                    // read viewModel.schedules
                    viewModelItemAdapter = viewModel.schedules;
                }
        }
        // Example: a new amount alone gives dirtyFlags 0x1, which hits 0xd but not 0xc, so only
        // this text is rewritten and the current adapter is kept.
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setText(this.mTextAmount, viewModelAmountGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // When viewModel is null, the adapter set here is null.
            this.recyclerView.setAdapter(viewModelItemAdapter);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.amount
        0x2L: activity
        0x4L: viewModel
        0x8L: initial binding
    flag mapping end*/
}
