/*
 * Binds a layout whose root LinearLayout includes the refresh layout, passing one adapter variable
 * down to the nested LayoutRefreshBinding. Setting the adapter marks a dirty bit and requests a
 * rebind. executeBindings then pushes the adapter into the child and runs the child's own pending
 * bindings in the same pass. Dirty bits are 0x1 for a child change, 0x2 for the adapter and 0x4
 * for a full invalidate.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.tuanshang.cjsd.app.R;

public class ActivityRefreshBinding extends ViewDataBinding  {

    /**
     * Declares one included layout, stored at slot 1 under the root at slot 0; mapBindings uses it
     * to create the nested binding returned in bindings[1].
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(2);
    static {
        sIncludes.setIncludes(
            0, new String[] {"layout_refresh"}, new int[] {1}, new int[] {R.layout.layout_refresh});
    }
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    public final LayoutRefreshBinding layoutRefresh;
    // variables
    private BindingItemAdapter adapter;
    private long mDirtyFlags = -1L;

    public ActivityRefreshBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observed-field slot, which onFieldChange receives as
        // local field id 0 for the included binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.layoutRefresh = (LayoutRefreshBinding) bindings[1];
        // Marks this binding as the child's container, so the child's rebind requests are routed
        // through this binding.
        setContainedBinding(this.layoutRefresh);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so a full rebind refreshes both levels.
        layoutRefresh.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, so this returns true while either level is dirty.
        if (layoutRefresh.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the adapter; any other id returns false to report it as not handled
        // here.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutRefresh((LayoutRefreshBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1, which requests a pass; that bit is outside the 0x6 mask below, so
     * on its own it does not re-push the adapter.
     */
    private boolean onChangeLayoutRefresh(LayoutRefreshBinding layoutRefresh, int fieldId) {
        switch (fieldId) {
            case 0 :{
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        // localize variables for thread safety
        final BindingItemAdapter adapter = this.adapter;
        // The 0x6 mask covers the adapter bit 0x2 and the full-invalidate bit 0x4. For example,
        // after setAdapter the flags are 0x2 and the adapter is passed on.
        if ((dirtyFlags & 0x6L) != 0) {

            this.layoutRefresh.setAdapter(adapter);
        }
        // Runs the child's bindings immediately, so the adapter reaches the RecyclerView within
        // this same pass.
        executeBindingsOn(this.layoutRefresh);
    }
}
