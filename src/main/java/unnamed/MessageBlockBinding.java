/*
 * Binds a LinearLayout root that includes the item_message layout and hands all binding work to
 * that included MessageItemBinding. It has no variables or observables of its own. invalidateAll,
 * hasPendingBindings and executeBindings each also act on the child.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.tuanshang.cjsd.app.R;

public class MessageBlockBinding extends ViewDataBinding {

    private final LinearLayout container;
    private long dirtyFlags = -1;

    private final MessageItemBinding itemMessage;

    /**
     * Sized for the two view slots. The static block records the item_message include at slot 1
     * inside the root at slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(2);

    private static final SparseIntArray sparseIncludes = null;

    static {
        includedLayouts.setIncludes(0, new String[]{"item_message"}, new int[]{1}, new int[]{R.layout.item_message});
    }

    public MessageBlockBinding(DataBindingComponent bindings, View root) {
        // Passes 0 observable fields, so onFieldChange never has a slot to handle.
        super(bindings, root, 0);
        Object[] views = mapBindings(bindings, root, 2, includedLayouts, sparseIncludes);
        this.itemMessage = (MessageItemBinding) views[1];
        // Links the child to this binding as its container.
        setContainedBinding(this.itemMessage);
        this.container = (LinearLayout) views[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Invalidates the child as well, so one call refreshes both bindings.
        this.itemMessage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.itemMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read only to clear them, because this binding has no values of its own
            // to set.
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.itemMessage);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as accepted without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
