/*
 * Binds a refund confirmation layout to a RefundViewModel and a RefundPayDialog. The constructor
 * maps ten views and calls invalidateAll. After that, setters and observable callbacks OR bits
 * into mDirtyFlags, and executeBindings takes and clears those bits to push the amount, bank card,
 * phone, verification code, send-code text and enabled states into the views. Bits 0x1 to 0x40
 * stand for the seven observables, 0x80 for the dialog, 0x100 for the view model and 0x200 for a
 * full refresh. Text typed in codeInput flows back to viewModel.verifyCode through an inverse
 * listener. The three clickable views reach onClick, which uses the source id to call sendCode,
 * cancel the dialog or call submit.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ObservableBoolean;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevan.cashloan.app.data.bean.UserInfo;
import com.torbevan.cashloan.app.ui.refund.RefundViewModel;
import com.tuanshang.cjsd.app.R;

/**
 * Implements BindingClickListener.ClickHandler so that the three listeners built in the
 * constructor all call back into onClick, each with its own source id.
 */
public class RefundActivityBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {
    /**
     * With no included layouts and no id-only views, mapBindings finds all ten views through their
     * binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final Button cancelButton;
    public final Button confirmButton;
    private final LinearLayout layoutTop;
    private final TextView amountView;
    private final TextView bankCardView;
    private final TextView phoneView;
    private final LinearLayout layoutHint;
    private final EditText codeInput;
    private final TextView codeTextView;
    private final View divider;
    /**
     * Read only in onClick case 2. Its dirty bit 0x80 is outside every mask in executeBindings, so
     * setting a dialog never redraws any view.
     */
    private RefundPayDialog mDialog;
    private RefundViewModel mViewModel;
    /**
     * The source ids are 1 for send code, 2 for cancel and 3 for confirm, matching the cases in
     * onClick. executeBindings attaches these listeners only on a pass that has bit 0x200.
     */
    private final View.OnClickListener mCancelClick;
    private final View.OnClickListener mConfirmClick;
    private final View.OnClickListener mSendCodeClick;
    /**
     * Carries edits in codeInput back into viewModel.verifyCode, the reverse of the 0x310 block in
     * executeBindings that puts verifyCode into codeInput.
     */
    private InverseBindingListener codeInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the text of codeInput back to viewModel.verifyCode
            String codeInputGetText = BindingAdapters.getTextString(codeInput);
            // viewModel
            RefundViewModel viewModel = mViewModel;
            // viewModel.verifyCode != null
            boolean viewModelVerifyCodeJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verifyCode
            ObservableField<String> viewModelVerifyCode = null;

            // Both null checks mean that text typed before a view model with a verifyCode field is
            // bound does not reach any model; the EditText still shows it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelVerifyCodeJavaLangObjectNull = (viewModel.verifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {
                    viewModelVerifyCode = viewModel.verifyCode;


                    // Setting verifyCode makes that observable notify, which flags 0x10 through
                    // onChangeCode and reruns the 0x310 block that writes the same text back into
                    // codeInput.
                    viewModelVerifyCode.set(codeInputGetText);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x200
     * before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public RefundActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 matches the local observable ids 0 to 6 that executeBindings registers and onFieldChange(int,
        // Object, int) switches on.
        super(bindingComponent, root, 7);
        // Ten slots: index 0 is layoutTop, 1 to 3 are the amount, bank card and phone views, 4 is
        // the hint layout, 5 the code input, 6 the code text, 7 the divider, and 8 and 9 the two
        // buttons.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cancelButton = (Button) bindings[8];
        // Each view's binding tag is cleared once it has been found, so the tag is free for other
        // use.
        this.cancelButton.setTag(null);
        this.confirmButton = (Button) bindings[9];
        this.confirmButton.setTag(null);
        this.layoutTop = (LinearLayout) bindings[0];
        this.layoutTop.setTag(null);
        this.amountView = (TextView) bindings[1];
        this.amountView.setTag(null);
        this.bankCardView = (TextView) bindings[2];
        this.bankCardView.setTag(null);
        this.phoneView = (TextView) bindings[3];
        this.phoneView.setTag(null);
        this.layoutHint = (LinearLayout) bindings[4];
        this.layoutHint.setTag(null);
        this.codeInput = (EditText) bindings[5];
        this.codeInput.setTag(null);
        this.codeTextView = (TextView) bindings[6];
        this.codeTextView.setTag(null);
        this.divider = (View) bindings[7];
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        mCancelClick = new BindingClickListener(this, 2);
        mConfirmClick = new BindingClickListener(this, 3);
        mSendCodeClick = new BindingClickListener(this, 1);
        // mark all bindings dirty
        invalidateAll();
    }

