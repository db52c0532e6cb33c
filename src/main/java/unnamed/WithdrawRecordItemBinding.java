/*
 * Binds a withdrawal record row: order id, amount with the yuan suffix, time, status name, and a
 * status icon and color chosen by whether the record is completed. setRecord sets dirty bit 0x1
 * and invalidateAll sets 0x2. executeBindings clears the flags under the lock and, when either bit
 * is set, recomputes and writes every view. A missing record reads as status 0 with null text, so
 * it is drawn as not completed.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.ImageViewBindingAdapter;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevan.cashloan.app.data.bean.WithdrawRecord;
import com.torbevan.cashloan.app.widget.LabelView;
import com.tuanshang.cjsd.app.R;

public class WithdrawRecordItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // iv1 is matched by id at slot 6; the other views are found by binding tags and have their
        // tags cleared in the constructor.
        sViewsWithIds.put(R.id.iv1, 6);
    }
    // views
    public final ImageView iconImage;
    private final RelativeLayout rootLayout;
    private final ImageView statusImage;
    private final LabelView timeLabel;
    private final LabelView statusLabel;
    public final TextView orderIdText;
    public final TextView amountText;
    // variables
    private WithdrawRecord record;
    private long mDirtyFlags = -1L;

    public WithdrawRecordItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots are 0 root, 1 status image, 2 order id, 3 amount, 4 time label, 5 status label and
        // 6 the icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        this.iconImage = (ImageView) bindings[6];
        this.orderIdText = (TextView) bindings[2];
        this.orderIdText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusImage = (ImageView) bindings[1];
        this.statusImage.setTag(null);
        this.statusLabel = (LabelView) bindings[5];
        this.statusLabel.setTag(null);
        this.timeLabel = (LabelView) bindings[4];
        this.timeLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the first pass after construction binds every
                // view even with no record.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 7 is the record; any other id returns false.
        if (7 == variableId) {
            setRecord((WithdrawRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecord(WithdrawRecord record) {
        this.record = record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        final WithdrawRecord record = this.record;

        // value fields
        int recordStatus = 0;
        java.lang.String recordStatusName = null;
        java.lang.String recordOrderId = null;
        java.lang.String recordTime = null;
        boolean recordNotCompleted = false;
        java.lang.String amountTextAmountTextGetResourcesGetStringR_string_yuan = null;
        java.lang.String recordAmount = null;
        android.graphics.drawable.Drawable statusImageAndroidDrawableCashRecordStateCompletionStatusImageAndroidDrawableCashRecordStateGoing = null;
        int statusLabelAndroidColorTuataraStatusLabelAndroidColorOutrageousOrange = 0;



        if ((dirtyFlags & 0x3L) != 0) {
            // A null record gives status 0, which counts as not completed below.
            recordStatus = (record != null) ? record.status : 0;
            recordStatusName = (record != null) ? record.statusName : null;
            recordOrderId = (record != null) ? record.orderId : null;
            recordTime = (record != null) ? record.time : null;
            recordAmount = (record != null) ? record.amount : null;
            // The amount is concatenated even when null, giving the characters null before the
            // suffix. For example, an amount of "100" yields "100" followed by the yuan string.
            amountTextAmountTextGetResourcesGetStringR_string_yuan = recordAmount + amountText.getResources().getString(R.string.yuan);
            // status 2 is the completed state
            recordNotCompleted = recordStatus != 2;

            if((dirtyFlags & 0x3L) != 0) {
                if(recordNotCompleted) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

            // A record that is not completed gets orange text and the going icon, and a completed
            // one gets tuatara text and the completion icon. For example, status 1 differs from 2,
            // so it is shown in orange with the going icon.
            statusLabelAndroidColorTuataraStatusLabelAndroidColorOutrageousOrange = getColorFromResource(statusLabel, recordNotCompleted ? R.color.outrageous_orange : R.color.tuatara);
            statusImageAndroidDrawableCashRecordStateCompletionStatusImageAndroidDrawableCashRecordStateGoing = getDrawableFromResource(statusImage, recordNotCompleted ? R.drawable.cash_record_state_going : R.drawable.cash_record_state_completion);
        }
        // The writes use the same mask as the computation, so the default null and 0 values above
        // are never written on a pass that skipped computing them.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.statusImage, statusImageAndroidDrawableCashRecordStateCompletionStatusImageAndroidDrawableCashRecordStateGoing);
            // The two LabelView fields go through the same setText adapter as the TextViews.
            BindingAdapters.setText(this.statusLabel, recordStatusName);
            this.statusLabel.setTextColor(statusLabelAndroidColorTuataraStatusLabelAndroidColorOutrageousOrange);
            BindingAdapters.setText(this.orderIdText, recordOrderId);
            BindingAdapters.setText(this.amountText, amountTextAmountTextGetResourcesGetStringR_string_yuan);
            BindingAdapters.setText(this.timeLabel, recordTime);
        }
    }
}
