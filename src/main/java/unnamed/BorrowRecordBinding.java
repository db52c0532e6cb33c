/*
 * Binds a borrow record screen that holds an included item layout and a RecyclerView, with no
 * observed fields of its own. Its dirty state covers only the initial binding. Invalidation,
 * pending checks and each binding pass are all passed on to the included binding, and the activity
 * it accepts is stored but drives no view.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torbevan.cashloan.app.ui.mine.record.BorrowRecordActivity;
import com.tuanshang.cjsd.app.R;

public class BorrowRecordBinding extends ViewDataBinding {
    /**
     * The include at index 1 sits under the root at index 0. The recycler view at index 2 is found
     * by its id rather than a binding tag, which is why its tag is not cleared.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[] {"item_borrow_record"}, new int[] {1}, new int[] {R.layout.item_borrow_record});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    private BorrowRecordActivity mActivity;
    private final BorrowRecordItemBinding mItemBorrowRecord;
    private final LinearLayout mRoot;
    public final RecyclerView recyclerView;

    public BorrowRecordBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed slots, so onFieldChange has nothing to react to and returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mItemBorrowRecord = (BorrowRecordItemBinding)bindings[1];
        // Marks the included binding as contained in this one, so it is bound through this
        // binding's passes.
        setContainedBinding(this.mItemBorrowRecord);
        this.mRoot = (LinearLayout)bindings[0];
        this.mRoot.setTag(null);
        this.recyclerView = (RecyclerView)bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so a full rebind here also rebinds the item
        // row.
        mItemBorrowRecord.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (mItemBorrowRecord.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setActivity((BorrowRecordActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(BorrowRecordActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local flags are cleared but never tested; the only binding work is running the
        // included binding's pending updates.
        executeBindingsOn(mItemBorrowRecord);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x2L: initial binding
    flag mapping end*/
}
