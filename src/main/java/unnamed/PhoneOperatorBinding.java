/*
 * Keeps a phone-operator verification screen of ten views in step with a view model and an
 * activity. Setting either variable, or a change in any of seven observed view-model values, ORs a
 * bit into the shared mDirtyFlags mask under the object lock and requests a rebind.
 * executeBindings later takes and clears that mask, re-reads only the values whose bits are set,
 * and then writes only the matching views. Two inverse text listeners copy what the user types in
 * the two edit fields back into the view model. Two click listeners route taps through onClick to
 * the activity or the view model.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.torbevan.cashloan.app.ui.mine.verify.phone.PhoneOperatorActivity;
import com.torbevan.cashloan.app.ui.mine.verify.phone.PhoneOperatorViewModel;
import com.tuanshang.cjsd.app.R;

/**
 * Serves as its own click handler. The two BindingClickListener objects are created with ids 1 and
 * 2, and onClick switches on those same ids.
 */
public class PhoneOperatorBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {

    /**
     * Both tables are null, so mapBindings gets no include or id table, and the views are picked
     * from fixed indexes of its result.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout llTop;
    private final android.widget.TextView tvTitle;
    private final android.view.View viewDivider1;
    private final android.widget.LinearLayout llSection1;
    /**
     * Bound two ways to viewModel.servicePassword. executeBindings writes it when bit 0x20 is set,
     * and inverseBindingListener1 reads it back.
     */
    private final android.widget.EditText etInput1;
    /**
     * A tap reaches activity.toForgetPassword() through mCallback5 (source id 1).
     */
    private final android.widget.TextView tvForgetPassword;
    private final android.view.View viewDivider2;
    private final android.widget.LinearLayout llSection2;
    /**
     * Bound two ways to viewModel.smsCode. It is written under bit 0x8 and read back by
     * inverseBindingListener2.
     */
    private final android.widget.EditText etInput2;
    /**
     * Its text comes from sendCodeText, and its enabled state and text colour come from
     * canSendSms. A tap calls viewModel.sendSmsCode() through mCallback6 (source id 2).
     */
    private final android.widget.Button btnSubmit;
    // variables
    private PhoneOperatorActivity activity;
    /**
     * May be null. Every read is guarded, so with no view model the title and fields get null
     * text, section 1 is VISIBLE (authMode read as false), section 2 is GONE (smsRequired false),
     * and the button is disabled in jordy_blue.
     */
    private PhoneOperatorViewModel viewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Both callbacks are final and built in the constructor. They are attached to their views only
     * when bit 0x200 is set.
     */
    private final android.view.View.OnClickListener mCallback6;
    // Inverse Binding Event Handlers
    private InverseBindingListener inverseBindingListener1 =new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.servicePassword
        //         is viewModel.servicePassword.set((java.lang.String) callbackArg_0)
        String callbackArg_0 = BindingAdapters.getTextString(PhoneOperatorBinding.this.etInput1);
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.servicePassword
        android.databinding.ObservableField<java.lang.String> viewModelServicePassword = null;
        // viewModel
        PhoneOperatorViewModel viewModel = PhoneOperatorBinding.this.viewModel;
        // viewModel.servicePassword != null
        boolean viewModelServicePasswordJavaLangObjectNull = false;


        // The typed text is read before any check. It is stored only when both the view model and
        // its servicePassword field are non-null, otherwise the input is dropped. The stored value
        // then reaches registration slot 5, and the field is refreshed on the next pass.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModelServicePassword = viewModel.servicePassword;

