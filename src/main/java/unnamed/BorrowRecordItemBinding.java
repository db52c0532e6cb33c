/*
 * Renders one borrowing record row with amount, duration, time and a status label, and passes taps
 * on the status label to the view model. Setters mark the changed input in mDirtyFlags and request
 * a rebind. executeBindings takes and clears the bits, computes every value first, then writes
 * only to the views whose inputs changed. Text colours and the status background are resolved
 * through the view model's Application, so they depend on both the record and the view model. The
 * plain texts and the duration and time colours depend on the record alone.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.ViewBindingAdapter;

import android.app.Application;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v4.content.ContextCompat;

import com.torbevan.cashloan.app.data.bean.BorrowRecord;
import com.torbevan.cashloan.app.ui.mine.record.BorrowRecordViewModel;
import com.tuanshang.cjsd.app.R;

public class BorrowRecordItemBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private BorrowRecord mRecord;
    private BorrowRecordViewModel mViewModel;
    /**
     * Bits are 0x1 record, 0x2 view model and 0x4 full refresh; the higher bits in the mapping are
     * set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    private final TextView amountView;
    private final TextView mboundView4;
    public final TextView durationView;
    public final TextView timeView;
    private final View.OnClickListener mCallback15;

    public BorrowRecordItemBinding(DataBindingComponent dataBindingComponent, View root) {
        super(dataBindingComponent, root, 0);
        Object[] bindings;
        // There are five slots, all tagged in the layout: 0 root, 1 duration, 2 time, 3 amount and
        // 4 status label.
        bindings = mapBindings(dataBindingComponent, root, 5, sIncludes, sViewsWithIds);
        mboundView0 = ((RelativeLayout) bindings[0]);
        mboundView0.setTag(null);
        amountView = ((TextView) bindings[3]);
        amountView.setTag(null);
        mboundView4 = ((TextView) bindings[4]);
        mboundView4.setTag(null);
        durationView = ((TextView) bindings[1]);
        durationView.setTag(null);
        timeView = ((TextView) bindings[2]);
        timeView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new BindingClickListener(this, 1);
        invalidateAll();
    }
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
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Variable ids 7 and 11 are accepted; any other id returns false and changes nothing.
            if (7 == variableId) {
                setRecord((BorrowRecord) variable);
            }
            else if (11 == variableId) {
                setViewModel((BorrowRecordViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setRecord(BorrowRecord Record) {
        this.mRecord = Record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setViewModel(BorrowRecordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BorrowRecord record = mRecord;
        BorrowRecordViewModel viewModel = mViewModel;
        java.lang.String durationText = null;
        int durationColor = 0;
        int statusTextColor = 0;
        Drawable statusBackground = null;
        java.lang.String recordStatusName = null;
        java.lang.String amountText = null;
        int timeColor = 0;
        java.lang.String recordTime = null;

        // 0x7 combines the record, view model and full-refresh bits, so any set bit enters this
        // block.
        if ((dirtyFlags & 0x7L) != 0) {
            // Values that come only from the record are recomputed on 0x1 or 0x4, so a change of
            // view model alone skips the string and resource lookups below.
            long recordDirty = dirtyFlags & 0x5L;
            if (recordDirty != 0) {
                    java.lang.String recordDuration = null;
                    java.lang.String recordAmount = null;
                    int recordStatus = 0;
                    // With no record, status stays 0, which is not 3, so the non-greyed colours
                    // are picked.
                    if (record != null) {
                        // read record.time
                        recordTime = record.time;
                        // read record.amount
                        recordAmount = record.amount;
                        // read record.status
                        recordStatus = record.status;
                        // read record.statusName
                        recordStatusName = record.statusName;
                        // read record.duration
                        recordDuration = record.duration;
                    }

                    // The amount gets one fixed leading character and is otherwise used exactly as
                    // the record holds it.
                    amountText = "\uffe5" + recordAmount;

                    // status 3 is shown greyed out
                    boolean recordStatusNot3 = recordStatus != 3;
                    // For example, a duration of "30" gives the R.string.duration text, then 30,
                    // then the R.string.day text added two lines below.
                    java.lang.String durationPrefix = durationView.getResources().getString(R.string.duration) + recordDuration;
            if (recordDirty != 0) {
                if (recordStatusNot3) {
                        // These bits go only into the local dirtyFlags copy and are discarded when
                        // this call returns.
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                    durationColor = recordStatusNot3 ? getColorFromResource(durationView, R.color.mine_shaft) : getColorFromResource(durationView, R.color.aluminum);
                    timeColor = recordStatusNot3 ? getColorFromResource(timeView, R.color.gray19) : getColorFromResource(timeView, R.color.aluminum);
                    durationText = durationPrefix + durationView.getResources().getString(R.string.day);
            }

            // These are read outside the record-only block because they feed lookups that also
            // need the view model; both stay 0 without a record.
            int recordTextColor = 0;
            int recordBorder = 0;
            if (record != null) {
                // read record.textColor
                recordTextColor = record.textColor;
                // read record.border
                recordBorder = record.border;
            }
            // With no view model set, a null Application is passed on to ContextCompat.
            Application application = null;
            if (viewModel != null) {
                application = viewModel.getApplication();
            }
            // recordBorder and recordTextColor are used as drawable and colour resource ids, not
            // as colour values.
            statusBackground = ContextCompat.getDrawable(application, recordBorder);
            statusTextColor = ContextCompat.getColor(application, recordTextColor);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setText(this.amountView, amountText);
            BindingAdapters.setText(this.mboundView4, recordStatusName);
            BindingAdapters.setText(this.durationView, durationText);
            this.durationView.setTextColor(durationColor);
            BindingAdapters.setText(this.timeView, recordTime);
            this.timeView.setTextColor(timeColor);
        }
        // The amount and the status label share statusTextColor, which depends on both inputs, so
        // this block runs on any of the three bits.
        if ((dirtyFlags & 0x7L) != 0) {
            this.amountView.setTextColor(statusTextColor);
            ViewBindingAdapter.setBackground(this.mboundView4, statusBackground);
            this.mboundView4.setTextColor(statusTextColor);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the status label gets a click listener; the root row gets none here.
            this.mboundView4.setOnClickListener(mCallback15);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // record
        final BorrowRecord record = mRecord;
        // viewModel
        final BorrowRecordViewModel viewModel = mViewModel;

    if (viewModel != null) {
            // The record is read at tap time and passed on as is.
            viewModel.onRecordClick(record);
    }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): record
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L), flag 5 (0x20L): record.status == 3
        flag 4 (0x10L), flag 6 (0x40L): record.status != 3
    flag mapping end*/
}
