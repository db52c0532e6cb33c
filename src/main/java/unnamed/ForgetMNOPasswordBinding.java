/*
 * Binds a forgotten-password help screen. A radio group of three tabs, labels, dividers and a
 * hotline text are only looked up and exposed. Two text views send taps to the activity's toCall
 * and toWebsite. With no observable fields, executeBindings only attaches those two listeners on a
 * full rebind (bit value 2). setActivity sets bit value 1, which is cleared without touching any
 * view, and the activity is read at tap time.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torbevan.cashloan.app.ui.mine.verify.phone.forget.ForgetMNOPasswordActivity;
import com.torbevan.cashloan.app.widget.LabelView;
import com.tuanshang.cjsd.app.R;

public class ForgetMNOPasswordBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have an id but no binding expression get fixed slots 3–12 here. mapBindings
     * places them after the root and the two bound text views, which take slots 0–2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final View dividerOne;

    public final View dividerTwo;

    public final LabelView labelOne;

    public final LabelView labelTwo;

    public final LabelView labelUrl;

    public final RadioButton radioButtonOne;

    public final RadioButton radioButtonThree;

    public final RadioButton radioButtonTwo;

    public final RadioGroup radioGroup;
    public final TextView textHotline;
    private final LinearLayout rootLayout;

    /**
     * callText and websiteText are the only views given click listeners.
     */
    private final TextView callText;

    private final TextView websiteText;

    private final View.OnClickListener websiteClickListener;

    private final View.OnClickListener callClickListener;

    private ForgetMNOPasswordActivity activity;

    /**
     * Bit value 1 marks setActivity and value 2 a full rebind.
     */
    private long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.radio_group, 3);
        sViewsWithIds.put(R.id.tab1, 4);
        sViewsWithIds.put(R.id.tab2, 5);
        sViewsWithIds.put(R.id.tab3, 6);
        sViewsWithIds.put(R.id.tv1, 7);
        sViewsWithIds.put(R.id.view1, 8);
        sViewsWithIds.put(R.id.tv_hotline, 9);
        sViewsWithIds.put(R.id.tv2, 10);
        sViewsWithIds.put(R.id.view2, 11);
        sViewsWithIds.put(R.id.tv_url, 12);
    }

    public ForgetMNOPasswordBinding(DataBindingComponent component, View view) {
        // 0 observable slots; nothing on this screen is watched for changes.
        super(component, view, 0);
        this.dirtyFlags = -1;
        // 13 slots: the root, callText and websiteText come from binding tags, followed by the ten
        // id-only views placed by sViewsWithIds.
        Object[] mapBindings = mapBindings(component, view, 13, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) mapBindings[0];
        this.rootLayout.setTag(null);
        this.callText = (TextView) mapBindings[1];
        this.callText.setTag(null);
        this.websiteText = (TextView) mapBindings[2];
        this.websiteText.setTag(null);
        // Only the three tagged views get setTag(null); the id-only views are just cast and
        // stored.
        this.radioGroup = (RadioGroup) mapBindings[3];
        this.radioButtonOne = (RadioButton) mapBindings[4];
        this.radioButtonTwo = (RadioButton) mapBindings[5];
        this.radioButtonThree = (RadioButton) mapBindings[6];
        this.labelOne = (LabelView) mapBindings[7];
        this.textHotline = (TextView) mapBindings[9];
        this.labelTwo = (LabelView) mapBindings[10];
        this.labelUrl = (LabelView) mapBindings[12];
        // Slots 8 and 11 hold plain View dividers.
        this.dividerOne = (View) mapBindings[8];
        this.dividerTwo = (View) mapBindings[11];
        setRootTag(view);
        this.websiteClickListener = new BindingClickListener(this, 2);
        this.callClickListener = new BindingClickListener(this, 1);
        // Sets bit 2, the full-rebind bit, over the -1 above and schedules the pass that attaches
        // both listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public void setActivity(ForgetMNOPasswordActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Only id 10, the activity, belongs to this layout; every other id returns false before any
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (10 != variableId) {
            return false;
        }
        setActivity((ForgetMNOPasswordActivity) variable);
        return true;
    }

    /**
     * Id 1 comes from callClickListener and leads to toCall; id 2 comes from websiteClickListener
     * and leads to toWebsite. With no activity set, the tap is dropped.
     */
    @Override
    public final void onClick(int clickId, View view) {
        switch (clickId) {
            case 1:
                ForgetMNOPasswordActivity activity = this.activity;
                if (activity != null) {
                    activity.toCall();
                    return;
                }
                return;
            case 2:
                activity = this.activity;
                if (activity != null) {
                    activity.toWebsite();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ForgetMNOPasswordActivity activity = this.activity;
        // Listeners are attached only when bit 2 is set; a pass triggered only by setActivity
        // (dirtyFlags = 1) leaves the views alone.
        if ((dirtyFlags & 2) != 0) {
            this.callText.setOnClickListener(this.callClickListener);
            this.websiteText.setOnClickListener(this.websiteClickListener);
        }
    }
}
