/*
 * Shows one image from a url and closes its activity on tap. setUrl and setActivity store a value,
 * set a dirty bit and request a rebind; executeBindings then applies the pending bits in one pass.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torbevan.cashloan.app.ui.ImageActivity;

/**
 * Binds the full-screen photo: the url is loaded into the image, and a tap on it calls the
 * activity's close(). Dirty bits: 0x1 activity, 0x2 url, 0x4 full rebind.
 */
public class ActivityImageBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout rootLayout;
    private final ImageView imageView;
    // variables
    private ImageActivity activity;
    private String url;
    // listeners
    private final View.OnClickListener closeListener;
    /**
     * All ones until the constructor's invalidateAll narrows it to the full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityImageBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        this.closeListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 10 selects the activity and 12 the url; any other id returns false.
        if (10 == variableId) {
            setActivity((ImageActivity) variable);
        }
        else if (12 == variableId) {
            setUrl((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(ImageActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // The activity bit requests a rebind, but no view reads it; onClick looks the activity
            // up at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setUrl(String url) {
        this.url = url;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter called during the pass sets a fresh
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final String url = this.url;
        // 0x6 covers a new url (0x2) and the full rebind (0x4); a url set to null is still passed
        // to loadImage.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBindingAdapter.loadImage(this.imageView, url);
        }
        // The click listener is attached only on the full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.imageView.setOnClickListener(this.closeListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        ImageActivity activity = this.activity;
        // A tap before setActivity is ignored.
        if (activity != null) {
            activity.close();
        }
    }
}
