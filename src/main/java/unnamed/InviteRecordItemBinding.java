/*
 * Binds an invite record row, showing the phone and time as plain text and the amount and bonus
 * each followed by the yuan string resource. setRecord sets dirty bit 0x2 and requests a rebind.
 * executeBindings copies and clears the flags under the lock. When the record bit or the
 * full-rebind bit 0x4 is set, it recomputes and writes all four texts.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevan.cashloan.app.data.bean.InviteRecord;
import com.tuanshang.cjsd.app.R;

public class InviteRecordItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The layout view is matched by id at slot 5; the text views and root come from binding
        // tags, so their tags are cleared below.
        sViewsWithIds.put(R.id.layout, 5);
    }
    // views
    public final LinearLayout layout;
    private final RelativeLayout rootLayout;
    private final TextView phoneText;
    private final TextView timeText;
    private final TextView amountText;
    private final TextView bonusText;
    // variables
    private boolean selected;
    private InviteRecord record;
    private long mDirtyFlags = -1L;

    public InviteRecordItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots are 0 root, 1 phone, 2 time, 3 amount, 4 bonus and 5 the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        this.bonusText = (TextView) bindings[4];
        this.bonusText.setTag(null);
        this.layout = (LinearLayout) bindings[5];
        this.phoneText = (TextView) bindings[1];
        this.phoneText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (TextView) bindings[2];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x6 mask, so a full invalidate rewrites every text.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 takes a boolean, which the cast unboxes, so a null value throws; id 7 takes the
        // record; any other id returns false.
        if (4 == variableId) {
            setSelected((boolean) variable);
        }
        else if (7 == variableId) {
            setRecord((InviteRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public void setRecord(InviteRecord record) {
        this.record = record;
        synchronized(this) {
            // Bit 0x2 marks the record as changed, under the same lock that executeBindings uses
            // to read and clear the flags.
            mDirtyFlags |= 0x2L;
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
        final InviteRecord record = this.record;

        // value fields
        java.lang.String recordBonusAmountTextGetResourcesGetStringR_string_yuan = null;
        java.lang.String recordTime = null;
        java.lang.String recordPhone = null;
        java.lang.String recordAmountAmountTextGetResourcesGetStringR_string_yuan = null;



        if ((dirtyFlags & 0x6L) != 0) {
            recordTime = (record != null) ? record.time : null;
            // String concatenation turns a null bonus, or a missing record, into the characters
            // null followed by the suffix. For example, a bonus of "5" gives "5" followed by the
            // yuan string.
            recordBonusAmountTextGetResourcesGetStringR_string_yuan = ((record != null) ? record.bonus : null) + bonusText.getResources().getString(R.string.yuan);
            recordAmountAmountTextGetResourcesGetStringR_string_yuan = ((record != null) ? record.amount : null) + amountText.getResources().getString(R.string.yuan);
            recordPhone = (record != null) ? record.phone : null;
        }
        // The writes use the same mask as the computation, so the null defaults above are written
        // only on a pass that computed them.
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.setText(this.amountText, recordAmountAmountTextGetResourcesGetStringR_string_yuan);
            BindingAdapters.setText(this.bonusText, recordBonusAmountTextGetResourcesGetStringR_string_yuan);
            BindingAdapters.setText(this.phoneText, recordPhone);
            BindingAdapters.setText(this.timeText, recordTime);
        }
    }
}