          viewModelServicePasswordJavaLangObjectNull = (viewModelServicePassword) != (null);
          if (viewModelServicePasswordJavaLangObjectNull) {




            viewModelServicePassword.set(callbackArg_0);
          }
        }
      }
    };
    private InverseBindingListener inverseBindingListener2 =new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.smsCode
        //         is viewModel.smsCode.set((java.lang.String) callbackArg_0)
        String callbackArg_0 = BindingAdapters.getTextString(PhoneOperatorBinding.this.etInput2);
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.smsCode
        android.databinding.ObservableField<java.lang.String> viewModelSmsCode = null;
        // viewModel
        PhoneOperatorViewModel viewModel = PhoneOperatorBinding.this.viewModel;
        // viewModel.smsCode != null
        boolean viewModelSmsCodeJavaLangObjectNull = false;


        // Same guard as the password listener. The text from etInput2 is stored into smsCode only
        // when the view model and that field both exist.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModelSmsCode = viewModel.smsCode;

          viewModelSmsCodeJavaLangObjectNull = (viewModelSmsCode) != (null);
          if (viewModelSmsCodeJavaLangObjectNull) {




            viewModelSmsCode.set(callbackArg_0);
          }
        }
      }
    };

    public PhoneOperatorBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 is the number of observable slots. It matches local field ids 0 to 6 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 7);
        // Ten views are mapped, and the cast at each index 0 to 9 must match the view at that
        // position in the bound layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 10,
                sIncludes, sViewsWithIds);
        this.llTop = (android.widget.LinearLayout) bindings[0];
        this.llTop.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.viewDivider1 = (android.view.View) bindings[2];
        this.viewDivider1.setTag(null);
        this.llSection1 = (android.widget.LinearLayout) bindings[3];
        this.llSection1.setTag(null);
        this.etInput1 = (android.widget.EditText) bindings[4];
        this.etInput1.setTag(null);
        this.tvForgetPassword = (android.widget.TextView) bindings[5];
        this.tvForgetPassword.setTag(null);
        this.viewDivider2 = (android.view.View) bindings[6];
        this.viewDivider2.setTag(null);
        this.llSection2 = (android.widget.LinearLayout) bindings[7];
        this.llSection2.setTag(null);
        this.etInput2 = (android.widget.EditText) bindings[8];
        this.etInput2.setTag(null);
        this.btnSubmit = (android.widget.Button) bindings[9];
        this.btnSubmit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new BindingClickListener(this, 1);
        // The ids 1 and 2 are the sourceId values onClick tests: 1 for the forgot-password text, 2
        // for the submit button.
        mCallback6 = new BindingClickListener(this, 2);
        // This must run after both callbacks are assigned, because the rebind it requests attaches
        // them. It also replaces the all-ones starting mask with 0x200.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x200 alone reaches every block of
                // executeBindings, because each block's mask contains it. It is also the only bit
                // that attaches the click listeners and text watchers.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x80 for the activity, even though that bit
            // refreshes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ids 10 (activity) and 11 (view model) are the same ids later passed to
        // notifyPropertyChanged.
        if (10 == variableId) {
            setActivity((com.torbevan.cashloan.app.ui.mine.verify.phone.PhoneOperatorActivity) variable);
        }
        else if (11 == variableId) {
            setViewModel((PhoneOperatorViewModel) variable);
        }
        else {
            // Any other id leaves this binding untouched, and false tells the caller the variable
            // was not accepted.
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(com.torbevan.cashloan.app.ui.mine.verify.phone.PhoneOperatorActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x80 lies outside the 0x37f mask, so a new activity updates no view. It is only
            // read when onClick runs.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setViewModel(PhoneOperatorViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every per-value mask. The next executeBindings therefore re-reads
            // all seven observables from the new model and moves each registration slot onto the
            // new fields.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the updateRegistration slot: 0 smsRequired, 1 canSendSms, 2 phone, 3
        // smsCode, 4 sendCodeText, 5 servicePassword, 6 authMode. The result reports whether a bit
        // was marked.
        switch (localFieldId) {
            case 0 :
                return onChangeModelFlag1((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelFlag2((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelText1((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelText2((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelText3((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelText4((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelFlag3((android.databinding.ObservableBoolean) object, fieldId);
        }
        // An unknown slot marks nothing and returns false.
        return false;
    }
    private boolean onChangeModelFlag1(android.databinding.ObservableBoolean ModelFlag1, int fieldId) {
        // Only field id 0 marks bit 0x1 (smsRequired). Any other id returns false and leaves the
        // mask alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFlag2(android.databinding.ObservableBoolean ModelFlag2, int fieldId) {
        // Bit 0x2 (canSendSms) drives only the button's enabled state and colour.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelText1(android.databinding.ObservableField<java.lang.String> ModelText1, int fieldId) {
        // Bit 0x4 (phone) refreshes only the title text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelText2(android.databinding.ObservableField<java.lang.String> ModelText2, int fieldId) {
        // Bit 0x8 (smsCode) refreshes only etInput2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelText3(android.databinding.ObservableField<java.lang.String> ModelText3, int fieldId) {
        // Bit 0x10 (sendCodeText) refreshes only the button text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelText4(android.databinding.ObservableField<java.lang.String> ModelText4, int fieldId) {
        // Bit 0x20 (servicePassword) refreshes only etInput1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFlag3(android.databinding.ObservableBoolean ModelFlag3, int fieldId) {
        // Bit 0x40 (authMode) controls the visibility of the first divider and section.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step. A change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // activity
        PhoneOperatorActivity activity = this.activity;
        // viewModel
        PhoneOperatorViewModel viewModel = this.viewModel;
        // viewModel.authMode ? View.GONE : View.VISIBLE
        int viewModelAuthModeVisibility = 0;
        // viewModel.smsRequired ? View.VISIBLE : View.GONE
        int viewModelSmsRequiredVisibility = 0;
        // viewModel.canSendSms.get()
        boolean viewModelCanSendSmsGet = false;
        // viewModel.canSendSms ? ultramarine_blue : jordy_blue
        int btnSubmitTextColor = 0;
        // viewModel.phone.get()
        java.lang.String viewModelPhoneGet = null;
        // viewModel.smsCode.get()
        java.lang.String viewModelSmsCodeGet = null;
        // viewModel.servicePassword.get()
        java.lang.String viewModelServicePasswordGet = null;
        // viewModel.sendCodeText.get()
        java.lang.String viewModelSendCodeTextGet = null;

        // The mask 0x37f covers the seven value bits 0x1 to 0x40 plus 0x100 (view model) and 0x200
        // (full refresh). It leaves out 0x80, so an activity change alone reads nothing.
        if ((dirtyFlags & 0x37fL) != 0) {
            // Example: with smsRequired false, the value read is false, the visibility becomes
            // GONE, and the block at the end hides viewDivider2 and llSection2.
            if ((dirtyFlags & 0x301L) != 0) {
                    android.databinding.ObservableBoolean viewModelSmsRequired = null;
                    if (viewModel != null) {
                        // read viewModel.smsRequired
                        viewModelSmsRequired = viewModel.smsRequired;
                    }
                    // This runs even when the field is null, so slot 0 stops following a field of
                    // a previous view model.
                    updateRegistration(0, viewModelSmsRequired);

                    boolean viewModelSmsRequiredGet = false;
                    if(viewModelSmsRequired != null) {
                        // read viewModel.smsRequired.get()
                        viewModelSmsRequiredGet = viewModelSmsRequired.get();
                    }
                    if((dirtyFlags & 0x301L) != 0) {
                        // Bits 0x1000 and 0x2000 go only into the local copy, never back into
                        // mDirtyFlags.
                        if(viewModelSmsRequiredGet) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    viewModelSmsRequiredVisibility = viewModelSmsRequiredGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x302L) != 0) {

                        android.databinding.ObservableBoolean viewModelCanSendSms = null;
                        if (viewModel != null) {
                            // read viewModel.canSendSms
                            viewModelCanSendSms = viewModel.canSendSms;
                        }
                        updateRegistration(1, viewModelCanSendSms);

                        if(viewModelCanSendSms != null) {
                            // read viewModel.canSendSms.get()
                            viewModelCanSendSmsGet = viewModelCanSendSms.get();
                        }
                        if((dirtyFlags & 0x302L) != 0) {
                            if(viewModelCanSendSmsGet) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }
                        // The colour resource is resolved against the button. canSendSms true
                        // gives ultramarine_blue and false gives jordy_blue, and the same boolean
                        // later sets the enabled state.
                        btnSubmitTextColor = getColorFromResource(btnSubmit, viewModelCanSendSmsGet ? R.color.ultramarine_blue : R.color.jordy_blue);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelPhone = null;
                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
                    // Slot 2 follows the phone field, so a later change there reaches
                    // onChangeModelText2 and bit 0x4.
                    updateRegistration(2, viewModelPhone);
                    if (viewModelPhone != null) {
                        viewModelPhoneGet = viewModelPhone.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelSmsCode = null;
                    if (viewModel != null) {
                        // read viewModel.smsCode
                        viewModelSmsCode = viewModel.smsCode;
                    }
                    // Slot 3 tracks smsCode. Values typed into etInput2 come back through this
                    // registration.
                    updateRegistration(3, viewModelSmsCode);
                    if (viewModelSmsCode != null) {
                        viewModelSmsCodeGet = viewModelSmsCode.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelSendCodeText = null;
                    if (viewModel != null) {
                        // read viewModel.sendCodeText
                        viewModelSendCodeText = viewModel.sendCodeText;
                    }
                    // Slot 4 tracks sendCodeText, which becomes the button label.
                    updateRegistration(4, viewModelSendCodeText);
                    if (viewModelSendCodeText != null) {
                        viewModelSendCodeTextGet = viewModelSendCodeText.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelServicePassword = null;
                    if (viewModel != null) {
                        // read viewModel.servicePassword
                        viewModelServicePassword = viewModel.servicePassword;
                    }
                    // Slot 5 tracks servicePassword. Values typed into etInput1 come back through
                    // this registration.
                    updateRegistration(5, viewModelServicePassword);
                    if (viewModelServicePassword != null) {
                        viewModelServicePasswordGet = viewModelServicePassword.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    android.databinding.ObservableBoolean viewModelAuthMode = null;
                    if (viewModel != null) {
                        // read viewModel.authMode
                        viewModelAuthMode = viewModel.authMode;
                    }
                    updateRegistration(6, viewModelAuthMode);

                    boolean viewModelAuthModeGet = false;
                    if(viewModelAuthMode != null) {
                        // read viewModel.authMode.get()
                        viewModelAuthModeGet = viewModelAuthMode.get();
                    }
                    // The branch bits 0x800 and 0x400 are likewise kept only in the local copy.
                    if((dirtyFlags & 0x340L) != 0) {
                        if(viewModelAuthModeGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // This is the reverse of smsRequired: authMode true gives GONE and hides
                    // section 1, and false shows it.
                    viewModelAuthModeVisibility = viewModelAuthModeGet ? View.GONE : View.VISIBLE;
            }
        }
        // Views are written only after all values are computed. Each write block uses the same
        // mask as its read block, so a value that was skipped is never written as its default.
        if ((dirtyFlags & 0x304L) != 0) {

            BindingAdapters.setText(this.tvTitle, viewModelPhoneGet);
        }
        // The divider and section change together, so they are always both shown or both hidden.
        if ((dirtyFlags & 0x340L) != 0) {

            this.viewDivider1.setVisibility(viewModelAuthModeVisibility);
            this.llSection1.setVisibility(viewModelAuthModeVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            BindingAdapters.setText(this.btnSubmit, viewModelSendCodeTextGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            BindingAdapters.setText(this.etInput1, viewModelServicePasswordGet);
        }
        // These are set only on a full refresh, which first happens through the constructor's
        // invalidateAll. Setting a new view model does not re-attach them.
        if ((dirtyFlags & 0x200L) != 0) {

            this.tvForgetPassword.setOnClickListener(mCallback5);
            // Only the after-change inverse listener is passed, and the three plain text callbacks
            // are null.
            BindingAdapters.setTextWatcher(this.etInput1, (BindingAdapters.BeforeTextChanged)null, (BindingAdapters.OnTextChanged)null, (BindingAdapters.AfterTextChanged)null, inverseBindingListener1);
            BindingAdapters.setTextWatcher(this.etInput2, (BindingAdapters.BeforeTextChanged)null, (BindingAdapters.OnTextChanged)null, (BindingAdapters.AfterTextChanged)null, inverseBindingListener2);
            this.btnSubmit.setOnClickListener(mCallback6);
        }
        // Example: smsRequired true gives VISIBLE, and the SMS-code row and its divider appear.
        if ((dirtyFlags & 0x301L) != 0) {

            this.viewDivider2.setVisibility(viewModelSmsRequiredVisibility);
            this.llSection2.setVisibility(viewModelSmsRequiredVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            BindingAdapters.setText(this.etInput2, viewModelSmsCodeGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The enabled state and colour come from the same canSendSms read, so a disabled
            // button always shows jordy_blue.
            this.btnSubmit.setEnabled(viewModelCanSendSmsGet);
            this.btnSubmit.setTextColor(btnSubmitTextColor);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        PhoneOperatorActivity activity = this.activity;
        // viewModel
        PhoneOperatorViewModel viewModel = this.viewModel;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // Source 1 comes from mCallback5 on tvForgetPassword, and source 2 from mCallback6 on
        // btnSubmit. Any other id does nothing.
        switch (sourceId) {
            case 1: {

                // The target is taken from a local copy made at tap time. A null activity makes
                // the tap do nothing.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.toForgetPassword();
                }
                break;
            }
            case 2: {

                // With no view model set, a tap on the submit button sends nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.sendSmsCode();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
