/*
 * Connects a bonus screen layout to an InviteInfo and a BonusViewModel. The constructor looks up
 * nine views, makes one click listener and asks for a first pass. The setters record changes as
 * bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * attaches the listener and copies the info's bonus, history and minAmount strings into three
 * views. A button tap reaches onClick through BindingClickListener and calls withdraw on the
 * current view model.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuanshang.cjsd.app.R;
import com.torbevan.cashloan.app.data.bean.InviteInfo;
import com.torbevan.cashloan.app.ui.mine.invite.bonus.BonusViewModel;
import com.torbevan.cashloan.app.ui.mine.invite.bonus.MyBonusActivity;
import com.torbevan.cashloan.app.widget.LabelView;

public class MyBonusBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expressions are found by resource id and placed at fixed indexes 5 to
     * 8 of the mapped array. Indexes 0 to 4 come from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(com.tuanshang.cjsd.app.R.id.linear, 7);
        sViewsWithIds.put(com.tuanshang.cjsd.app.R.id.tv1, 8);
    }

    public final Button bonusButton;
    public final TextView titleText;
    private final RelativeLayout rootLayout;
    private final TextView bonusText;
    private final LabelView historyLabel;
    private final LabelView minAmountLabel;
    public final LinearLayout linearLayout;
    public final Toolbar toolbar;
    public final TextView tv1Text;
    private final View.OnClickListener clickListener;
    private MyBonusActivity activity;
    private InviteInfo info;
    private BonusViewModel viewModel;
    /**
     * Pending-work bits: 0x2 info set, 0x4 view model set, 0x8 listener setup. It starts at -1 so
     * every bit is pending until invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public MyBonusBinding(DataBindingComponent bindingComponent, View view) {
        // The zero means no observable slots are registered, which is why onFieldChange never has
        // anything to handle.
        super(bindingComponent, view, 0);
        Object[] views = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        bonusButton = (Button) views[3];
        // Clearing the tag drops the layout's binding tag now that the view is kept in a field.
        this.bonusButton.setTag(null);
        linearLayout = (LinearLayout) views[7];
        rootLayout = (RelativeLayout) views[0];
        this.rootLayout.setTag(null);
        bonusText = (TextView) views[1];
        this.bonusText.setTag(null);
        historyLabel = (LabelView) views[2];
        this.historyLabel.setTag(null);
        minAmountLabel = (LabelView) views[4];
        this.minAmountLabel.setTag(null);
        titleText = (TextView) views[6];
        toolbar = (Toolbar) views[5];
        tv1Text = (TextView) views[8];
        setRootTag(view);
        // The id 1 comes back to onClick, which ignores it because this is the only click
        // listener.
        clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        // 0x8 marks the one-time listener setup as pending
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means another pass of executeBindings is still owed.
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 3 and 11 match the ones the setters pass to notifyPropertyChanged. Any id other than
        // the three returns false, telling the caller this layout has no such variable.
        if (10 == variableId) {
            setActivity((MyBonusActivity) variable);
        } else if (3 == variableId) {
            setInfo((InviteInfo) variable);
        } else if (11 == variableId) {
            setViewModel((BonusViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setActivity(MyBonusActivity activity) {
        this.activity = activity;
    }

    public void setInfo(InviteInfo info) {
        this.info = info;
        synchronized (this) {
            // 0x2 is part of the 0xa mask in executeBindings, so a new info rewrites all three
            // texts on the next pass.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setViewModel(BonusViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 is outside both masks in executeBindings, so a new view model changes no view.
            // It is read only when the button is tapped.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String infoBonus = null;
        java.lang.String infoHistory = null;
        com.torbevan.cashloan.app.data.bean.InviteInfo info = this.info;
        com.torbevan.cashloan.app.ui.mine.invite.bonus.BonusViewModel viewModel = this.viewModel;
        java.lang.String infoMinAmount = null;

        // 0xa is 0x2 or 0x8, so the texts are read after a new info and on the first pass. With a
        // null info all three strings stay null and the views are given null.
        if ((dirtyFlags & 0xaL) != 0) {
            if (info != null) {
                infoBonus = info.bonus;
                infoHistory = info.history;
                infoMinAmount = info.minAmount;
            }
        }
        // Example: the first pass has 0x8, so the listener is attached. A later setInfo gives 0x2,
        // and 0x2 & 0x8 is 0, so the listener is not attached again.
        if ((dirtyFlags & 0x8L) != 0) {
            this.bonusButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.setText(this.bonusText, infoBonus);
            BindingAdapters.setText(this.historyLabel, infoHistory);
            BindingAdapters.setText(this.minAmountLabel, infoMinAmount);
        }
    }

    @Override
    public final void onClick(int id, View v) {
        // The view model is read at tap time, so a tap with no view model set does nothing.
        final com.torbevan.cashloan.app.ui.mine.invite.bonus.BonusViewModel viewModel = this.viewModel;
        final boolean viewModelNonNull0 = viewModel != null;
        if (viewModelNonNull0) {
            viewModel.withdraw();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
