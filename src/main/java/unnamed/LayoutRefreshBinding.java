/*
 * Binds the refresh layout, a SmartRefreshLayout root wrapping a RecyclerView, with a progress
 * layout found by id. Its only variable is the adapter. executeBindings hands the adapter to the
 * RecyclerView whenever the adapter bit 0x1 or the full-rebind bit 0x2 is set.
 * ActivityRefreshBinding includes this layout and passes its own adapter down through setAdapter.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tuanshang.cjsd.app.R;
import com.vlonjatg.progressactivity.ProgressFrameLayout;

public class LayoutRefreshBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The progress layout is matched by id at slot 2; the root (slot 0) and the RecyclerView
        // (slot 1) are found by binding tags.
        sViewsWithIds.put(R.id.progress, 2);
    }
    // views
    public final ProgressFrameLayout progressLayout;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    // variables
    private BindingItemAdapter adapter;
    private long mDirtyFlags = -1L;

    public LayoutRefreshBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Matched by id rather than by tag, so unlike the other two views its tag is left as is.
        this.progressLayout = (ProgressFrameLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is within the 0x3 mask, so the first pass after construction sets the
                // RecyclerView adapter even while it is still null.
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
        // Id 1 is the adapter, the same id ActivityRefreshBinding uses for its own adapter; any
        // other id returns false.
        if (1 == variableId) {
            setAdapter((BindingItemAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(BindingItemAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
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
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        final BindingItemAdapter adapter = this.adapter;
        if ((dirtyFlags & 0x3L) != 0) {

            // A null adapter is passed through unchanged, leaving the RecyclerView with no adapter
            // until one is set.
            this.recyclerView.setAdapter(adapter);
        }
    }
}
