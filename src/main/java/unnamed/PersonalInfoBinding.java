/*
 * Keeps a personal info form and a PersonalInfoViewModel in step in both directions. Changes to
 * the view model's realName, idCard, state and authorized fields arrive in onFieldChange, which
 * turns each one into a dirtyFlags bit. executeBindings then takes the bits, re-registers the
 * fields and writes only the affected views. User edits travel back through three
 * InverseBindingListener objects that write into the same fields. Taps on the three photos reach
 * onClick through BindingClickListener ids 1 to 3. Until setViewModel and setActivity are called,
 * the form shows default values and the photo taps do nothing.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.CompoundButtonBindingAdapter;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torbevan.cashloan.app.ui.mine.verify.info.PersonalInfoActivity;
import com.torbevan.cashloan.app.ui.mine.verify.info.PersonalInfoViewModel;
import com.torbevan.cashloan.app.widget.LabelEditText;

/**
 * Binds the personal info form. Two edit texts are two-way bound to the view model's realName and
 * idCard, and three photo views open the activity's image picker.
 * The check box is two-way bound to authorized, and state enables the inputs.
 */
public class PersonalInfoBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {

    public final ImageView photoOneView;
    public final ImageView photoThreeView;
    public final ImageView photoTwoView;
    private final LinearLayout layoutOne;
    private final LinearLayout layoutTwo;
    private final LinearLayout layoutThree;
    private final LabelEditText nameEdit;
    private final LabelEditText idCardEdit;
    private final android.widget.CheckBox cbAgree;
    private final View.OnClickListener photoThreeClick;
    private final View.OnClickListener photoTwoClick;
    private final View.OnClickListener photoOneClick;
    private PersonalInfoViewModel viewModel;
    private PersonalInfoActivity activity;
    /**
     * Bits: 0x1 realName changed, 0x2 idCard changed, 0x4 activity set, 0x8 view model set, 0x10
     * listener and watcher setup. It starts at -1 so all are pending.
     * 0x20 state changed, 0x40 authorized changed.
     */
    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public PersonalInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Four observable slots: 0 realName, 1 idCard, 2 state and 3 authorized.
        super(bindingComponent, root, 4);
        // There is no id table, so all 9 views come from layout tags at indexes 0 to 8.
        final java.lang.Object[] views = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        photoOneView = (android.widget.ImageView) views[2];
        // Clearing each tag drops the layout's binding tag now that the view is kept in a field.
        this.photoOneView.setTag(null);
        photoThreeView = (android.widget.ImageView) views[4];
        this.photoThreeView.setTag(null);
        photoTwoView = (android.widget.ImageView) views[3];
        this.photoTwoView.setTag(null);
        layoutOne = (android.widget.LinearLayout) views[0];
        this.layoutOne.setTag(null);
        layoutTwo = (android.widget.LinearLayout) views[1];
        this.layoutTwo.setTag(null);
        layoutThree = (android.widget.LinearLayout) views[5];
        this.layoutThree.setTag(null);
        nameEdit = (LabelEditText) views[6];
        this.nameEdit.setTag(null);
        idCardEdit = (LabelEditText) views[7];
        this.idCardEdit.setTag(null);
        this.cbAgree = (android.widget.CheckBox) views[8];
        this.cbAgree.setTag(null);
        setRootTag(root);
        // Each id comes back to onClick, which turns it into the matching selectImage argument.
        photoThreeClick = new BindingClickListener(this, 3);
        photoTwoClick = new BindingClickListener(this, 2);
        photoOneClick = new BindingClickListener(this, 1);
        // Java has already run the inverse listener field initializers at this point, right after
        // super returned, so the first pass finds them set when it attaches the watchers.
        invalidateAll();
    }

    public void invalidateAll() {
        // 0x10 marks the one-time listener setup as pending
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means a pass is still owed, including the initial -1 before
            // invalidateAll runs.
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 10 or 11 returns false, telling the caller this layout has no such
        // variable. Both ids match the ones the setters pass to notifyPropertyChanged.
        if (10 == variableId) {
            setActivity((PersonalInfoActivity) variable);
        } else if (11 == variableId) {
            setViewModel((PersonalInfoViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setActivity(PersonalInfoActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // The activity is read only at click time, so no step in executeBindings tests 0x4.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setViewModel(PersonalInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in every mask in executeBindings, so a new view model re-registers all four
            // fields and rewrites every bound view.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, so each
        // case casts to the type kept in that slot.
        switch (localFieldId) {
            case 0:
                return onNameFieldChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onIdCardFieldChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelType((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelChecked((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onNameFieldChanged(android.databinding.ObservableField<java.lang.String> viewModelName, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField reports from set. Other ids
        // return false so no rebind is asked for, and true makes the base class schedule one.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onIdCardFieldChanged(android.databinding.ObservableField<java.lang.String> viewModelIdCard, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeModelType(android.databinding.ObservableInt ModelType, int fieldId) {
        // Only a whole-value change of state counts. Its bit 0x20 reaches only the enablement
        // step, through the 0x38 mask.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelChecked(android.databinding.ObservableBoolean ModelChecked, int fieldId) {
        // Only a whole-value change of authorized counts. Its bit 0x40 reaches the check box
        // through the 0x58 mask, so a tick by the user comes back here and is written to the box
        // again.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed under the lock, so a field change during this pass leaves
        // its bit set for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelNameGet = null;
        java.lang.String viewModelIdCardGet = null;
        com.torbevan.cashloan.app.ui.mine.verify.info.PersonalInfoActivity activity = this.activity;
        com.torbevan.cashloan.app.ui.mine.verify.info.PersonalInfoViewModel viewModel = this.viewModel;
        // viewModel.authorized.get()
        boolean viewModelAuthorizedGet = false;
        // viewModel.state.get() != 1, enables the check box
        boolean viewModelStateNotOne = false;
        // viewModel.state.get() < 1, enables the text inputs
        boolean viewModelStateBelowOne = false;

        // 0x1b joins the realName, idCard, view model and setup bits, and the inner masks split
        // it. A realName change (0x1) re-reads only the name, because 0x1 & 0x1a is 0.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.realName;
                }
                // Re-registering slot 0 moves the observer to the current view model's field.
                // After a view model swap, the old field no longer triggers this binding, and a
                // null field stops the observation.
                updateRegistration(0, viewModelName);

                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelIdCard = null;
                if (viewModel != null) {
                    viewModelIdCard = viewModel.idCard;
                }
                // The same applies to slot 1.
                updateRegistration(1, viewModelIdCard);

                if (viewModelIdCard != null) {
                    viewModelIdCardGet = viewModelIdCard.get();
                }
            }
        }
        // 0x38 covers a state change, a new view model and the first pass.
        if ((dirtyFlags & 0x38L) != 0) {
            // viewModel.state
            android.databinding.ObservableInt viewModelState = null;
            if (viewModel != null) {
                viewModelState = viewModel.state;
            }
            updateRegistration(2, viewModelState);
            int viewModelStateGet = 0;
            if (viewModelState != null) {
                viewModelStateGet = viewModelState.get();
            }
            // With no view model or state the value stays 0, so everything is enabled. Example:
            // state 0 enables the inputs and the box, state 1 disables both, and state 2 disables
            // the inputs but leaves the box enabled.
            viewModelStateNotOne = viewModelStateGet != 1;
            viewModelStateBelowOne = viewModelStateGet < 1;
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // viewModel.authorized
            android.databinding.ObservableBoolean viewModelAuthorized = null;
            if (viewModel != null) {
                viewModelAuthorized = viewModel.authorized;
            }
            updateRegistration(3, viewModelAuthorized);
            // With no view model or authorized field the value stays false, so the box is shown
            // unchecked.
            if (viewModelAuthorized != null) {
                viewModelAuthorizedGet = viewModelAuthorized.get();
            }
        }
        // Click listeners and text watchers are attached only on the first pass after invalidateAll.
        // The watchers carry the inverse listeners declared below.
        if ((dirtyFlags & 0x10L) != 0) {
            this.photoOneView.setOnClickListener(photoOneClick);
            this.photoThreeView.setOnClickListener(photoThreeClick);
            this.photoTwoView.setOnClickListener(photoTwoClick);
            BindingAdapters.setTextWatcher(this.nameEdit, (BindingAdapters.BeforeTextChanged) null, (BindingAdapters.OnTextChanged) null, (BindingAdapters.AfterTextChanged) null, nameEditandroidTextAttrChanged);
            BindingAdapters.setTextWatcher(this.idCardEdit, (BindingAdapters.BeforeTextChanged) null, (BindingAdapters.OnTextChanged) null, (BindingAdapters.AfterTextChanged) null, idCardEditandroidTextAttrChanged);
            // The null checked-change listener leaves only inverseBindingListener3 to run when the
            // box is toggled.
            CompoundButtonBindingAdapter.setListeners(this.cbAgree, (android.widget.CompoundButton.OnCheckedChangeListener)null, inverseBindingListener3);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.nameEdit.setEnabled(viewModelStateBelowOne);
            this.idCardEdit.setEnabled(viewModelStateBelowOne);
            this.cbAgree.setEnabled(viewModelStateNotOne);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // The library's setChecked changes the box only when the value differs, so the round
            // trip started by inverseBindingListener3 stops here.
            CompoundButtonBindingAdapter.setChecked(this.cbAgree, viewModelAuthorizedGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setText(this.nameEdit, viewModelNameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.setText(this.idCardEdit, viewModelIdCardGet);
        }
    }

    // Writes text edited in the view back into the view model's field
    private InverseBindingListener nameEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is read back from the view on each change. With no view model or realName
            // field, the edit is dropped. A successful set raises onNameFieldChanged and bit 0x1,
            // which later rewrites nameEdit.
            java.lang.String callbackArg_0 = BindingAdapters.getTextString(nameEdit);
            final com.torbevan.cashloan.app.ui.mine.verify.info.PersonalInfoViewModel viewModel = PersonalInfoBinding.this.viewModel;
            android.databinding.ObservableField<java.lang.String> viewModelRealName = null;

            if (viewModel != null) {

                viewModelRealName = viewModel.realName;

                boolean viewModelRealNameJavaLangObjectNull = (viewModelRealName) != null;
                if (viewModelRealNameJavaLangObjectNull) {

                    viewModelRealName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes idCardEdit's text into the view model's idCard in the same way. A successful set
     * raises onIdCardFieldChanged and bit 0x2.
     */
    private InverseBindingListener idCardEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = BindingAdapters.getTextString(idCardEdit);
            final com.torbevan.cashloan.app.ui.mine.verify.info.PersonalInfoViewModel viewModel = PersonalInfoBinding.this.viewModel;
            android.databinding.ObservableField<java.lang.String> viewModelIdCard = null;

            if (viewModel != null) {

                viewModelIdCard = viewModel.idCard;

                boolean viewModelIdCardJavaLangObjectNull = (viewModelIdCard) != null;
                if (viewModelIdCardJavaLangObjectNull) {

                    viewModelIdCard.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Called by the check box through CompoundButtonBindingAdapter.setListeners. It writes
     * isChecked into authorized, which raises bit 0x40 and a rebind.
     */
    private InverseBindingListener inverseBindingListener3 =new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.authorized
            //         is viewModel.authorized.set((boolean) callbackArg_0)
            boolean callbackArg_0 = PersonalInfoBinding.this.cbAgree.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.authorized
            android.databinding.ObservableBoolean viewModelAuthorized = null;
            // viewModel
            PersonalInfoViewModel viewModel = PersonalInfoBinding.this.viewModel;
            // viewModel.authorized != null
            boolean viewModelAuthorizedJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAuthorized = viewModel.authorized;
                viewModelAuthorizedJavaLangObjectNull = (viewModelAuthorized) != (null);
                if (viewModelAuthorizedJavaLangObjectNull) {
                    viewModelAuthorized.set(callbackArg_0);
                }
            }
        }
    };

    @Override
    public final void onClick(int id, View v) {
        // Ids 1 to 3 come from the constructor's listeners on photoOneView, photoTwoView and
        // photoThreeView, and each id is passed as the same number to selectImage. A null activity
        // or any other id does nothing.
        switch (id) {
            case 1:
            {
                final com.torbevan.cashloan.app.ui.mine.verify.info.PersonalInfoActivity activity = this.activity;
                if (activity != null) {
                    activity.selectImage(1);
                }
                break;
            }
            case 2:
            {
                final com.torbevan.cashloan.app.ui.mine.verify.info.PersonalInfoActivity activity = this.activity;
                if (activity != null) {
                    activity.selectImage(2);
                }
                break;
            }
            case 3:
            {
                final com.torbevan.cashloan.app.ui.mine.verify.info.PersonalInfoActivity activity = this.activity;
                if (activity != null) {
                    activity.selectImage(3);
                }
                break;
            }
        }
    }
}
