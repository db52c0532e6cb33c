/*
 * Binds one schedule row: the schedule's content and time text, plus styling that depends on where
 * the row's Epoxy model sits in the adapter. Three variables, the view model, the adapter and the
 * schedule, each set their own dirty bit and request a rebind. executeBindings reads and clears
 * the bits under the lock. It recomputes the position-based styling when the model or adapter
 * changed, and the text when the schedule changed. The first row gets the orange color and colored
 * label while the others are gray, and the last row hides its divider.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.ImageViewBindingAdapter;
import com.airbnb.epoxy.EpoxyModel;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevan.cashloan.app.data.bean.BorrowSchedule;
import com.tuanshang.cjsd.app.R;

public class BorrowScheduleItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // linear1 is matched by id at slot 5; the other views are located by binding tags.
        sViewsWithIds.put(R.id.linear1, 5);
    }
    // views
    public final LinearLayout linearLayout;
    private final RelativeLayout rootLayout;
    private final ImageView labelImage;
    private final View divider;
    public final TextView contentText;
    public final TextView timeText;
    // variables
    private BorrowSchedule schedule;
    private EpoxyModel viewModel;
    private BindingItemAdapter adapter;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1L;

    public BorrowScheduleItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are six slots: 0 root, 1 content text, 2 time text, 3 label image, 4 divider and 5
        // the layout matched by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        this.contentText = (TextView) bindings[1];
        this.contentText.setTag(null);
        this.labelImage = (ImageView) bindings[3];
        this.labelImage.setTag(null);
        // This view was matched by id rather than by tag, so unlike the others its tag is left as
        // is.
        this.linearLayout = (LinearLayout) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (TextView) bindings[2];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and lies in both masks used by executeBindings (0xb
                // and 0xc), so every value is recomputed.
                mDirtyFlags = 0x8L;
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
        // Ids 6, 1 and 8 select the view model, adapter and schedule; any other id returns false.
        if (6 == variableId) {
            setViewModel((EpoxyModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((BindingItemAdapter) variable);
        }
        else if (8 == variableId) {
            setSchedule((BorrowSchedule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(EpoxyModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bits are 0x1 view model, 0x2 adapter and 0x4 schedule; setters and the
            // read-and-clear in executeBindings share this lock, so a bit set during a pass
            // survives for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setAdapter(BindingItemAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setSchedule(BorrowSchedule schedule) {
        this.schedule = schedule;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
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
        final EpoxyModel viewModel = this.viewModel;
        final BindingItemAdapter adapter = this.adapter;
        final BorrowSchedule schedule = this.schedule;

        // value fields
        int viewModelCount = 0;
        int viewModelIndexOfViewModel = 0;
        int contentTextAndroidColorOutrageousOrange = 0;
        java.lang.String scheduleContent = null;
        java.lang.String scheduleTime = null;
        android.graphics.drawable.Drawable labelImageAndroidDrawableBorrowScheduleItemLabel = null;
        boolean isFirstItem = false;
        boolean isLastItem = false;
        int dividerAndroidVisibilityInvisibleViewGone = 0;

        // 0xb is 0x1 | 0x2 | 0x8, so styling is recomputed only for view model, adapter or
        // full-rebind changes, never for a schedule change alone.
        if ((dirtyFlags & 0xbL) != 0) {
            // Without an adapter, count and index both fall to 0, so the row counts as first and,
            // because 0 differs from -1, not last.
            viewModelCount = (adapter != null) ? adapter.getItemCount() : 0;
            viewModelIndexOfViewModel = (adapter != null) ? adapter.getModelPosition(viewModel) : 0;
            isFirstItem = viewModelIndexOfViewModel == 0;
            // Example: with 3 models and this one at position 2, the index equals count - 1, so
            // the row is last and its divider is hidden; at position 0 it is first and
            // highlighted.
            isLastItem = viewModelIndexOfViewModel == viewModelCount - 1;

            if (isFirstItem) {
                dirtyFlags |= 0x20L | 0x200L;
            } else {
                dirtyFlags |= 0x10L | 0x100L;
            }

            // the first item is highlighted
            contentTextAndroidColorOutrageousOrange = getColorFromResource(contentText, isFirstItem ? R.color.outrageous_orange : R.color.mine_shaft);
            labelImageAndroidDrawableBorrowScheduleItemLabel = getDrawableFromResource(labelImage, isFirstItem ? R.drawable.borrow_schedule_item_label : R.drawable.borrow_schedule_item_label_gray);

            if (!isLastItem) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x80L;
            }

            // the last item has no divider
            dividerAndroidVisibilityInvisibleViewGone = isLastItem ? View.GONE : View.VISIBLE;
        }
        // 0xc is 0x4 | 0x8, so text follows only schedule or full-rebind changes; a null schedule
        // yields null for both texts.
        if ((dirtyFlags & 0xcL) != 0) {
            scheduleContent = (schedule != null) ? schedule.content : null;
            scheduleTime = (schedule != null) ? schedule.time : null;

        }
        // Views are written only after all values are computed, and under the same masks, so the
        // defaults above are never applied on a pass that skipped their computation.
        if ((dirtyFlags & 0xbL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.labelImage, labelImageAndroidDrawableBorrowScheduleItemLabel);
            this.divider.setVisibility(dividerAndroidVisibilityInvisibleViewGone);
            this.contentText.setTextColor(contentTextAndroidColorOutrageousOrange);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdapters.setText(this.contentText, scheduleContent);
            BindingAdapters.setText(this.timeText, scheduleTime);
        }
    }
}