    /**
     * Flags 0x200, which every mask in executeBindings includes, so the next pass reads all fields and
     * also attaches the click and text listeners.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        // requestRebind schedules a pass instead of running executeBindings at once, so several
        // setter calls made before the next frame share one pass.
        requestRebind();
    }

    /**
     * True while any dirty bit is still pending; executeBindings clears them all at the start of a pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 10 is the variable id for dialog and 11 for viewModel. Any other id returns false so the
        // caller knows this layout has no such variable, and a value of the wrong type for 10 or
        // 11 throws ClassCastException at the cast.
        if (10 == variableId) {
            setDialog((RefundPayDialog) variable);
        } else if (11 == variableId) {
            setViewModel((RefundViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDialog(RefundPayDialog Dialog) {
        this.mDialog = Dialog;
        synchronized (this) {
            // 0x80 appears in no mask, so a new dialog is picked up only the next time onClick
            // reads mDialog.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setViewModel(RefundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x100 is part of every observable mask from 0x301 to 0x340. A new view model
            // therefore rereads all seven fields and re-registers them under ids 0 to 6, but it
            // does not reattach listeners, which needs 0x200.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Local ids 0 to 6 must match the ids passed to updateRegistration(id, observable) in executeBindings; an
     * unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutVisible((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeCodeEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeUser((ObservableField<UserInfo>) object, fieldId);
            case 3:
                return onChangeSubmitEnabled((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeCode((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeButtonText((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeAmount((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change to the whole observable, marks bit 0x1 and returns true, which lets
     * the base class schedule a rebind; any other property id returns false and changes nothing.
     * The six handlers below follow the same pattern with bits 0x2, 0x4, 0x8, 0x10, 0x20 and 0x40.
     */
    private boolean onChangeLayoutVisible(ObservableBoolean LayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCodeEnabled(ObservableBoolean CodeEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUser(ObservableField<UserInfo> User, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubmitEnabled(ObservableBoolean SubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCode(ObservableField<String> Code, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonText(ObservableField<String> ButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAmount(ObservableField<String> Amount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the bits under one lock means that a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String curUserBankCard = null;
        java.lang.String curCode = null;
        com.torbevan.cashloan.app.data.bean.UserInfo curUser = null;
        // The view model and the dialog are each read once into locals, so every read in this pass
        // uses the same instance even if a setter runs meanwhile.
        com.torbevan.cashloan.app.ui.refund.RefundViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelCodeEnabled = null;
        int curCodeEnabledTextColor = 0;
        java.lang.String curUserPhone = null;
        boolean viewModelLayoutVisibleGet = false;
        int viewModelLayoutVisibleViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean viewModelLayoutVisible = null;
        boolean curCodeEnabled = false;
        java.lang.String viewModelRefundAmount = null;
        android.databinding.ObservableBoolean viewModelSubmitEnabled = null;
        android.databinding.ObservableField<java.lang.String> viewModelButtonText = null;
        java.lang.String viewModelButtonText1 = null;
        android.databinding.ObservableField<java.lang.String> viewModelAmount = null;
        java.lang.String viewModelAmountJavaLangStringViewModelRefundAmount = null;
        boolean curSubmitEnabled = false;
        RefundPayDialog dialog = mDialog;
        android.databinding.ObservableField<java.lang.String> viewModelCode = null;
        android.databinding.ObservableField<com.torbevan.cashloan.app.data.bean.UserInfo> viewModelUser = null;

        // 0x37f is 0x200, 0x100 and the seven observable bits 0x1 to 0x40, leaving out only the
        // dialog bit 0x80. A pass caused only by setDialog therefore skips every read.
        if ((dirtyFlags & 0x37fL) != 0) {


            // For example, setViewModel leaves 0x100, and 0x100 & 0x301 is nonzero, so this block
            // runs. A change to layoutVisible alone gives 0x1, which also matches.
            if ((dirtyFlags & 0x301L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.layoutVisible
                        viewModelLayoutVisible = viewModel.layoutVisible;
                    }
                // Each observable is registered under the same local id that onFieldChange(int, Object,
                // int) maps to its change handler; here that is 0 for layoutVisible.
                updateRegistration(0, viewModelLayoutVisible);


                    // With no view model or no layoutVisible the value stays false, so the hint
                    // layout and the divider become GONE.
                    if (viewModelLayoutVisible != null) {
                        // read viewModel.layoutVisible.get()
                        viewModelLayoutVisibleGet = viewModelLayoutVisible.get();
                    }
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelLayoutVisibleGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.layoutVisible.get() ? View.VISIBLE : View.GONE
                    viewModelLayoutVisibleViewVISIBLEViewGONE = viewModelLayoutVisibleGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.codeEnabled
                        viewModelCodeEnabled = viewModel.codeEnabled;
                    }
                updateRegistration(1, viewModelCodeEnabled);


                    if (viewModelCodeEnabled != null) {
                        // read viewModel.codeEnabled.get()
                        curCodeEnabled = viewModelCodeEnabled.get();
                    }
                // The enabled state and the color of the code text view come from the same flag.
                // true picks outrageous_orange, and false, including when viewModel or codeEnabled
                // is null, picks tan_hide_light.
                if((dirtyFlags & 0x302L) != 0) {
                    if(curCodeEnabled) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.codeEnabled.get() ? @color/outrageous_orange : @color/tan_hide_light
                    curCodeEnabledTextColor = getColorFromResource(codeTextView, curCodeEnabled ? R.color.outrageous_orange : R.color.tan_hide_light);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.user;
                    }
                updateRegistration(2, viewModelUser);


                    if (viewModelUser != null) {
                        // read viewModel.user.get()
                        curUser = viewModelUser.get();
                    }


                    // A null user leaves the bank card and phone values null, and those nulls are
                    // still written to their views at the 0x304 step.
                    if (curUser != null) {
                        // read viewModel.user.get().bankCard
                        curUserBankCard = curUser.bankCard;
                        // read viewModel.user.get().phone
                        curUserPhone = curUser.phone;
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.submitEnabled
                        viewModelSubmitEnabled = viewModel.submitEnabled;
                    }
                updateRegistration(3, viewModelSubmitEnabled);


                // The value stays false without a view model or observable, which disables
                // confirmButton at the 0x308 step.
                if (viewModelSubmitEnabled != null) {
                    // read viewModel.submitEnabled.get()
                    curSubmitEnabled = viewModelSubmitEnabled.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.verifyCode
                        viewModelCode = viewModel.verifyCode;
                    }
                updateRegistration(4, viewModelCode);


                    if (viewModelCode != null) {
                        // read viewModel.verifyCode.get()
                        curCode = viewModelCode.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.sendCodeText
                        viewModelButtonText = viewModel.sendCodeText;
                    }
                updateRegistration(5, viewModelButtonText);


                    if (viewModelButtonText != null) {
                        // read viewModel.sendCodeText.get()
                        viewModelButtonText1 = viewModelButtonText.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.refundAmount
                        viewModelAmount = viewModel.refundAmount;
                    }
                updateRegistration(6, viewModelAmount);


                    // The symbol is put in front of whatever get() returns. For example, 12.50
                    // shows as ￥12.50, and Java concatenation turns a null amount into the text
                    // null after the symbol.
                    if (viewModelAmount != null) {
                        // read viewModel.refundAmount.get()
                        viewModelRefundAmount = viewModelAmount.get();
                    }


                    // read ￥ + viewModel.refundAmount.get()
                    viewModelAmountJavaLangStringViewModelRefundAmount = "￥" + viewModelRefundAmount;
            }
        }
        // Listeners and the text watcher are attached only on passes with 0x200, which the
        // constructor's invalidateAll provides for the first pass.
        if ((dirtyFlags & 0x200L) != 0) {

            this.cancelButton.setOnClickListener(mCancelClick);
            this.confirmButton.setOnClickListener(mConfirmClick);
            // The inverse listener is the only callback passed; the three null arguments mean
            // there are no before, on or after text hooks.
            BindingAdapters.setTextWatcher(this.codeInput, (BindingAdapters.BeforeTextChanged)null, (BindingAdapters.OnTextChanged)null, (BindingAdapters.AfterTextChanged)null, codeInputandroidTextAttrChanged);
            this.codeTextView.setOnClickListener(mSendCodeClick);
        }
        // View writes run only after every read is done, and only for blocks whose mask matched,
        // so views tied to unchanged observables are not touched.
        if ((dirtyFlags & 0x308L) != 0) {

            this.confirmButton.setEnabled(curSubmitEnabled);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            BindingAdapters.setText(this.amountView, viewModelAmountJavaLangStringViewModelRefundAmount);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            BindingAdapters.setText(this.bankCardView, curUserBankCard);
            BindingAdapters.setText(this.phoneView, curUserPhone);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.layoutHint.setVisibility(viewModelLayoutVisibleViewVISIBLEViewGONE);
            this.divider.setVisibility(viewModelLayoutVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            BindingAdapters.setText(this.codeInput, curCode);
        }
        // Example: codeEnabled set to true calls onFieldChange(1, obs, 0), which sets 0x2. 0x2 &
        // 0x302 is nonzero, so this step enables codeTextView and colors it outrageous_orange.
        if ((dirtyFlags & 0x302L) != 0) {

            this.codeTextView.setEnabled(curCodeEnabled);
            this.codeTextView.setTextColor(curCodeEnabledTextColor);
        }
        // codeTextView is both the send-code button and the holder of the sendCodeText label, so
        // its text changes with each sendCodeText update.
        if ((dirtyFlags & 0x320L) != 0) {

            BindingAdapters.setText(this.codeTextView, viewModelButtonText1);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId 1 comes from codeTextView, 2 from cancelButton and 3 from confirmButton; any
        // other id does nothing. A null viewModel or dialog turns the click into a no-op.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                RefundViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.sendCode();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                RefundPayDialog dialog = mDialog;

                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {

                    dialog.cancel();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                RefundViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The confirm button only delivers clicks while enabled, which the 0x308 step
                    // ties to submitEnabled.
                    viewModel.submit();
                }
                break;
            }
        }
    }
}
