/*
 * Binds an about-screen layout, a LinearLayout holding one TextView, to an AboutUsActivity, and
 * fills the text with the app-name string resource followed by the version name obtained from that
 * activity. setActivity and invalidateAll set dirty bits and request a rebind. executeBindings
 * later reads and clears those bits under the object lock, and it writes the text only when a bit
 * is set.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevan.cashloan.app.ui.mine.setting.about.AboutUsActivity;
import com.tuanshang.cjsd.app.R;

public class AboutUsActivityBinding extends ViewDataBinding {
    /**
     * No included layouts and no extra id lookups are used, so mapBindings relies only on the view
     * tags in the layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout contentLayout;
    private final TextView appNameText;
    private AboutUsActivity mActivity;

    /**
     * Bit 1 marks a changed activity and bit 2 forces a full rebind. The constructor replaces this
     * initial value through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AboutUsActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects two views: index 0 is the root layout and index 1 is the text view.
        final Object[] bindings = this.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag((Object) null);
        this.appNameText = (TextView) bindings[1];
        this.appNameText.setTag((Object) null);
        this.setRootTag(root);
        // Schedules a first bind so the text is built even if setActivity is never called.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: bit 2 alone is enough, because executeBindings
            // treats either bit the same way.
            this.mDirtyFlags = 2L;
        }

        // Called outside the lock, and executeBindings takes the same lock to read the flags.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 10 is accepted. Any other id returns false, so the caller can tell the
        // value was ignored.
        if (10 == variableId) {
            this.setActivity((AboutUsActivity) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setActivity(AboutUsActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies listeners of id 10, the same id setVariable routes here, and then schedules the
        // rebind.
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a setActivity that arrives
            // during this pass marks a new pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AboutUsActivity activity = this.mActivity;
        String appName = null;
        // The mask 3 covers both bits. For example, right after construction the flags are 2, and
        // 2 & 3 = 2, so the text is built once before any activity is set.
        long dirtyFlags_3 = dirtyFlags & 3L;
        if (dirtyFlags_3 != 0L) {
            String versionName = AppUtils.getVersionName(activity);
            // The name and the version are joined directly, with no separator between them.
            appName = appNameText.getResources().getString(R.string.this_app_name) + versionName;
        }

        if (dirtyFlags_3 != 0L) {
            BindingAdapters.setText(this.appNameText, appName);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
