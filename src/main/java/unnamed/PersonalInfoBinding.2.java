package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.CompoundButtonBindingAdapter;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.torbevan.cashloan.app.ui.mine.verify.info.PersonalInfoActivity;
import com.torbevan.cashloan.app.ui.mine.verify.info.PersonalInfoViewModel;

/**
 * Binds the personal info layout: two text inputs and a check box are bound two-way to the view
 * model, and three photo views call the activity's selectImage. Dirty bits: 0x1 realName, 0x2
 * state, 0x4 idCard and 0x8 authorized (local field ids 0 to 3), 0x10 activity, 0x20 viewModel,
 * 0x40 full rebind.
 */
@SuppressWarnings("unchecked")
public class PersonalInfoBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView ivPhoto1;
    public final android.widget.ImageView ivPhoto3;
    public final android.widget.ImageView ivPhoto2;
    private final android.widget.LinearLayout llContainer;
    private final android.widget.EditText etInput1;
    private final android.widget.EditText etInput2;
    private final android.widget.CheckBox cbAgree;
    // variables
    private PersonalInfoActivity activity;
    private PersonalInfoViewModel viewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    // Inverse Binding Event Handlers
    private InverseBindingListener inverseBindingListener1 =new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.realName
        //         is viewModel.realName.set((java.lang.String) callbackArg_0)
        String callbackArg_0 = BindingAdapters.getTextString(PersonalInfoBinding.this.etInput1);
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.realName
        android.databinding.ObservableField<java.lang.String> viewModelRealName = null;
        // viewModel
        PersonalInfoViewModel viewModel = PersonalInfoBinding.this.viewModel;
        // viewModel.realName != null
        boolean viewModelRealNameJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModelRealName = viewModel.realName;

          viewModelRealNameJavaLangObjectNull = (viewModelRealName) != (null);
          if (viewModelRealNameJavaLangObjectNull) {




            viewModelRealName.set(callbackArg_0);
          }
        }
      }
    };
    /**
     * Pushes each user edit of etInput2 into viewModel.idCard. If the view model or the field is
     * null, the edit is dropped.
     */
    private InverseBindingListener inverseBindingListener2 =new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.idCard
        //         is viewModel.idCard.set((java.lang.String) callbackArg_0)
        String callbackArg_0 = BindingAdapters.getTextString(PersonalInfoBinding.this.etInput2);
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.idCard
        android.databinding.ObservableField<java.lang.String> viewModelIdCard = null;
        // viewModel
        PersonalInfoViewModel viewModel = PersonalInfoBinding.this.viewModel;
        // viewModel.idCard != null
        boolean viewModelIdCardJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModelIdCard = viewModel.idCard;

          viewModelIdCardJavaLangObjectNull = (viewModelIdCard) != (null);
          if (viewModelIdCardJavaLangObjectNull) {




            viewModelIdCard.set(callbackArg_0);
          }
        }
      }
    };
    /**
     * Copies the check box state into viewModel.authorized on every toggle. The value is dropped
     * when the view model or the field is null.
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

    public PersonalInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the count of observed local fields, ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4);
        // 7 is the number of bound views. The indexes below must match the layout's order, with
        // index 0 the root container.
        final Object[] bindings = mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds);
        this.ivPhoto1 = (android.widget.ImageView) bindings[5];
        this.ivPhoto1.setTag(null);
        this.ivPhoto3 = (android.widget.ImageView) bindings[4];
        this.ivPhoto3.setTag(null);
        this.ivPhoto2 = (android.widget.ImageView) bindings[6];
        this.ivPhoto2.setTag(null);
        this.llContainer = (android.widget.LinearLayout) bindings[0];
        this.llContainer.setTag(null);
        this.etInput1 = (android.widget.EditText) bindings[1];
        this.etInput1.setTag(null);
        this.etInput2 = (android.widget.EditText) bindings[2];
        this.etInput2.setTag(null);
        this.cbAgree = (android.widget.CheckBox) bindings[3];
        this.cbAgree.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new BindingClickListener(this, 1);
        mCallback6 = new BindingClickListener(this, 2);
        mCallback7 = new BindingClickListener(this, 3);
        // Runs after every final field is assigned, so the first bind sees real views and
        // listeners. It also replaces the all-ones initial value of mDirtyFlags with 0x40.
        invalidateAll();
    }

    /**
     * Setting only 0x40 is enough for a full bind because every mask in executeBindings includes
     * it.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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

    /**
     * Id 10 is the activity and 11 the view model. Any other id returns false, so the caller can
     * tell the variable is not declared here. A value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setActivity((PersonalInfoActivity) variable);
        }
        else if (11 == variableId) {
            setViewModel((PersonalInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The activity bit 0x10 is in no mask in executeBindings. onClick reads this.activity at click
     * time, so a new activity takes effect without touching any view.
     */
    public void setActivity(PersonalInfoActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * The viewModel bit 0x20 is in every field mask, so a new view model re-reads and re-registers
     * all four observables.
     */
    public void setViewModel(PersonalInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Called when an observable registered through updateRegistration changes. Local ids follow
     * those calls: 0 realName, 1 state, 2 idCard, 3 authorized. Only fieldId 0 (the whole value)
     * marks a bit, and returning true requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelType((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelAddress((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelChecked((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelName(android.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelType(android.databinding.ObservableInt ModelType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAddress(android.databinding.ObservableField<java.lang.String> ModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelChecked(android.databinding.ObservableBoolean ModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the bits under the lock. A change made while the views are being updated
        // then sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // activity
        PersonalInfoActivity activity = this.activity;
        // viewModel
        PersonalInfoViewModel viewModel = this.viewModel;
        // viewModel.realName.get()
        java.lang.String viewModelRealNameGet = null;
        // viewModel.idCard.get()
        java.lang.String viewModelIdCardGet = null;
        // viewModel.authorized.get()
        boolean viewModelAuthorizedGet = false;
        // viewModel.state.get() != 1, enables the check box
        boolean viewModelStateNotOne = false;
        // viewModel.state.get() < 1, enables the text inputs
        boolean viewModelStateBelowOne = false;

        // 0x6f is every bit except the activity bit 0x10.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                // viewModel.realName
                android.databinding.ObservableField<java.lang.String> viewModelRealName = null;
                if (viewModel != null) {
                    viewModelRealName = viewModel.realName;
                }
                // Registering under local id 0 routes later realName changes to onFieldChange case
                // 0. With no view model, null is registered and the text is set to null.
                updateRegistration(0, viewModelRealName);
                if (viewModelRealName != null) {
                    viewModelRealNameGet = viewModelRealName.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // viewModel.state
                android.databinding.ObservableInt viewModelState = null;
                if (viewModel != null) {
                    viewModelState = viewModel.state;
                }
                updateRegistration(1, viewModelState);
                // With no view model or no state field, state reads as 0, which enables all three
                // inputs.
                int viewModelStateGet = 0;
                if (viewModelState != null) {
                    viewModelStateGet = viewModelState.get();
                }
                // Worked values: state 0 enables everything. State 1 disables both text inputs and
                // the check box. State 2 disables the text inputs but leaves the check box
                // enabled.
                viewModelStateNotOne = viewModelStateGet != 1;
                viewModelStateBelowOne = viewModelStateGet < 1;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // viewModel.idCard
                android.databinding.ObservableField<java.lang.String> viewModelIdCard = null;
                if (viewModel != null) {
                    viewModelIdCard = viewModel.idCard;
                }
                updateRegistration(2, viewModelIdCard);
                if (viewModelIdCard != null) {
                    viewModelIdCardGet = viewModelIdCard.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // viewModel.authorized
                android.databinding.ObservableBoolean viewModelAuthorized = null;
                if (viewModel != null) {
                    viewModelAuthorized = viewModel.authorized;
                }
                updateRegistration(3, viewModelAuthorized);
                if (viewModelAuthorized != null) {
                    viewModelAuthorizedGet = viewModelAuthorized.get();
                }
            }
        }
        // These listeners never change, so they are attached only on a full bind.
        if ((dirtyFlags & 0x40L) != 0) {

            // Photo views pair with the selectImage argument as follows: ivPhoto1 goes through id
            // 2 and selects 1, ivPhoto3 through id 1 selects 3, and ivPhoto2 through id 3 selects
            // 2.
            this.ivPhoto1.setOnClickListener(mCallback6);
            this.ivPhoto3.setOnClickListener(mCallback5);
            this.ivPhoto2.setOnClickListener(mCallback7);
            BindingAdapters.setTextWatcher(this.etInput1, (BindingAdapters.BeforeTextChanged)null, (BindingAdapters.OnTextChanged)null, (BindingAdapters.AfterTextChanged)null, inverseBindingListener1);
            BindingAdapters.setTextWatcher(this.etInput2, (BindingAdapters.BeforeTextChanged)null, (BindingAdapters.OnTextChanged)null, (BindingAdapters.AfterTextChanged)null, inverseBindingListener2);
            CompoundButtonBindingAdapter.setListeners(this.cbAgree, (android.widget.CompoundButton.OnCheckedChangeListener)null, inverseBindingListener3);
        }
        // Each write below uses the same mask as the read that filled its value. A write under a
        // wider mask would apply the false or null defaults instead.
        if ((dirtyFlags & 0x62L) != 0) {

                this.etInput1.setEnabled(viewModelStateBelowOne);
                this.etInput2.setEnabled(viewModelStateBelowOne);
                this.cbAgree.setEnabled(viewModelStateNotOne);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            BindingAdapters.setText(this.etInput1, viewModelRealNameGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            BindingAdapters.setText(this.etInput2, viewModelIdCardGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.cbAgree, viewModelAuthorizedGet);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        PersonalInfoActivity activity = this.activity;



        // A click with no activity set does nothing.
        switch (sourceId) {
            case 1: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.selectImage(3);
                }
                break;
            }
            case 2: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.selectImage(1);
                }
                break;
            }
            case 3: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.selectImage(2);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
