/*
 * Holds references to the views of a divider layout that has no data variables: a RelativeLayout
 * root and three children found by id. The constructor maps them once, and executeBindings only
 * clears the dirty bit, since nothing is bound.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tuanshang.cjsd.app.R;

public class DividerLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots so mapBindings can place the untagged children by id: view1
     * goes to 1, view2 to 2 and layout to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    public final LinearLayout layout;
    private final RelativeLayout mboundView0;
    public final View view1;
    public final View view2;

    static {
        sViewsWithIds.put(R.id.view1, 1);
        sViewsWithIds.put(R.id.view2, 2);
        sViewsWithIds.put(R.id.layout, 3);
    }
    public DividerLayoutBinding(DataBindingComponent dataBindingComponent, View root) {
        super(dataBindingComponent, root, 0);
        Object[] bindings;
        bindings = mapBindings(dataBindingComponent, root, 4, sIncludes, sViewsWithIds);
        layout = ((LinearLayout) bindings[3]);
        mboundView0 = ((RelativeLayout) bindings[0]);
        // Only the root has its tag cleared, since the children found by id carry no binding tag.
        mboundView0.setTag(null);
        view1 = ((View) bindings[1]);
        view2 = ((View) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // There is a single bit, so hasPendingBindings reports true until the first
                // executeBindings resets it.
                mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
