/*
 * Binds two input panels, a header and several action texts to a LoginViewModel and a
 * LoginActivity, in both directions. Setters and observable callbacks OR bits into dirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits, reads only the view-model
 * fields whose bits are set, registers on them, and pushes text, colors, enabled state and
 * visibility into the views. Text typed into the edit texts goes back through the
 * InverseBindingListener fields into the same observables. Clicks reach onClick through
 * BindingClickListener, which forwards each one by its id to the view model or the activity.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;

import android.content.res.Resources;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabItem;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torbevan.cashloan.app.ui.login.LoginActivity;
import com.torbevan.cashloan.app.ui.login.LoginViewModel;
import com.tuanshang.cjsd.app.R;

public class LoginBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {
    /**
     * Null because the layout includes no other layouts, so mapBindings gets no include table.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps the resource ids of views that carry no binding tag to array slots 17 to 20, which the
     * constructor reads into titleText, tabs, tab2 and tab1.
     */
    private static final SparseIntArray viewIds;
    /**
     * Target of clicks 3 and 6. It is read only in onClick, so setting it changes no view.
     */
    private LoginActivity activity;

    private final ScrollView scrollView;

    private final Button submitButton;

    /**
     * Source of all seven observables and the target of clicks 1, 2, 4 and 5. While it is null,
     * every bound value falls back to its default (null text, false, hidden or shown by that
     * default) and clicks 1, 2, 4 and 5 do nothing.
     */
    private LoginViewModel viewModel;
    public final TabItem tab1;
    public final TabItem tab2;
    /**
     * tab1, tab2, tabs and titleText are looked up through viewIds and exposed as-is.
     * executeBindings never sets anything on them.
     */
    public final TabLayout tabs;
    public final TextView titleText;
    // Bits 0x1-0x40: observable fields of the view model, 0x80: activity, 0x100: view model, 0x200: full rebind
    private long dirtyFlags = -1;
    private final TextView headerText;
    private final EditText phoneInput;
    private final EditText registerCodeInput;
    private final TextView registerCodeText;
    private final EditText registerPasswordInput;
    /**
     * Writes phoneInput text into viewModel.phone and does nothing when the view model or its
     * field is null. phoneEditSync writes the same field, so text typed in either panel reaches
     * the other edit text on the next rebind through the 0x4 branch.
     */
    private InverseBindingListener phoneSync = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phoneValue = BindingAdapters.getTextString(LoginBinding.this.phoneInput);
            LoginViewModel loginViewModel = LoginBinding.this.viewModel;
            if (loginViewModel != null) {
                ObservableField<String> phone = loginViewModel.phone;
                if (phone != null) {
                    phone.set(phoneValue);
                }
            }
        }
    };
    /**
     * Writes registerCodeInput text into viewModel.code, the same field that loginCodeInput feeds
     * below.
     */
    private InverseBindingListener registerCodeSync = new InverseBindingListener() {
        @Override
        public void onChange() {
            String codeValue = BindingAdapters.getTextString(LoginBinding.this.registerCodeInput);
            LoginViewModel loginViewModel = LoginBinding.this.viewModel;
            if (loginViewModel != null) {
                ObservableField<String> code = loginViewModel.code;
                if (code != null) {
                    code.set(codeValue);
                }
            }
        }
    };
    private final LinearLayout registerPanel;
    /**
     * Writes registerPasswordInput text into viewModel.password, the same field that passwordEdit
     * feeds below.
     */
    private InverseBindingListener registerPasswordSync = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordValue = BindingAdapters.getTextString(LoginBinding.this.registerPasswordInput);
            LoginViewModel loginViewModel = LoginBinding.this.viewModel;
            if (loginViewModel != null) {
                ObservableField<String> password = loginViewModel.password;
                if (password != null) {
                    password.set(passwordValue);
                }
            }
        }
    };

    private final TextView protocolText;

    private final LinearLayout loginPanel;

    private final EditText phoneEdit;

    private final EditText passwordEdit;

    private final FrameLayout frameContainer;

    private final EditText loginCodeInput;
    /**
     * Writes phoneEdit text into viewModel.phone, the same field that phoneSync feeds from
     * phoneInput.
     */
    private InverseBindingListener phoneEditSync = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phoneValue = BindingAdapters.getTextString(LoginBinding.this.phoneEdit);
            LoginViewModel loginViewModel = LoginBinding.this.viewModel;
            if (loginViewModel != null) {
                ObservableField<String> phone = loginViewModel.phone;
                if (phone != null) {
                    phone.set(phoneValue);
                }
            }
        }
    };
    /**
     * Writes passwordEdit text into viewModel.password, the same field that registerPasswordSync
     * feeds.
     */
    private InverseBindingListener passwordSync = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordValue = BindingAdapters.getTextString(LoginBinding.this.passwordEdit);
            LoginViewModel loginViewModel = LoginBinding.this.viewModel;
            if (loginViewModel != null) {
                ObservableField<String> password = loginViewModel.password;
                if (password != null) {
                    password.set(passwordValue);
                }
            }
        }
    };
    /**
     * Writes loginCodeInput text into viewModel.code, the same field that registerCodeSync feeds.
     */
    private InverseBindingListener loginCodeSync = new InverseBindingListener() {
        @Override
        public void onChange() {
            String codeValue = BindingAdapters.getTextString(LoginBinding.this.loginCodeInput);
            LoginViewModel loginViewModel = LoginBinding.this.viewModel;
            if (loginViewModel != null) {
                ObservableField<String> code = loginViewModel.code;
                if (code != null) {
                    code.set(codeValue);
                }
            }
        }
    };

    private final TextView loginCodeText;

    private final TextView forgotText;

    private final LinearLayout protocolPanel;
    /**
     * Each listener wraps this binding together with a fixed click id from the constructor, and
     * onClick switches on that id.
     */
    private final View.OnClickListener loginClick;
    private final View.OnClickListener registerProtocolClick;
    private final View.OnClickListener sendCodeClick;
    private final View.OnClickListener getCodeClick;
    private final View.OnClickListener changePasswordClick;
    private final View.OnClickListener switchTabClick;

    static {
        // Slots 17 to 20 follow the tagged views 0 to 16, so mapBindings needs 21 slots in all.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.tv, 17);
        viewIds.put(R.id.tabs, 18);
        viewIds.put(R.id.tab2, 19);
        viewIds.put(R.id.tab1, 20);
    }

    public LoginBinding(DataBindingComponent bindings, View root) {
        // The 7 is the number of observable fields this binding tracks. It matches localFieldId 0
        // to 6 in onFieldChange and the updateRegistration calls in executeBindings.
        super(bindings, root, 7);
        // The returned array is indexed by binding tag number 0 to 16 for tagged views and by the
        // viewIds slot for the rest. Each cast below must match the view type at that slot.
        Object[] views = mapBindings(bindings, root, 21, includes, viewIds);
        this.scrollView = (ScrollView) views[0];
        // Clears the tag that mapBindings used to find the view. The four untagged views further
        // down have no such tag to clear.
        this.scrollView.setTag(null);
        this.headerText = (TextView) views[1];
        this.headerText.setTag(null);
        this.phoneInput = (EditText) views[10];
        this.phoneInput.setTag(null);
        this.registerCodeInput = (EditText) views[11];
        this.registerCodeInput.setTag(null);
        this.registerCodeText = (TextView) views[12];
        this.registerCodeText.setTag(null);
        this.registerPasswordInput = (EditText) views[13];
        this.registerPasswordInput.setTag(null);
        this.submitButton = (Button) views[14];
        this.submitButton.setTag(null);
        this.registerPanel = (LinearLayout) views[15];
        this.registerPanel.setTag(null);
        this.protocolText = (TextView) views[16];
        this.protocolText.setTag(null);
        this.loginPanel = (LinearLayout) views[2];
        this.loginPanel.setTag(null);
        this.phoneEdit = (EditText) views[3];
        this.phoneEdit.setTag(null);
        this.passwordEdit = (EditText) views[4];
        this.passwordEdit.setTag(null);
        this.frameContainer = (FrameLayout) views[5];
        this.frameContainer.setTag(null);
        this.loginCodeInput = (EditText) views[6];
        this.loginCodeInput.setTag(null);
        this.loginCodeText = (TextView) views[7];
        this.loginCodeText.setTag(null);
        this.forgotText = (TextView) views[8];
        this.forgotText.setTag(null);
        this.protocolPanel = (LinearLayout) views[9];
        this.protocolPanel.setTag(null);
        this.tab1 = (TabItem) views[20];
        this.tab2 = (TabItem) views[19];
        this.tabs = (TabLayout) views[18];
        this.titleText = (TextView) views[17];
        // Stores this binding on the root view, so the root can later lead back to it.
        setRootTag(root);
        // Click ids: 1 header, 2 loginCodeText, 3 forgotText, 4 registerCodeText, 5 submitButton,
        // 6 protocolText. They are attached in executeBindings and decoded in onClick.
        this.loginClick = new BindingClickListener(this, 5);
        this.registerProtocolClick = new BindingClickListener(this, 6);
        this.sendCodeClick = new BindingClickListener(this, 2);
        this.getCodeClick = new BindingClickListener(this, 4);
        this.changePasswordClick = new BindingClickListener(this, 3);
        this.switchTabClick = new BindingClickListener(this, 1);
        // Sets the 0x200 bit, so the first executeBindings installs every listener and reads every
        // field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (10 == variableId) {
            setActivity((LoginActivity) variable);
            return true;
        }
        if (11 != variableId) {
            return false;
        }
        setViewModel((LoginViewModel) variable);
        return true;
    }

    /**
     * Sets bit 0x80 and notifies property 10. The rebind it requests changes no view, because
     * every field mask lacks 0x80.
     */
    public void setActivity(LoginActivity activity) {
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Sets bit 0x100, which is part of every field mask. A new view model therefore makes
     * executeBindings re-read all seven observables and re-register on them, and
     * updateRegistration moves each slot's listener off the old object.
     */
    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCodeLogin((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeCodeButtonEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangePhone((ObservableField) object, fieldId);
            case 3:
                return onChangeLoginMode((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeCode((ObservableField) object, fieldId);
            case 5:
                return onChangeCodeButtonText((ObservableField) object, fieldId);
            case 6:
                return onChangePassword((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * fieldId 0 means the whole observable changed, and any other property id is ignored. The
     * seven handlers set codeLogin 0x1, codeButtonEnabled 0x2, phone 0x4, loginMode 0x8, code
     * 0x10, codeButtonText 0x20 and password 0x40.
     */
    private boolean onChangeCodeLogin(ObservableBoolean object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeCodeButtonEnabled(ObservableBoolean object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangePhone(ObservableField<String> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeLoginMode(ObservableBoolean object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeCode(ObservableField<String> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeCodeButtonText(ObservableField<String> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangePassword(ObservableField<String> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LoginActivity activity = this.activity;
        LoginViewModel viewModel = this.viewModel;
        int registerPanelVisibility;
        int registerCodeTextColor;
        boolean codeButtonEnabled;
        String phoneText;
        int loginPanelVisibility;
        String headerTitle;
        String codeText;
        int loginCodeTextColor;
        int frameVisibility;
        int passwordVisibility;
        String passwordText;
        String codeButtonText;
        // 0x37f covers the seven field bits plus 0x80, 0x100 and 0x200. When only the activity bit
        // 0x80 is set, each inner mask misses, so all values stay at their defaults and no view
        // setter below runs.
        if ((dirtyFlags & 0x37fL) != 0L) {
            // Each read mask is one field bit OR 0x300. For example, 0x301 is codeLogin 0x1 plus
            // view model 0x100 plus full rebind 0x200, so a view-model swap or invalidateAll
            // re-reads this field.
            long codeLoginDirty = dirtyFlags & 0x301L;
            if (codeLoginDirty != 0L) {
                ObservableBoolean codeLogin;
                if (viewModel != null) {
                    codeLogin = viewModel.codeLogin;
                } else {
                    codeLogin = null;
                }
                // Registers codeLogin as slot 0 so that its changes come to onChangeCodeLogin.
                // Passing null when there is no view model drops any earlier registration in that
                // slot.
                updateRegistration(0, codeLogin);
                boolean isCodeLogin;
                if (codeLogin != null) {
                    isCodeLogin = codeLogin.get();
                } else {
                    isCodeLogin = false;
                }
                if (codeLoginDirty != 0L) {
                    dirtyFlags = isCodeLogin ? dirtyFlags | 0x200000L | 0x800000L : dirtyFlags | 0x100000L | 0x400000L;
                }
                // Code login hides the password edit and forgotText and shows frameContainer.
                // Password login does the reverse.
                if (isCodeLogin) {
                    passwordVisibility = View.GONE;
                } else {
                    passwordVisibility = View.VISIBLE;
                }
                if (isCodeLogin) {
                    frameVisibility = View.VISIBLE;
                } else {
                    frameVisibility = View.GONE;
                }
            } else {
                // These defaults never reach a view, because the setters at the end are guarded by
                // the same 0x301 mask.
                frameVisibility = 0;
                passwordVisibility = 0;
            }
            long codeButtonEnabledDirty = dirtyFlags & 0x302L;
            if (codeButtonEnabledDirty != 0L) {
                ObservableBoolean enabledField;
                if (viewModel != null) {
                    enabledField = viewModel.codeButtonEnabled;
                } else {
                    enabledField = null;
                }
                // Slot 1 and bit 0x2: a change to codeButtonEnabled refreshes only the enabled
                // state and color of both code texts.
                updateRegistration(1, enabledField);
                if (enabledField != null) {
                    codeButtonEnabled = enabledField.get();
                } else {
                    codeButtonEnabled = false;
                }
                if (codeButtonEnabledDirty != 0L) {
                    dirtyFlags = codeButtonEnabled ? dirtyFlags | 0x2000L | 0x80000L : dirtyFlags | 0x1000L | 0x40000L;
                }
                // One enabled flag drives both the enabled state and the color of registerCodeText
                // and loginCodeText.
                registerCodeTextColor = codeButtonEnabled ? getColorFromResource(this.registerCodeText, R.color.outrageous_orange) : getColorFromResource(this.registerCodeText, R.color.tan_hide_light);
                if (codeButtonEnabled) {
                    loginCodeTextColor = getColorFromResource(this.loginCodeText, R.color.outrageous_orange);
                } else {
                    loginCodeTextColor = getColorFromResource(this.loginCodeText, R.color.tan_hide_light);
                }
            } else {
                registerCodeTextColor = 0;
                loginCodeTextColor = 0;
                codeButtonEnabled = false;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                ObservableField<String> phoneField;
                if (viewModel != null) {
                    phoneField = viewModel.phone;
                } else {
                    phoneField = null;
                }
                // Slot 2. The phone value is read once here and later written into both phone edit
                // texts.
                updateRegistration(2, phoneField);
                if (phoneField != null) {
                    phoneText = phoneField.get();
                } else {
                    phoneText = null;
                }
            } else {
                phoneText = null;
            }
            long loginModeDirty = dirtyFlags & 0x308L;
            if (loginModeDirty != 0L) {
                ObservableBoolean loginMode;
                if (viewModel != null) {
                    loginMode = viewModel.loginMode;
                } else {
                    loginMode = null;
                }
                // Slot 3. loginMode alone decides which panel is visible and what the header says.
                updateRegistration(3, loginMode);
                boolean isLoginMode;
                if (loginMode != null) {
                    isLoginMode = loginMode.get();
                } else {
                    isLoginMode = false;
                }
                dirtyFlags = loginModeDirty != 0L ? isLoginMode ? dirtyFlags | 0x800L | 0x8000L | 0x20000L : dirtyFlags | 0x400L | 0x4000L | 0x10000L : dirtyFlags;
                // The panels are mutually exclusive: true shows loginPanel and hides
                // registerPanel, false does the reverse.
                registerPanelVisibility = isLoginMode ? View.GONE : View.VISIBLE;
                loginPanelVisibility = isLoginMode ? View.VISIBLE : View.GONE;
                Resources resources;
                int titleRes;
                // The header names the mode the user can switch to. In login mode it shows
                // R.string.register, and clicking it (id 1) toggles loginMode.
                if (isLoginMode) {
                    resources = this.headerText.getResources();
                    titleRes = R.string.register;
                } else {
                    resources = this.headerText.getResources();
                    titleRes = R.string.login;
                }
                headerTitle = resources.getString(titleRes);
            } else {
                loginPanelVisibility = 0;
                headerTitle = null;
                registerPanelVisibility = 0;
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                ObservableField<String> codeField;
                if (viewModel != null) {
                    codeField = viewModel.code;
                } else {
                    codeField = null;
                }
                // Slot 4. The code value is later written into both code edit texts.
                updateRegistration(4, codeField);
                if (codeField != null) {
                    codeText = codeField.get();
                } else {
                    codeText = null;
                }
            } else {
                codeText = null;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                ObservableField<String> buttonTextField;
                if (viewModel != null) {
                    buttonTextField = viewModel.codeButtonText;
                } else {
                    buttonTextField = null;
                }
                // Slot 5. The same button text is later shown on both registerCodeText and
                // loginCodeText.
                updateRegistration(5, buttonTextField);
                if (buttonTextField != null) {
                    codeButtonText = buttonTextField.get();
                } else {
                    codeButtonText = null;
                }
            } else {
                codeButtonText = null;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                ObservableField<String> passwordField;
                if (viewModel != null) {
                    passwordField = viewModel.password;
                } else {
                    passwordField = null;
                }
                // Slot 6. The password value is later written into both password edit texts.
                updateRegistration(6, passwordField);
                if (passwordField != null) {
                    passwordText = passwordField.get();
                } else {
                    passwordText = null;
                }
            } else {
                passwordText = null;
            }
        } else {
            // Defaults for a pass with no field, view-model or full-rebind bit set. Every setter
            // below is skipped in that case.
            registerPanelVisibility = 0;
            codeButtonText = null;
            passwordText = null;
            passwordVisibility = 0;
            registerCodeTextColor = 0;
            loginCodeTextColor = 0;
            codeButtonEnabled = false;
            phoneText = null;
            loginPanelVisibility = 0;
            headerTitle = null;
            codeText = null;
            frameVisibility = 0;
        }
        // Listeners and text watchers are attached only on a full rebind, not when the view model
        // changes. They read this.viewModel and this.activity when an event fires, so they always
        // reach the current objects.
        if ((dirtyFlags & 0x200L) != 0) {
            this.headerText.setOnClickListener(this.switchTabClick);
            // Each watcher's only callback is the inverse listener, which copies the text into the
            // view model after every edit.
            BindingAdapters.setTextWatcher(this.phoneInput, (BindingAdapters.BeforeTextChanged) null, (BindingAdapters.OnTextChanged) null, (BindingAdapters.AfterTextChanged) null, this.phoneSync);
            BindingAdapters.setTextWatcher(this.registerCodeInput, (BindingAdapters.BeforeTextChanged) null, (BindingAdapters.OnTextChanged) null, (BindingAdapters.AfterTextChanged) null, this.registerCodeSync);
            this.registerCodeText.setOnClickListener(this.getCodeClick);
            BindingAdapters.setTextWatcher(this.registerPasswordInput, (BindingAdapters.BeforeTextChanged) null, (BindingAdapters.OnTextChanged) null, (BindingAdapters.AfterTextChanged) null, this.registerPasswordSync);
            this.submitButton.setOnClickListener(this.loginClick);
            this.protocolText.setOnClickListener(this.registerProtocolClick);
            BindingAdapters.setTextWatcher(this.phoneEdit, (BindingAdapters.BeforeTextChanged) null, (BindingAdapters.OnTextChanged) null, (BindingAdapters.AfterTextChanged) null, this.phoneEditSync);
            BindingAdapters.setTextWatcher(this.passwordEdit, (BindingAdapters.BeforeTextChanged) null, (BindingAdapters.OnTextChanged) null, (BindingAdapters.AfterTextChanged) null, this.passwordSync);
            BindingAdapters.setTextWatcher(this.loginCodeInput, (BindingAdapters.BeforeTextChanged) null, (BindingAdapters.OnTextChanged) null, (BindingAdapters.AfterTextChanged) null, this.loginCodeSync);
            this.loginCodeText.setOnClickListener(this.sendCodeClick);
            this.forgotText.setOnClickListener(this.changePasswordClick);
        }
        // Each guard equals its read mask, so only values freshly computed in this pass are
        // applied.
        if ((dirtyFlags & 0x308L) != 0) {
            BindingAdapters.setText(this.headerText, headerTitle);
            this.registerPanel.setVisibility(registerPanelVisibility);
            this.loginPanel.setVisibility(loginPanelVisibility);
            // protocolPanel follows registerPanel's visibility.
            this.protocolPanel.setVisibility(registerPanelVisibility);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // One phone field feeds both phone edit texts. registerCodeInput and loginCodeInput share
            // code below, and registerPasswordInput and passwordEdit share password.
            BindingAdapters.setText(this.phoneInput, phoneText);
            BindingAdapters.setText(this.phoneEdit, phoneText);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // Both code edit texts show the same code field.
            BindingAdapters.setText(this.registerCodeInput, codeText);
            BindingAdapters.setText(this.loginCodeInput, codeText);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // The enabled flag and the colors come from the same 0x302 read, so both code texts
            // always switch together.
            this.registerCodeText.setEnabled(codeButtonEnabled);
            this.registerCodeText.setTextColor(registerCodeTextColor);
            this.loginCodeText.setEnabled(codeButtonEnabled);
            this.loginCodeText.setTextColor(loginCodeTextColor);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // Both code texts show the same codeButtonText.
            BindingAdapters.setText(this.registerCodeText, codeButtonText);
            BindingAdapters.setText(this.loginCodeText, codeButtonText);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // Both password edit texts show the same password field.
            BindingAdapters.setText(this.registerPasswordInput, passwordText);
            BindingAdapters.setText(this.passwordEdit, passwordText);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.passwordEdit.setVisibility(passwordVisibility);
            this.frameContainer.setVisibility(frameVisibility);
            // forgotText takes passwordVisibility, so it is shown only in password login, together
            // with passwordEdit.
            this.forgotText.setVisibility(passwordVisibility);
        }
    }

    @Override
    public final void onClick(int clickId, View v) {
        switch (clickId) {
            case 1: {
                LoginViewModel loginViewModel = this.viewModel;
                if (loginViewModel != null) {
                    loginViewModel.toggleLoginMode();
                    return;
                }
                return;
            }
            case 2: {
                LoginViewModel loginViewModel = this.viewModel;
                if (loginViewModel != null) {
                    loginViewModel.sendVerifyCode();
                    return;
                }
                return;
            }
            case 3: {
                LoginActivity loginActivity = this.activity;
                if (loginActivity != null) {
                    loginActivity.toChangePassword();
                    return;
                }
                return;
            }
            case 4: {
                LoginViewModel loginViewModel = this.viewModel;
                if (loginViewModel != null) {
                    loginViewModel.sendVerifyCode();
                    return;
                }
                return;
            }
            case 5: {
                LoginViewModel loginViewModel = this.viewModel;
                if (loginViewModel != null) {
                    loginViewModel.submit();
                    return;
                }
                return;
            }
            case 6: {
                LoginActivity loginActivity = this.activity;
                if (loginActivity != null) {
                    loginActivity.viewRegisterProtocol();
                    return;
                }
                return;
            }
            default:
                return;
        }
    }
}
