/*
 * Binds a change password form in both directions. Four observable strings on the view model fill
 * a phone text view and three password edit texts, and three inverse listeners copy what the user
 * types back into the password fields. Setters and field callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings takes and clears those bits, then for each field re-reads,
 * re-registers and writes only where that field's own bit, the view-model bit or the initial bit
 * is set. Text watchers and the submit listener are attached on the initial pass, and every
 * handler reads mViewModel at event time.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevan.cashloan.app.ui.mine.setting.password.ChangePasswordActivity;
import com.torbevan.cashloan.app.ui.mine.setting.password.ChangePasswordViewModel;

/**
 * Two-way binding for the change password form. The masked phone and three password fields mirror
 * observable fields on the view model, and the submit button calls viewModel.changePassword().
 */
public class ChangePasswordBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found only by id; all six come from binding tags, which the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Stored only: no view reads it, and setActivity sets no dirty bit, so bit 0x10 is never
     * raised.
     */
    private ChangePasswordActivity mActivity;
    private ChangePasswordViewModel mViewModel;
    private final LinearLayout mRoot;
    private final TextView mTextPhone;
    private final EditText mEditOldPassword;
    private final EditText mEditNewPassword;
    private final EditText mEditConfirmPassword;
    private final Button mButtonSubmit;

    public ChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
        // Four observed fields in slots 0 to 3: maskedPhone, oldPassword, newPassword and
        // confirmPassword.
        super(bindingComponent, root, 4);
        // Six views by binding tag: index 0 is the root, 1 the phone text, 2 to 4 the old, new and
        // confirm password edits, and 5 the submit button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mRoot = (LinearLayout)bindings[0];
        this.mRoot.setTag(null);
        this.mTextPhone = (TextView)bindings[1];
        this.mTextPhone.setTag(null);
        this.mEditOldPassword = (EditText)bindings[2];
        this.mEditOldPassword.setTag(null);
        this.mEditNewPassword = (EditText)bindings[3];
        this.mEditNewPassword.setTag(null);
        this.mEditConfirmPassword = (EditText)bindings[4];
        this.mEditConfirmPassword.setTag(null);
        this.mButtonSubmit = (Button)bindings[5];
        this.mButtonSubmit.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one created here, which is why onClick does not check sourceId.
        this.mSubmitListener = new BindingClickListener(this, 1);
        // The field initializers for the three inverse listeners have already run by this point,
        // so the first binding pass attaches watchers that are not null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // The bit is assigned rather than ORed. 0x40 appears in every mask, so the next pass
            // rebinds every field, watcher and listener.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than these two, so the caller can tell that the variable
        // is not part of this layout.
        boolean variableSet = true;
        if (10 == variableId) {
            setActivity((ChangePasswordActivity) variable);
        }
        else if (11 == variableId) {
            setViewModel((ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(ChangePasswordActivity Activity) {
        // No dirty bit and no rebind, since the activity drives no view in this layout.
        this.mActivity = Activity;
    }

    public void setViewModel(ChangePasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of the 0x61, 0x62, 0x64 and 0x68 masks, so a new view model re-reads
            // and re-registers all four fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow the updateRegistration calls in executeBindings; an unknown slot
        // returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMaskedPhone((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelOldPassword((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelNewPassword((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelConfirmPassword((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMaskedPhone(ObservableField<String> ViewModelMaskedPhone, int fieldId) {
        // fieldId 0 is the whole-value change that an ObservableField reports on set; returning
        // true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOldPassword(ObservableField<String> ViewModelOldPassword, int fieldId) {
        // This also runs after typing: mOldPasswordListener sets oldPassword, which arrives here
        // as bit 0x2, so the next pass writes that same text back to mEditOldPassword.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPassword(ObservableField<String> ViewModelNewPassword, int fieldId) {
        // Reached after typing in the new password edit; bit 0x4 hits only the 0x64 blocks, which
        // re-read newPassword and set mEditNewPassword.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPassword(ObservableField<String> ViewModelConfirmPassword, int fieldId) {
        // Reached after typing in the confirm edit; bit 0x8 hits only the 0x68 blocks.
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
        // Snapshot and clear under the lock, so a change made during this pass, such as text typed
        // by the user, sets fresh bits for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOldPassword = null;
        java.lang.String viewModelNewPassword = null;
        com.torbevan.cashloan.app.ui.mine.setting.password.ChangePasswordViewModel viewModel = mViewModel;
        java.lang.String viewModelConfirmPassword = null;
        java.lang.String viewModelMaskedPhone = null;
        ObservableField<java.lang.String> viewModelMaskedPhoneField = null;
        ObservableField<java.lang.String> viewModelOldPasswordField = null;
        ObservableField<java.lang.String> viewModelNewPasswordField = null;
        ObservableField<java.lang.String> viewModelConfirmPasswordField = null;

        // 0x6f holds all four field bits plus 0x20 and 0x40; only the activity bit 0x10 is left
        // out.
        if ((dirtyFlags & 0x6fL) != 0) {
            // Each block below tests its own field bit plus 0x60 (viewModel and the initial
            // binding). For example, 0x61 is for maskedPhone and 0x62 is for oldPassword.
            if ((dirtyFlags & 0x61L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.maskedPhone
                            viewModelMaskedPhoneField = viewModel.maskedPhone;
                        }
                        // Keeps slot 0 tracking the maskedPhone field of the current view model;
                        // the same holds for slots 1 to 3 below.
                        updateRegistration(0, viewModelMaskedPhoneField);

                        if (viewModelMaskedPhoneField != null) {
                            viewModelMaskedPhone = viewModelMaskedPhoneField.get();
                        }
            }
            if ((dirtyFlags & 0x62L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.oldPassword
                            viewModelOldPasswordField = viewModel.oldPassword;
                        }
                        updateRegistration(1, viewModelOldPasswordField);

                        if (viewModelOldPasswordField != null) {
                            viewModelOldPassword = viewModelOldPasswordField.get();
                        }
            }
            if ((dirtyFlags & 0x64L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.newPassword
                            viewModelNewPasswordField = viewModel.newPassword;
                        }
                        updateRegistration(2, viewModelNewPasswordField);

                        if (viewModelNewPasswordField != null) {
                            viewModelNewPassword = viewModelNewPasswordField.get();
                        }
            }
            if ((dirtyFlags & 0x68L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.confirmPassword
                            viewModelConfirmPasswordField = viewModel.confirmPassword;
                        }
                        updateRegistration(3, viewModelConfirmPasswordField);

                        if (viewModelConfirmPasswordField != null) {
                            viewModelConfirmPassword = viewModelConfirmPasswordField.get();
                        }
            }
        }
        // maskedPhone flows only from the view model to the view, because the phone TextView has
        // no inverse listener.
        if ((dirtyFlags & 0x61L) != 0) {

            BindingAdapters.setText(this.mTextPhone, viewModelMaskedPhone);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            BindingAdapters.setText(this.mEditOldPassword, viewModelOldPassword);
        }
        // The watchers and the submit listener never change, so they are attached only on the
        // initial pass. The before, on and after callbacks are null, and only the inverse listener
        // is passed.
        if ((dirtyFlags & 0x40L) != 0) {

            BindingAdapters.setTextWatcher(this.mEditOldPassword, (BindingAdapters.BeforeTextChanged)null, (BindingAdapters.OnTextChanged)null, (BindingAdapters.AfterTextChanged)null, mOldPasswordListener);
            BindingAdapters.setTextWatcher(this.mEditNewPassword, (BindingAdapters.BeforeTextChanged)null, (BindingAdapters.OnTextChanged)null, (BindingAdapters.AfterTextChanged)null, mNewPasswordListener);
            BindingAdapters.setTextWatcher(this.mEditConfirmPassword, (BindingAdapters.BeforeTextChanged)null, (BindingAdapters.OnTextChanged)null, (BindingAdapters.AfterTextChanged)null, mConfirmPasswordListener);
            this.mButtonSubmit.setOnClickListener(mSubmitListener);
        }
        // Example: after the user types a new password, dirtyFlags is 0x4; among the write masks
        // only 0x64 matches, so only mEditNewPassword is rewritten.
        if ((dirtyFlags & 0x64L) != 0) {

            BindingAdapters.setText(this.mEditNewPassword, viewModelNewPassword);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            BindingAdapters.setText(this.mEditConfirmPassword, viewModelConfirmPassword);
        }
    }
    // writes the old password text back to viewModel.oldPassword
    private  InverseBindingListener mOldPasswordListener = new  InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the edit text at the moment of the change. If viewModel or oldPassword is
            // null, the typed text is not stored anywhere.
            java.lang.String callbackArg_0 = BindingAdapters.getTextString(mEditOldPassword);
            // viewModel.oldPassword != null
            boolean viewModelOldPasswordJavaLangObjectNull = false;
            // viewModel.oldPassword
            ObservableField<java.lang.String> viewModelOldPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.torbevan.cashloan.app.ui.mine.setting.password.ChangePasswordViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOldPassword = viewModel.oldPassword;

                viewModelOldPasswordJavaLangObjectNull = (viewModelOldPassword) != (null);
                if (viewModelOldPasswordJavaLangObjectNull) {




                    // Setting the field notifies this binding through slot 1, which leads to
                    // onChangeViewModelOldPassword marking bit 0x2.
                    viewModelOldPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // writes the new password text back to viewModel.newPassword
    private  InverseBindingListener mNewPasswordListener = new  InverseBindingListener() {
        @Override
        public void onChange() {
            // Follows the same steps as the old password listener but writes into newPassword;
            // that set notifies slot 2 and marks bit 0x4.
            java.lang.String callbackArg_0 = BindingAdapters.getTextString(mEditNewPassword);
            // viewModel.newPassword
            ObservableField<java.lang.String> viewModelNewPassword = null;
            // viewModel
            com.torbevan.cashloan.app.ui.mine.setting.password.ChangePasswordViewModel viewModel = mViewModel;
            // viewModel.newPassword != null
            boolean viewModelNewPasswordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNewPassword = viewModel.newPassword;

                viewModelNewPasswordJavaLangObjectNull = (viewModelNewPassword) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {




                    viewModelNewPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // writes the confirmation text back to viewModel.confirmPassword
    private  InverseBindingListener mConfirmPasswordListener = new  InverseBindingListener() {
        @Override
        public void onChange() {
            // Follows the same steps but writes into confirmPassword; that set notifies slot 3 and
            // marks bit 0x8.
            java.lang.String callbackArg_0 = BindingAdapters.getTextString(mEditConfirmPassword);
            // viewModel.confirmPassword
            ObservableField<java.lang.String> viewModelConfirmPassword = null;
            // viewModel
            com.torbevan.cashloan.app.ui.mine.setting.password.ChangePasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.confirmPassword != null
            boolean viewModelConfirmPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConfirmPassword = viewModel.confirmPassword;

                viewModelConfirmPasswordJavaLangObjectNull = (viewModelConfirmPassword) != (null);
                if (viewModelConfirmPasswordJavaLangObjectNull) {




                    viewModelConfirmPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Listener Stub Implementations
    // callback impl #1
    private final android.view.View.OnClickListener mSubmitListener;
    // callback impl #1
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.torbevan.cashloan.app.ui.mine.setting.password.ChangePasswordViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read at tap time, so nothing happens when none is set yet.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.changePassword();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.maskedPhone
        0x2L: viewModel.oldPassword
        0x4L: viewModel.newPassword
        0x8L: viewModel.confirmPassword
        0x10L: activity
        0x20L: viewModel
        0x40L: initial binding
    flag mapping end*/
}
