/*
 * Keeps the forget password views in step with a ForgetPasswordViewModel through mDirtyFlags.
 * Setting the view model, or a change in one of its five observable fields, sets a bit and
 * requests a rebind. executeBindings reads the bits once, clears them and updates only the views
 * they cover. Typed text flows back through the three inverse listeners, and both buttons reach
 * onClick with their source id. Watchers and click listeners are attached only on the first pass,
 * when the initial bit is set.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevan.cashloan.app.ui.login.forget.ForgetPasswordActivity;
import com.torbevan.cashloan.app.ui.login.forget.ForgetPasswordViewModel;

/**
 * Binds the forget password layout: phone, code and new password two-way to the view model, the
 * send button to canResend/sendButtonText and sendCode(), the submit button to resetPassword().
 */
public class ActivityBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private ForgetPasswordActivity mActivity;
    private ForgetPasswordViewModel mViewModel;
    private final LinearLayout mRoot;
    private final EditText mEditPhone;
    private final EditText mEditCode;
    private final TextView mTextSend;
    private final EditText mEditPassword;
    private final Button mButtonSubmit;
    private final View.OnClickListener mSendListener;
    private final View.OnClickListener mSubmitListener;
    /* flag mapping
        0x1L: viewModel.phone
        0x2L: viewModel.code
        0x4L: viewModel.canResend
        0x8L: viewModel.sendButtonText
        0x10L: viewModel.password
        0x20L: activity
        0x40L: viewModel
        0x80L: initial binding
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the number of tracked observable fields, matching local ids 0 to 4 in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5);
        // Six views are mapped by index: 0 is the root LinearLayout, and 1 to 5 are the inputs and
        // buttons.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mEditPhone = (EditText) bindings[1];
        this.mEditPhone.setTag(null);
        this.mEditCode = (EditText) bindings[2];
        this.mEditCode.setTag(null);
        this.mTextSend = (TextView) bindings[3];
        this.mTextSend.setTag(null);
        this.mEditPassword = (EditText) bindings[4];
        this.mEditPassword.setTag(null);
        this.mButtonSubmit = (Button) bindings[5];
        this.mButtonSubmit.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 come back as sourceId in onClick: 1 sends a code and 2 resets the
        // password.
        this.mSendListener = new BindingClickListener(this, 1);
        this.mSubmitListener = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x80 is enough, because every mask in executeBindings includes it, so
            // all views refresh and the listeners are attached.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 10 selects the activity and 11 the view model; any other id returns false to tell the
        // caller the variable is not used here.
        if (10 == variableId) {
            setActivity((ForgetPasswordActivity) variable);
        } else if (11 == variableId) {
            setViewModel((ForgetPasswordViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setActivity(ForgetPasswordActivity activity) {
        // The activity is only stored: no dirty bit is set and no rebind is requested.
        this.mActivity = activity;
    }

    public void setViewModel(ForgetPasswordViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x40 makes every field block re-read its value from the new model and move its
            // registration to that model's field.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 is the data binding id for a change of the whole observable, which is what
        // ObservableField and ObservableBoolean report; other ids and unknown local ids are
        // ignored.
        if (localFieldId < 0 || localFieldId > 4 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Example: a change in canResend, registered as local id 2, sets bit 1 << 2 = 0x4.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a change arriving during the pass
            // sets a fresh bit and gets another pass.
            mDirtyFlags = 0;
        }
        ForgetPasswordViewModel viewModel = mViewModel;
        String phone = null;
        String code = null;
        boolean canResend = false;
        String sendButtonText = null;
        String password = null;

        // Each mask combines the initial bit 0x80, the model bit 0x40 and the field's own bit
        // (0xc1 for phone); updateRegistration follows the current model's field, or stops
        // listening when the model is null.
        if ((dirtyFlags & 0xc1L) != 0) {
            ObservableField<String> field = viewModel != null ? viewModel.phone : null;
            updateRegistration(0, field);
            phone = field != null ? field.get() : null;
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ObservableField<String> field = viewModel != null ? viewModel.code : null;
            updateRegistration(1, field);
            code = field != null ? field.get() : null;
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ObservableBoolean field = viewModel != null ? viewModel.canResend : null;
            updateRegistration(2, field);
            // With no model, canResend stays false and the send button is disabled.
            canResend = field != null && field.get();
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ObservableField<String> field = viewModel != null ? viewModel.sendButtonText : null;
            updateRegistration(3, field);
            sendButtonText = field != null ? field.get() : null;
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ObservableField<String> field = viewModel != null ? viewModel.password : null;
            updateRegistration(4, field);
            password = field != null ? field.get() : null;
        }

        // Views are written only after every value has been read; with a null model they are given
        // null.
        if ((dirtyFlags & 0xc1L) != 0) {
            BindingAdapters.setText(this.mEditPhone, phone);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            BindingAdapters.setText(this.mEditCode, code);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.mTextSend.setEnabled(canResend);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            BindingAdapters.setText(this.mTextSend, sendButtonText);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            BindingAdapters.setText(this.mEditPassword, password);
        }
        // Later passes only update text and enabled state.
        if ((dirtyFlags & 0x80L) != 0) {
            BindingAdapters.setTextWatcher(this.mEditPhone, (BindingAdapters.BeforeTextChanged) null, (BindingAdapters.OnTextChanged) null, (BindingAdapters.AfterTextChanged) null, mPhoneListener);
            BindingAdapters.setTextWatcher(this.mEditCode, (BindingAdapters.BeforeTextChanged) null, (BindingAdapters.OnTextChanged) null, (BindingAdapters.AfterTextChanged) null, mCodeListener);
            BindingAdapters.setTextWatcher(this.mEditPassword, (BindingAdapters.BeforeTextChanged) null, (BindingAdapters.OnTextChanged) null, (BindingAdapters.AfterTextChanged) null, mPasswordListener);
            this.mTextSend.setOnClickListener(mSendListener);
            this.mButtonSubmit.setOnClickListener(mSubmitListener);
        }
    }

    // writes the phone text back to viewModel.phone
    private InverseBindingListener mPhoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = BindingAdapters.getTextString(mEditPhone);
            ForgetPasswordViewModel viewModel = mViewModel;
            // With no model bound, the write-back is skipped and the typed text is not stored.
            if (viewModel != null && viewModel.phone != null) {
                viewModel.phone.set(text);
            }
        }
    };
    // writes the code text back to viewModel.code
    private InverseBindingListener mCodeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = BindingAdapters.getTextString(mEditCode);
            ForgetPasswordViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.code != null) {
                viewModel.code.set(text);
            }
        }
    };
    // writes the new password text back to viewModel.password
    private InverseBindingListener mPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = BindingAdapters.getTextString(mEditPassword);
            ForgetPasswordViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.password != null) {
                viewModel.password.set(text);
            }
        }
    };

    @Override
    public final void onClick(int sourceId, View view) {
        ForgetPasswordViewModel viewModel = mViewModel;
        // Clicks before a model is bound do nothing.
        if (viewModel == null) {
            return;
        }
        if (sourceId == 1) {
            viewModel.sendCode();
        } else if (sourceId == 2) {
            viewModel.resetPassword();
        }
    }
}
