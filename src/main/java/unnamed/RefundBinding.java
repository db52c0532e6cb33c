/*
 * Fills the refund screen's message, amount and detail views from three observable fields on the
 * view model and connects four click targets to the presenter. Each observable is registered under
 * a local field id (0 message, 1 amount, 2 refundInfo), so setting a new value reaches
 * onFieldChange, which marks the matching dirty bit. Replacing the view model marks a bit that
 * makes executeBindings re-read and re-register all three fields. executeBindings takes and clears
 * the bits under the lock, reads each group only when its bits are set, then writes just those
 * views. Presenter methods are looked up at tap time, so setting the presenter alone changes no
 * view.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torbevan.cashloan.app.data.bean.RefundInfo;
import com.torbevan.cashloan.app.ui.refund.RefundViewModel;
import com.torbevan.cashloan.app.widget.LabelView;
import com.tuanshang.cjsd.app.R;

/**
 * Binds the refund screen to RefundViewModel's message, amount and refundInfo fields and routes
 * four clicks to RefundPresenter.
 */
public class RefundBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These ids are for views found by id rather than by binding tag, placed in slots 11 to 19;
     * R.id.progress fills progressLayout, R.id.layout fills frameLayout and R.id.linear1 fills
     * innerLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private RefundPresenter mPresenter;
    private RefundViewModel mViewModel;
    private long mDirtyFlags = -1L;
    public final LinearLayout content;
    public final LinearLayout empty;
    public final ImageView iv2;
    public final FrameLayout frameLayout;
    public final LinearLayout innerLayout;
    private final ImageView mboundView1;
    private final Button verifyRefund;
    private final LabelView amountLabel;
    private final LabelView durationLabel;
    private final TextView borrowTime;
    private final TextView repaymentTime;
    private final TextView refundedAmount;
    private final Button mboundView8;
    private final ImageView mboundView9;
    public final FrameLayout progressLayout;
    public final SmartRefreshLayout refreshLayout;
    public final TextView tv1;
    public final TextView tv12;
    public final TextView tvMessage;
    public final View view;
    private final View.OnClickListener mCallback51;
    private final View.OnClickListener mCallback49;
    private final View.OnClickListener mCallback50;
    private final View.OnClickListener mCallback48;

    static {
        sViewsWithIds.put(R.id.progress, 11);
        sViewsWithIds.put(R.id.content, 12);
        sViewsWithIds.put(R.id.tv1, 13);
        sViewsWithIds.put(R.id.layout, 14);
        sViewsWithIds.put(R.id.iv2, 15);
        sViewsWithIds.put(R.id.view, 16);
        sViewsWithIds.put(R.id.linear1, 17);
        sViewsWithIds.put(R.id.empty, 18);
        sViewsWithIds.put(R.id.tv12, 19);
    }
    public RefundBinding(DataBindingComponent dataBindingComponent, View root) {
        // The 3 is how many observable fields this binding can listen to, matching local ids 0 to
        // 2.
        super(dataBindingComponent, root, 3);
        Object[] bindings;
        // There are twenty slots: 0 to 10 are tagged bound views, and 11 to 19 come from
        // sViewsWithIds.
        bindings = mapBindings(dataBindingComponent, root, 20, sIncludes, sViewsWithIds);
        content = ((LinearLayout) bindings[12]);
        empty = ((LinearLayout) bindings[18]);
        iv2 = ((ImageView) bindings[15]);
        frameLayout = ((FrameLayout) bindings[14]);
        innerLayout = ((LinearLayout) bindings[17]);
        mboundView1 = ((ImageView) bindings[1]);
        mboundView1.setTag(null);
        verifyRefund = ((Button) bindings[10]);
        verifyRefund.setTag(null);
        amountLabel = ((LabelView) bindings[2]);
        amountLabel.setTag(null);
        durationLabel = ((LabelView) bindings[3]);
        durationLabel.setTag(null);
        borrowTime = ((TextView) bindings[5]);
        borrowTime.setTag(null);
        repaymentTime = ((TextView) bindings[6]);
        repaymentTime.setTag(null);
        refundedAmount = ((TextView) bindings[7]);
        refundedAmount.setTag(null);
        mboundView8 = ((Button) bindings[8]);
        mboundView8.setTag(null);
        mboundView9 = ((ImageView) bindings[9]);
        mboundView9.setTag(null);
        progressLayout = ((FrameLayout) bindings[11]);
        refreshLayout = ((SmartRefreshLayout) bindings[0]);
        refreshLayout.setTag(null);
        tv1 = ((TextView) bindings[13]);
        tv12 = ((TextView) bindings[19]);
        tvMessage = ((TextView) bindings[4]);
        tvMessage.setTag(null);
        view = ((View) bindings[16]);
        setRootTag(root);
        // listeners
        mCallback51 = new BindingClickListener(this, 4);
        mCallback49 = new BindingClickListener(this, 2);
        mCallback50 = new BindingClickListener(this, 3);
        mCallback48 = new BindingClickListener(this, 1);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone reaches every block in executeBindings, because each mask used there
                // includes it.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (10 == variableId) {
                setPresenter((RefundPresenter) variable);
            }
            else if (11 == variableId) {
                setViewModel((RefundViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setPresenter(RefundPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x8 appears in none of the masks in executeBindings, because onClick reads
            // mPresenter directly.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setViewModel(RefundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in all three group masks, so a new view model re-reads message, amount and
            // refundInfo and moves the registrations to its fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are the ones given to updateRegistration in executeBindings; returning true
        // reports that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessage((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelAmount((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelRefundInfo((ObservableField<RefundInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessage(ObservableField<String> ViewModelMessage, int fieldId) {
        // fieldId 0 is what ObservableField reports when its whole value is set; other property
        // ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeViewModelAmount(ObservableField<String> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeViewModelRefundInfo(ObservableField<RefundInfo> ViewModelRefundInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits that arrive after this swap stay in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAmountGet = null;
        java.lang.String viewModelRefundInfoDuration = null;
        java.lang.String viewModelRefundInfoRefundTime = null;
        RefundPresenter presenter = mPresenter;
        java.lang.String viewModelMessageGet = null;
        java.lang.String viewModelRefundInfoBorrowTime = null;
        java.lang.String viewModelRefundInfoRefundedAmount = null;
        RefundViewModel viewModel = mViewModel;
        Spanned viewModelAmountGetViewModel = null;
        RefundInfo viewModelRefundInfo = null;

        // 0x37 is every bit except the presenter's 0x8.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                    ObservableField<String> viewModelMessage = null;
                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.message;
                    }
                    // This registers the field under local id 0 and replaces any earlier
                    // registration; with no view model, null is passed and nothing is observed.
                    updateRegistration(0, viewModelMessage);

                    if (viewModelMessage != null) {
                        // read viewModel.message.get()
                        viewModelMessageGet = viewModelMessage.get();
                    }
            }
            // For example, after viewModel.amount is set, onFieldChange(1, ..., 0) sets 0x2; 0x37
            // and 0x32 match while 0x31 and 0x34 do not, so only the amount is parsed and only
            // amountLabel is rewritten.
            if ((dirtyFlags & 0x32L) != 0) {
                    ObservableField<String> viewModelAmount = null;
                    if (viewModel != null) {
                        // read viewModel.amount
                        viewModelAmount = viewModel.amount;
                    }
                    updateRegistration(1, viewModelAmount);

                    if (viewModelAmount != null) {
                        // read viewModel.amount.get()
                        viewModelAmountGet = viewModelAmount.get();
                    }

                    // read android.text.Html.fromHtml(viewModel.amount.get())
                    viewModelAmountGetViewModel = Html.fromHtml(viewModelAmountGet);
            }
            // A single get() call yields one RefundInfo, so the four detail strings below all come
            // from the same object.
            if ((dirtyFlags & 0x34L) != 0) {
                    ObservableField<RefundInfo> viewModelRefundInfoField = null;
                    if (viewModel != null) {
                        // read viewModel.refundInfo
                        viewModelRefundInfoField = viewModel.refundInfo;
                    }
                    updateRegistration(2, viewModelRefundInfoField);

                    if (viewModelRefundInfoField != null) {
                        // read viewModel.refundInfo.get()
                        viewModelRefundInfo = viewModelRefundInfoField.get();
                    }

                    // With no RefundInfo, all four strings stay null and are still passed to the
                    // detail views below.
                    if (viewModelRefundInfo != null) {
                        // read viewModel.refundInfo.refundTime
                        viewModelRefundInfoRefundTime = viewModelRefundInfo.refundTime;
                        // read viewModel.refundInfo.refundedAmount
                        viewModelRefundInfoRefundedAmount = viewModelRefundInfo.refundedAmount;
                        // read viewModel.refundInfo.borrowTime
                        viewModelRefundInfoBorrowTime = viewModelRefundInfo.borrowTime;
                        // read viewModel.refundInfo.duration
                        viewModelRefundInfoDuration = viewModelRefundInfo.duration;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // The listeners never change, so they are attached only on a full refresh: slot 1 gets
            // source 1, slot 10 gets source 4, slot 8 gets source 2 and slot 9 gets source 3.
            this.mboundView1.setOnClickListener(mCallback48);
            this.verifyRefund.setOnClickListener(mCallback51);
            this.mboundView8.setOnClickListener(mCallback49);
            this.mboundView9.setOnClickListener(mCallback50);
        }
        // amountLabel receives the Spanned from Html.fromHtml, so markup in the amount string is
        // shown as styled text.
        if ((dirtyFlags & 0x32L) != 0) {
                BindingAdapters.setText(this.amountLabel, viewModelAmountGetViewModel);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                BindingAdapters.setText(this.durationLabel, viewModelRefundInfoDuration);
                BindingAdapters.setText(this.borrowTime, viewModelRefundInfoBorrowTime);
                BindingAdapters.setText(this.repaymentTime, viewModelRefundInfoRefundTime);
                BindingAdapters.setText(this.refundedAmount, viewModelRefundInfoRefundedAmount);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                BindingAdapters.setText(this.tvMessage, viewModelMessageGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
    // Sources 1 (mboundView1) and 3 (mboundView9) both lead to onRefundAmountClick. Each branch
    // reads mPresenter at tap time and does nothing when it is null.
    if (sourceId == 1) {
        final RefundPresenter presenter = mPresenter;

        if (presenter != null) {
            presenter.onRefundAmountClick();
        }
    }else if (sourceId == 2) {
        final RefundPresenter presenter = mPresenter;

        if (presenter != null) {
            presenter.selectRepaymentTime();
        }
    }else if (sourceId == 3) {
        final RefundPresenter presenter = mPresenter;

        if (presenter != null) {
            presenter.onRefundAmountClick();
        }
    }else if (sourceId == 4) {
        final RefundPresenter presenter = mPresenter;

        if (presenter != null) {
            presenter.onRefundClicked();
        }
    }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.message
        flag 1 (0x2L): viewModel.amount
        flag 2 (0x4L): viewModel.refundInfo
        flag 3 (0x8L): presenter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
