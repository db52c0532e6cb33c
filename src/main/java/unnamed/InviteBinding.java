/*
 * Keeps the invite screen's two texts in step with the view model's observable fields and routes
 * three button clicks to the activity. Setters and field callbacks only set dirty bits under the
 * lock and ask for a rebind. executeBindings later takes and clears those bits, re-registers on
 * the current fields, reads their values and writes only the views the bits touch. The click
 * listeners are built once and attached on a full rebind, and they look up the activity only when
 * clicked.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevan.cashloan.app.data.bean.InviteInfo;
import com.torbevan.cashloan.app.ui.mine.invite.InviteActivity;
import com.torbevan.cashloan.app.ui.mine.invite.InviteViewModel;

/**
 * Binds the invite screen: profit text and bonus from the view model, and the QR code, record and
 * bonus buttons to the activity. Dirty bits: 0x1 inviteInfo, 0x2 profitText, 0x4 activity, 0x8
 * view model, 0x10 full rebind.
 */
public class InviteBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView profitText;
    private final TextView bonusText;
    private final Button qrCodeButton;
    private final Button recordButton;
    private final Button bonusButton;
    // variables
    private InviteActivity mActivity;
    private InviteViewModel mViewModel;
    // listeners
    private final View.OnClickListener mQRCodeClick;
    private final View.OnClickListener mRecordClick;
    private final View.OnClickListener mBonusClick;
    /**
     * Starts with every bit set, though the constructor's invalidateAll replaces it with just the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public InviteBinding(DataBindingComponent bindingComponent, View root) {
        // Local ids 0 and 1 are viewModel.inviteInfo and viewModel.profitText.
        super(bindingComponent, root, 2);
        // Maps the six bound views under root into an array; each one below is cast and has its
        // binding tag cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.profitText = (TextView) bindings[1];
        this.profitText.setTag(null);
        this.bonusText = (TextView) bindings[2];
        this.bonusText.setTag(null);
        this.qrCodeButton = (Button) bindings[3];
        this.qrCodeButton.setTag(null);
        this.recordButton = (Button) bindings[4];
        this.recordButton.setTag(null);
        this.bonusButton = (Button) bindings[5];
        this.bonusButton.setTag(null);
        setRootTag(root);
        // Source ids 1, 2 and 3 are the cases that onClick switches on.
        mQRCodeClick = new BindingClickListener(this, 1);
        mRecordClick = new BindingClickListener(this, 2);
        mBonusClick = new BindingClickListener(this, 3);
        // The first pass must be a full rebind so that the click listeners, which are attached
        // only under 0x10, get set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ors, because the full-rebind bit alone makes every check in
            // executeBindings pass: 0x19, 0x1a and 0x10 all include it.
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
        // Ids other than 10 and 11 are not this binding's, so it returns false to tell the caller.
        if (10 == variableId) {
            setActivity((InviteActivity) variable);
        } else if (11 == variableId) {
            setViewModel((InviteViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(InviteActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            // No view depends on bit 0x4. onClick reads mActivity at click time, so a new activity
            // takes effect without any view change.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setViewModel(InviteViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is in both 0x19 and 0x1a, so a new view model recomputes both texts and
            // moves both field registrations.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration: 0 for inviteInfo, 1 for
        // profitText.
        switch (localFieldId) {
            case 0:
                return onChangeInviteInfo((ObservableField<InviteInfo>) object, fieldId);
            case 1:
                return onChangeProfitText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInviteInfo(ObservableField<InviteInfo> inviteInfo, int fieldId) {
        // fieldId 0 is the data binding library's whole-object id, which an ObservableField
        // reports when it is set; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProfitText(ObservableField<String> profitText, int fieldId) {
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
            // Taking and clearing the bits under the lock means a change that arrives while the
            // views are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InviteViewModel viewModel = mViewModel;
        String inviteInfoBonus = null;
        String profitTextGet = null;

        // 0x19 is inviteInfo, view model or full rebind; 0x1a the same for profitText.
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableField<InviteInfo> viewModelInviteInfo = null;
            if (viewModel != null) {
                viewModelInviteInfo = viewModel.inviteInfo;
            }
            // Moves the listener from the previous field to this one, or drops it when there is no
            // view model, so later sets on the field reach onFieldChange.
            updateRegistration(0, viewModelInviteInfo);
            InviteInfo inviteInfo = null;
            if (viewModelInviteInfo != null) {
                inviteInfo = viewModelInviteInfo.get();
            }
            // With no view model or no inviteInfo value, the bonus text is set to null.
            if (inviteInfo != null) {
                inviteInfoBonus = inviteInfo.bonus;
            }
        }
        // Example: a new profitText value sets only 0x2, which passes 0x1a but not 0x19, so the
        // bonus text is left alone.
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableField<String> viewModelProfitText = null;
            if (viewModel != null) {
                viewModelProfitText = viewModel.profitText;
            }
            updateRegistration(1, viewModelProfitText);
            if (viewModelProfitText != null) {
                profitTextGet = viewModelProfitText.get();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setText(this.bonusText, inviteInfoBonus);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.setText(this.profitText, profitTextGet);
        }
        // The listeners are final and never change, so only a full rebind attaches them.
        if ((dirtyFlags & 0x10L) != 0) {
            this.qrCodeButton.setOnClickListener(mQRCodeClick);
            this.recordButton.setOnClickListener(mRecordClick);
            this.bonusButton.setOnClickListener(mBonusClick);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        InviteActivity activity = mActivity;
        // A click with no activity set does nothing.
        if (activity == null) {
            return;
        }
        // An unknown source id falls through and does nothing.
        switch (sourceId) {
            case 1:
                activity.toViewQRCode();
                break;
            case 2:
                activity.toViewInviteRecord();
                break;
            case 3:
                activity.toViewMyBonus();
                break;
        }
    }
}
