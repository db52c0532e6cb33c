/*
 * Binds a screen of three image views; tapping one asks the activity to pick image 1, 2 or 3. No
 * observable fields are watched, so executeBindings only attaches the three listeners on a full
 * rebind (bit value 4). The activity is read only inside onClick when a tap arrives. setActivity
 * sets bit value 1 and requests a rebind, and that pass clears the flag without touching any view.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torbevan.cashloan.app.ui.mine.verify.extra.ExtraInfoActivity;
import com.torbevan.cashloan.app.ui.mine.verify.extra.ExtraInfoViewModel;

public class ExtraInfoBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {

    /**
     * No includes and no id-only views, so all four views come from their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public final ImageView imageThree;

    public final ImageView imageOne;

    public final ImageView imageTwo;
    private final LinearLayout rootLayout;

    private final View.OnClickListener imageThreeClickListener;

    private final View.OnClickListener imageTwoClickListener;

    private final View.OnClickListener imageOneClickListener;

    /**
     * Null until setActivity is called; taps before then are ignored.
     */
    private ExtraInfoActivity activity;

    /**
     * Bit value 1 marks setActivity and value 4 a full rebind.
     */
    private long dirtyFlags;

    /**
     * Stored by setViewModel; executeBindings does not read it.
     */
    private ExtraInfoViewModel viewModel;

    public ExtraInfoBinding(DataBindingComponent component, View view) {
        // 0 observable slots: nothing is registered, which matches onFieldChange returning false.
        super(component, view, 0);
        this.dirtyFlags = -1;
        // Four slots: the root at 0 and the images at 1–3.
        Object[] mapBindings = mapBindings(component, view, 4, sIncludes, sViewsWithIds);
        this.imageThree = (ImageView) mapBindings[3];
        this.imageThree.setTag(null);
        this.imageTwo = (ImageView) mapBindings[2];
        this.imageTwo.setTag(null);
        this.imageOne = (ImageView) mapBindings[1];
        this.imageOne.setTag(null);
        this.rootLayout = (LinearLayout) mapBindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // The click id follows the slot: imageOne sends 1 and leads to selectImage(1).
        this.imageThreeClickListener = new BindingClickListener(this, 3);
        this.imageOneClickListener = new BindingClickListener(this, 1);
        this.imageTwoClickListener = new BindingClickListener(this, 2);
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

    /**
     * Bit 4 is the only bit executeBindings tests. It replaces the -1 set by the constructor.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    public void setActivity(ExtraInfoActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setViewModel(ExtraInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Uses the same ids as the other bindings, 10 for the activity and 11 for the view model. Both
     * return true and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (10 == variableId) {
            setActivity((ExtraInfoActivity) variable);
        } else if (11 != variableId) {
            return false;
        } else {
            setViewModel((ExtraInfoViewModel) variable);
        }
        return true;
    }

    /**
     * Each case passes its own id to selectImage, so the index the activity sees matches the image
     * that was tapped.
     */
    @Override
    public final void onClick(int clickId, View view) {
        switch (clickId) {
            case 1:
                ExtraInfoActivity activity = this.activity;
                if (activity != null) {
                    activity.selectImage(1);
                    return;
                }
                return;
            case 2:
                activity = this.activity;
                if (activity != null) {
                    activity.selectImage(2);
                    return;
                }
                return;
            case 3:
                activity = this.activity;
                if (activity != null) {
                    activity.selectImage(3);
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
        long j;
        // A pass triggered only by setActivity has j = 1, skips the block below and changes no
        // view.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExtraInfoActivity activity = this.activity;
        if ((j & 4) != 0) {
            this.imageThree.setOnClickListener(this.imageThreeClickListener);
            this.imageTwo.setOnClickListener(this.imageTwoClickListener);
            this.imageOne.setOnClickListener(this.imageOneClickListener);
        }
    }
}
