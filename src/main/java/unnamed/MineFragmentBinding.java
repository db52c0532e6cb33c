/*
 * Binds the profile screen to a view model and a fragment. It shows the user's phone and two quota
 * texts from two watched observables, and routes taps on eight views to fragment methods. Setters
 * and change callbacks set bits in a shared dirty mask under a lock and request a rebind.
 * executeBindings then takes and clears the mask and rewrites only the views whose bits are set.
 * Each clickable view gets a numbered listener, and onClick maps that number to a fragment call.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torbevan.cashloan.app.data.bean.UserInfo;
import com.torbevan.cashloan.app.ui.mine.MineFragment;
import com.torbevan.cashloan.app.ui.mine.MineViewModel;
import com.tuanshang.cjsd.app.R;

public class MineFragmentBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Bound views take slots 0 to 10 and this plain view takes slot 11, which is why mapBindings
     * is asked for 12 slots.
     */
    private static final SparseIntArray VIEWS = new SparseIntArray();

    // views without bindings, mapped from their ids to binding indexes
    static {
        VIEWS.put(R.id.tv3, 11);
    }

    private final TextView tvBankCard;
    public final SmartRefreshLayout refreshLayout;
    private final ImageView ivSettings;
    private final ImageView ivMessage;
    private final TextView tvCustomerService;
    private final TextView tvLoanRecord;
    private final TextView tvPerfectInfo;
    private final TextView tvHelpCenter;
    public final TextView tvQuota;
    private final TextView tvSurplusQuota;
    public final TextView tvTitle;
    public final TextView tvUserName;
    private final View.OnClickListener messageListener;
    private final View.OnClickListener userNameListener;
    private final View.OnClickListener helpCenterListener;
    private final View.OnClickListener perfectInfoListener;
    private final View.OnClickListener bankCardListener;
    private final View.OnClickListener loanRecordListener;
    private final View.OnClickListener settingsListener;
    private final View.OnClickListener serviceListener;

    /**
     * Supplies the two observables read in executeBindings; while it is null the name and both
     * quotas are written as null.
     */
    private MineViewModel viewModel;
    /**
     * Read only when a tap arrives, so setting it never changes what the views show.
     */
    private MineFragment fragment;
    // one bit per variable or observable that changed since the last binding pass
    private long mDirtyFlags;
    {
        // Bits: 1 phone, 2 user info, 4 fragment, 8 view model, 16 full rebind. invalidateAll in
        // the constructor replaces this all-ones start with 16.
        mDirtyFlags = -1L;
    }

    public MineFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the phone field and 1 for the user info.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS);
        this.tvBankCard = (TextView) bindings[10];
        this.tvBankCard.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.ivSettings = (ImageView) bindings[2];
        this.ivSettings.setTag(null);
        this.ivMessage = (ImageView) bindings[3];
        this.ivMessage.setTag(null);
        this.tvCustomerService = (TextView) bindings[9];
        this.tvCustomerService.setTag(null);
        this.tvLoanRecord = (TextView) bindings[8];
        this.tvLoanRecord.setTag(null);
        this.tvPerfectInfo = (TextView) bindings[6];
        this.tvPerfectInfo.setTag(null);
        this.tvHelpCenter = (TextView) bindings[7];
        this.tvHelpCenter.setTag(null);
        this.tvQuota = (TextView) bindings[4];
        this.tvQuota.setTag(null);
        this.tvSurplusQuota = (TextView) bindings[5];
        this.tvSurplusQuota.setTag(null);
        this.tvTitle = (TextView) bindings[11];
        this.tvUserName = (TextView) bindings[1];
        this.tvUserName.setTag(null);
        // Links the root view to this binding so the framework can find it from the view.
        setRootTag(root);
        // Each id passed here is the case the click dispatch switches on: 1 user name, 2 settings,
        // 3 message, 4 perfect info, 5 help center, 6 loan record, 7 customer service, 8 bank card.
        this.messageListener = new BindingClickListener(this, 3);
        this.userNameListener = new BindingClickListener(this, 1);
        this.helpCenterListener = new BindingClickListener(this, 5);
        this.perfectInfoListener = new BindingClickListener(this, 4);
        this.bankCardListener = new BindingClickListener(this, 8);
        this.loanRecordListener = new BindingClickListener(this, 6);
        this.settingsListener = new BindingClickListener(this, 2);
        this.serviceListener = new BindingClickListener(this, 7);
        // The first pass attaches all eight listeners and fills the texts from whatever model is
        // set by then.
        invalidateAll();
    }

    /**
     * Sets the mask to exactly 16; every mask tested in executeBindings contains 16, so the next
     * pass refreshes every view.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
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
        if (10 == variableId) {
            setFragment((MineFragment) variable);
        } else if (11 == variableId) {
            setViewModel((MineViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Bit 4 is in none of the masks that executeBindings tests, so the pass this requests leaves
     * the views unchanged.
     */
    public void setFragment(MineFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Bit 8 is in the masks 25, 26 and 27, so a new model gets both observables re-read and
     * re-registered.
     */
    public void setViewModel(MineViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserInfo((ObservableField<UserInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserName(ObservableField<String> userName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserInfo(ObservableField<UserInfo> userInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String viewModelUserInfoSurplusQuota = null;
        String viewModelUserNameGet = null;
        ObservableField<String> viewModelUserName = null;
        String viewModelUserInfoQuota = null;
        MineViewModel viewModel = this.viewModel;

        // 27 is 1, 2, 8 and 16 combined; a pass caused only by the fragment bit skips both reads.
        if ((dirtyFlags & 27) != 0) {
            // 25 is 1, 8 and 16 combined; the text shown in tvUserName is read from the view
            // model's userPhone field.
            if ((dirtyFlags & 25) != 0) {
                viewModelUserName = viewModel != null ? viewModel.userPhone : null;
                // Moves slot 0's listener to the current observable, or drops it when null, so a
                // replaced model stops triggering passes.
                updateRegistration(0, viewModelUserName);
                viewModelUserNameGet = viewModelUserName != null ? viewModelUserName.get() : null;
            }
            // 26 is 2, 8 and 16 combined; both quota texts come from the one user info object.
            if ((dirtyFlags & 26) != 0) {
                ObservableField<UserInfo> viewModelUserInfo = viewModel != null ? viewModel.userInfo : null;
                updateRegistration(1, viewModelUserInfo);
                UserInfo userInfoGet = viewModelUserInfo != null ? viewModelUserInfo.get() : null;
                // Without user info both quota strings stay null and are written as null below.
                if (userInfoGet != null) {
                    // read userInfo.surplusQuota
                    viewModelUserInfoSurplusQuota = userInfoGet.surplusQuota;
                    // read userInfo.quota
                    viewModelUserInfoQuota = userInfoGet.quota;
                }
            }
        }
        // Listeners are set only on a full rebind, which the constructor guarantees at least once.
        if ((dirtyFlags & 16) != 0) {
            this.tvBankCard.setOnClickListener(this.bankCardListener);
            this.ivSettings.setOnClickListener(this.settingsListener);
            this.ivMessage.setOnClickListener(this.messageListener);
            this.tvPerfectInfo.setOnClickListener(this.perfectInfoListener);
            this.tvHelpCenter.setOnClickListener(this.helpCenterListener);
            this.tvLoanRecord.setOnClickListener(this.loanRecordListener);
            this.tvCustomerService.setOnClickListener(this.serviceListener);
            this.tvUserName.setOnClickListener(this.userNameListener);
        }
        // The quota and surplus quota views are updated together because both depend only on the
        // user info bit.
        if ((dirtyFlags & 26) != 0) {
            TextViewBindingAdapter.setText(this.tvSurplusQuota, viewModelUserInfoSurplusQuota);
            TextViewBindingAdapter.setText(this.tvQuota, viewModelUserInfoQuota);
        }
        // The name view depends only on the phone bit, so a user info change leaves it alone.
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.tvUserName, viewModelUserNameGet);
        }
    }

    @Override
    public final void onClick(int i, View view) {
        switch (i) {
            case 5: {
                MineFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.openHelpCenter();
                }
                return;
            }
            case 3: {
                MineFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.openMessage();
                }
                return;
            }
            case 6: {
                MineFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.openBorrowRecord();
                }
                return;
            }
            case 7: {
                MineFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.openMeiqia();
                }
                return;
            }
            case 1: {
                MineFragment fragment = this.fragment;
                if (fragment != null) {
                    // A tap on the user name asks the fragment to redirect a user who is not
                    // logged in.
                    fragment.redirectIfNotLoggedIn();
                }
                return;
            }
            case 8: {
                MineFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.openBankCard();
                }
                return;
            }
            case 4: {
                MineFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.openPerfectInfo();
                }
                return;
            }
            case 2: {
                MineFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.openSettings();
                }
                return;
            }
            default:
                return;
        }
    }
}
