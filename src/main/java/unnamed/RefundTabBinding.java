/*
 * Binds a layout that holds a back button, a logo image, a next button and a tab layout to a
 * RefundViewModel and an ActionDialog. Setters and the two observable callbacks set bits in
 * mDirtyFlags: 0x1 for submitEnabled, 0x2 for currentUrl, 0x4 for the dialog, 0x8 for the view
 * model and 0x10 for a full refresh. executeBindings clears these bits, then loads the logo from
 * viewModel.currentUrl and enables the next button from viewModel.submitEnabled. Clicks reach
 * onClick by source id, where back dismisses the dialog and next calls viewModel.submit.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torbevan.cashloan.app.ui.refund.RefundViewModel;
import com.tuanshang.cjsd.app.R;

public class RefundTabBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The tab has only an id and no binding tag, so it is registered here under slot 4 for
        // mapBindings to find; that is why tabLayout gets no setTag(null) below.
        sViewsWithIds.put(R.id.tab, 4);
    }

    public final ImageView logoView;
    private final RelativeLayout rootLayout;
    private final ImageButton backButton;
    private final Button nextButton;
    public final TabLayout tabLayout;
    /**
     * Read only in onClick case 1. Its bit 0x4 is outside every mask in executeBindings, so
     * setDialog never redraws a view.
     */
    private ActionDialog mDialog;
    private RefundViewModel mViewModel;
    private final View.OnClickListener mBackClick;
    private final View.OnClickListener mNextClick;
    private long mDirtyFlags = -1L;

    public RefundTabBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 matches local observable ids 0 and 1 used in executeBindings.
        super(bindingComponent, root, 2);
        // Five slots: 0 is the root layout, 1 the back button, 2 the logo, 3 the next button and 4
        // the tab layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.logoView = (ImageView) bindings[2];
        this.logoView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (ImageButton) bindings[1];
        this.backButton.setTag(null);
        this.nextButton = (Button) bindings[3];
        this.nextButton.setTag(null);
        this.tabLayout = (TabLayout) bindings[4];
        setRootTag(root);
        // listeners
        mBackClick = new BindingClickListener(this, 1);
        mNextClick = new BindingClickListener(this, 2);
        // mark all bindings dirty
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so the first pass reads both fields
            // and attaches the two click listeners.
            mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // Uses the same variable ids as the refund layout, 10 for dialog and 11 for viewModel; any
        // other id returns false.
        if (10 == variableId) {
            setDialog((ActionDialog) variable);
        } else if (11 == variableId) {
            setViewModel((RefundViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDialog(ActionDialog Dialog) {
        this.mDialog = Dialog;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setViewModel(RefundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is part of masks 0x19 and 0x1a, so a new view model rereads submitEnabled and
            // currentUrl and re-registers them under ids 0 and 1.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Local id 0 is viewModel.submitEnabled and id 1 is viewModel.currentUrl; these must match the
     * ids passed to updateRegistration in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNextEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeImageUrl((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNextEnabled(ObservableBoolean NextEnabled, int fieldId) {
        // Only a whole-observable change, fieldId 0, sets a bit and returns true. onChangeImageUrl
        // below does the same with bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImageUrl(ObservableField<String> ImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the bits under the lock keeps a change made during this pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        boolean viewModelNextEnabled = false;
        android.databinding.ObservableBoolean viewModelSubmitEnabled = null;
        ActionDialog dialog = mDialog;
        android.databinding.ObservableField<java.lang.String> viewModelCurrentUrl = null;
        java.lang.String viewModelCurrentUrl1 = null;
        com.torbevan.cashloan.app.ui.refund.RefundViewModel viewModel = mViewModel;

        // 0x1b is 0x10, 0x8, 0x2 and 0x1. For example, a currentUrl change gives 0x2, which
        // matches 0x1a but not 0x19, so only the logo is reloaded.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.submitEnabled
                        viewModelSubmitEnabled = viewModel.submitEnabled;
                    }
                updateRegistration(0, viewModelSubmitEnabled);


                    // Without a view model or observable the value stays false, and the next
                    // button is disabled.
                    if (viewModelSubmitEnabled != null) {
                        // read viewModel.submitEnabled.get()
                        viewModelNextEnabled = viewModelSubmitEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if(viewModel != null) {
                        // read viewModel.currentUrl
                        viewModelCurrentUrl = viewModel.currentUrl;
                    }
                updateRegistration(1, viewModelCurrentUrl);


                if (viewModelCurrentUrl != null) {
                    // read viewModel.currentUrl.get()
                    viewModelCurrentUrl1 = viewModelCurrentUrl.get();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // loadImage receives null when there is no view model, no currentUrl or no value in
            // it.
            ImageBindingAdapter.loadImage(this.logoView, viewModelCurrentUrl1);
        }
        // The click listeners are attached only when the full-refresh bit is set.
        if ((dirtyFlags & 0x10L) != 0) {

            this.backButton.setOnClickListener(mBackClick);
            this.nextButton.setOnClickListener(mNextClick);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.nextButton.setEnabled(viewModelNextEnabled);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId 1 comes from the back button and 2 from the next button; a null dialog or view
        // model makes the click a no-op.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                ActionDialog dialog = mDialog;

                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {

                    // Calls dismiss here, whereas the refund layout's cancel button calls cancel
                    // on its dialog.
                    dialog.dismiss();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                RefundViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Calls the same submit as the confirm button in the refund layout, and both
                    // buttons are enabled from viewModel.submitEnabled.
                    viewModel.submit();
                }
                break;
            }
        }
    }
}
