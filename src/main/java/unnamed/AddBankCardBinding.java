/*
 * Keeps the add-bank-card screen's views in step with an AddBankViewModel and sends two clicks
 * back to the view model and the activity. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and refreshes only the views whose bits are set. Eight observable fields are watched
 * in registration slots 0 to 7, each tied to one low flag bit. Text typed into the bank number,
 * owner name, phone and code views flows back into the view model through inverse listeners, which
 * are attached on a full refresh.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import com.torbevan.cashloan.app.ui.mine.verify.bank.AddBankCardActivity;
import com.torbevan.cashloan.app.ui.mine.verify.bank.AddBankViewModel;
import com.tuanshang.cjsd.app.R;

/**
 * Implementing ClickHandler lets BindingClickListener instances pass clicks back here with a
 * numeric source id. The id given at construction picks the branch taken in onClick.
 */
public class AddBankCardBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {

    /**
     * Read only inside onClick when a click arrives. No view shows its state, so its flag bit
     * 0x100 is left out of every refresh mask in executeBindings.
     */
    private AddBankCardActivity mActivity;

    /**
     * Source of every bound value. Replacing it sets bit 0x200, which every refresh mask includes,
     * so each group re-reads its value and moves its registration to the new model's observables.
     */
    private AddBankViewModel mViewModel;

    /**
     * Bit layout: 0x1 to 0x80 mirror observable slots 0 to 7, 0x100 is the activity, 0x200 is the
     * view model and 0x400 is a full refresh. The field starts at -1, with every bit set, but the
     * constructor's invalidateAll replaces that with 0x400. Every read and write happens inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both are null, so mapBindings finds views only through their binding tags. editCode is not
     * among them and is looked up by id in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout layoutTop;
    private final android.widget.TextView textTitle;
    private final android.widget.TextView textSendCode;
    private final android.widget.LinearLayout layoutBankCard;
    private final android.widget.TextView textBankName;
    private final android.widget.EditText editBankNumber;
    private final android.widget.LinearLayout layoutOwner;
    private final android.widget.TextView textOwnerName;
    private final android.view.View divider;
    private final android.widget.LinearLayout layoutPhone;
    private final android.widget.EditText editPhone;
    private final android.widget.EditText editCode;
    /**
     * Both click listeners are created once in the constructor and are attached to their views
     * only on a pass that carries bit 0x400.
     */
    private final android.view.View.OnClickListener mSendCodeClick;
    private final android.view.View.OnClickListener mSelectBankClick;

    public AddBankCardBinding(DataBindingComponent bindingComponent, View root) {
        // The 8 is the number of observable registration slots, matching cases 0 to 7 in
        // onFieldChange.
        super(bindingComponent, root, 8);
        // mapBindings walks the view tree and returns 11 views indexed by their binding tag, with
        // the root layout at index 0. The casts below depend on that index-to-view order.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.layoutTop = (android.widget.LinearLayout) bindings[0];
        // Once a view is captured, its binding tag has no further use here, so each tagged view's
        // tag is set back to null.
        this.layoutTop.setTag(null);
        this.textTitle = (android.widget.TextView) bindings[1];
        this.textTitle.setTag(null);
        this.textSendCode = (android.widget.TextView) bindings[10];
        this.textSendCode.setTag(null);
        this.layoutBankCard = (android.widget.LinearLayout) bindings[2];
        this.layoutBankCard.setTag(null);
        this.textBankName = (android.widget.TextView) bindings[3];
        this.textBankName.setTag(null);
        this.editBankNumber = (android.widget.EditText) bindings[4];
        this.editBankNumber.setTag(null);
        this.layoutOwner = (android.widget.LinearLayout) bindings[5];
        this.layoutOwner.setTag(null);
        this.textOwnerName = (android.widget.TextView) bindings[6];
        this.textOwnerName.setTag(null);
        this.divider = (android.view.View) bindings[7];
        this.divider.setTag(null);
        this.layoutPhone = (android.widget.LinearLayout) bindings[8];
        this.layoutPhone.setTag(null);
        this.editPhone = (android.widget.EditText) bindings[9];
        this.editPhone.setTag(null);
        // Taken by id rather than from the mapped array, so this view has no binding index and no
        // tag to clear.
        this.editCode = root.findViewById(R.id.edit_code);
        // setRootTag links the root view to this binding object so the binding can later be found
        // from the view.
        setRootTag(root);
        // listeners
        mSendCodeClick = new BindingClickListener(this, 2);
        // Source ids 1 and 2 are the case labels that onClick switches on. The bank card row uses
        // 1 and the send code text uses 2.
        mSelectBankClick = new BindingClickListener(this, 1);
        // Queues the first full pass. Until it runs, no view shows model data and neither the
        // click listeners nor the text watchers are attached.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so pending bits are replaced. That is
                // harmless because 0x400 alone passes every refresh mask.
                mDirtyFlags = 0x400L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // invalidations before the pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the activity's 0x100, even though that
            // bit alone refreshes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 10 is the activity variable and 11 is the view model. A value of the wrong type fails at
        // the cast with a ClassCastException.
        if (10 == variableId) {
            setActivity((AddBankCardActivity) variable);
        }
        else if (11 == variableId) {
            setViewModel((AddBankViewModel) variable);
        }
        else {
            // Any other id leaves all state untouched and is reported back as false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(AddBankCardActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x100 records the change, but no refresh mask includes it. The new activity only
            // matters the next time onClick reads mActivity.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setViewModel(AddBankViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is part of every group mask, so the next pass re-reads all eight
            // observables from the new model.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, and
        // case N sets bit 1 shifted left by N. For example, slot 4 is bankCardNo and sets 0x10.
        // Unknown slots return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelOwnerName((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelBankNumber((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelSendCodeText((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelSelectedBank((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Only a change reported with fieldId 0, which is what a set on an ObservableField or
        // ObservableBoolean reports, marks the bit. Returning true tells the base class that a
        // rebind is needed, and any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOwnerName(ObservableField<String> ViewModelOwnerName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBankNumber(ObservableField<String> ViewModelBankNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(ObservableField<String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendCodeText(ObservableField<String> ViewModelSendCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedBank(ObservableField<String> ViewModelSelectedBank, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock. A change that lands while this pass
            // runs sets fresh bits in mDirtyFlags and gets its own pass instead of being wiped
            // out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so a setter running on another thread mid-pass
        // cannot mix two models within one pass.
        AddBankCardActivity activity = mActivity;
        AddBankViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleGet = null;
        int viewModelNeedVerifyGetViewVisibleViewGone = 0;
        boolean viewModelEnabledGet = false;
        int textSendCodeColor = 0;
        java.lang.String viewModelOwnerNameGet = null;
        java.lang.String viewModelBankNumberGet = null;
        java.lang.String viewModelPhoneGet = null;
        java.lang.String viewModelSendCodeTextGet = null;
        java.lang.String viewModelSelectedBankGet = null;
        boolean viewModelSelectedBankJavaLangObjectNull = false;
        boolean viewModelSelectedBankEmpty = false;
        int viewTextBankNameTextColor = 0;
        java.lang.String textBankNameText = null;

        // 0x6ff covers every slot bit plus the view model and full-refresh bits. Only a lone
        // activity change (0x100) skips all the reads below.
        if ((dirtyFlags & 0x6ffL) != 0) {

                // Each group mask is its slot bit plus 0x200 plus 0x400. For example, a phone
                // change sets 0x20, so only the 0x620 group reads a value and only editPhone is
                // written later.
                if ((dirtyFlags & 0x601L) != 0) {
                        ObservableField<java.lang.String> viewModelTitle = null;
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.userName;
                        }
                        // Moves slot 0's listener onto the current observable. With no view model
                        // it registers null, and viewModelTitleGet stays null, so the title is
                        // written as null.
                        updateRegistration(0, viewModelTitle);

                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
                }

                if ((dirtyFlags & 0x602L) != 0) {
                        ObservableBoolean viewModelNeedVerify = null;
                        boolean viewModelNeedVerifyGet = false;
                        if (viewModel != null) {
                            // read viewModel.needVerify
                            viewModelNeedVerify = viewModel.needVerify;
                        }
                        // With needVerify true the three rows get View.VISIBLE. With it false, or
                        // with no model, they get View.GONE, so they take no layout space.
                        updateRegistration(1, viewModelNeedVerify);

                        if (viewModelNeedVerify != null) {
                            // read viewModel.needVerify.get()
                            viewModelNeedVerifyGet = viewModelNeedVerify.get();
                        }
                    if((dirtyFlags & 0x602L) != 0) {
                        if(viewModelNeedVerifyGet) {
                                // These higher bits are ORed into the local copy only, to record
                                // which branch the value took. mDirtyFlags itself is not touched.
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }

                        // read viewModel.needVerify.get() ? View.VISIBLE : View.GONE
                        viewModelNeedVerifyGetViewVisibleViewGone = ((viewModelNeedVerifyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // canSendCode decides both the enabled state and the colour. True gives an enabled
                // view coloured ultramarine_blue; false, or no model, gives a disabled view
                // coloured jordy_blue.
                if ((dirtyFlags & 0x604L) != 0) {
                        ObservableBoolean viewModelCanSendCode = null;
                        if (viewModel != null) {
                            // read viewModel.canSendCode
                            viewModelCanSendCode = viewModel.canSendCode;
                        }
                        // Slot 2 now follows canSendCode, so toggling it later sets bit 0x4 and
                        // refreshes only the enabled state and colour of textSendCode.
                        updateRegistration(2, viewModelCanSendCode);

                        if (viewModelCanSendCode != null) {
                            // read viewModel.canSendCode.get()
                            viewModelEnabledGet = viewModelCanSendCode.get();
                        }
                    if((dirtyFlags & 0x604L) != 0) {
                        if(viewModelEnabledGet) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                        // read viewModel.canSendCode.get() ? @color/ultramarine_blue : @color/jordy_blue
                        textSendCodeColor = ((viewModelEnabledGet) ? (getColorFromResource(textSendCode, R.color.ultramarine_blue)) : (getColorFromResource(textSendCode, R.color.jordy_blue)));
                }

                if ((dirtyFlags & 0x608L) != 0) {
                        ObservableField<java.lang.String> viewModelUserName = null;
                        if (viewModel != null) {
                            // read viewModel.userName
                            viewModelUserName = viewModel.userName;
                        }
                        // Slot 3 feeds textOwnerName. Writes from ownerNameAttrChanged go into the
                        // same field and so come back through this slot.
                        updateRegistration(3, viewModelUserName);

                        if (viewModelUserName != null) {
                            viewModelOwnerNameGet = viewModelUserName.get();
                        }
                }

                if ((dirtyFlags & 0x610L) != 0) {
                        ObservableField<java.lang.String> viewModelBankCardNo = null;
                        if (viewModel != null) {
                            // read viewModel.bankCardNo
                            viewModelBankCardNo = viewModel.bankCardNo;
                        }
                        // Slot 4 feeds editBankNumber, and bankNumberAttrChanged writes typed text
                        // back into the same field.
                        updateRegistration(4, viewModelBankCardNo);

                        if (viewModelBankCardNo != null) {
                            viewModelBankNumberGet = viewModelBankCardNo.get();
                        }
                }

                if ((dirtyFlags & 0x620L) != 0) {
                        ObservableField<java.lang.String> viewModelPhone = null;
                        if (viewModel != null) {
                            // read viewModel.phone
                            viewModelPhone = viewModel.phone;
                        }
                        updateRegistration(5, viewModelPhone);

                        if (viewModelPhone != null) {
                            viewModelPhoneGet = viewModelPhone.get();
                        }
                }

                if ((dirtyFlags & 0x640L) != 0) {
                        ObservableField<java.lang.String> viewModelSendCodeText = null;
                        if (viewModel != null) {
                            // read viewModel.sendCodeText
                            viewModelSendCodeText = viewModel.sendCodeText;
                        }
                        // Slot 6 carries only the label. The enabled state of the same view is
                        // driven by slot 2.
                        updateRegistration(6, viewModelSendCodeText);

                        if (viewModelSendCodeText != null) {
                            viewModelSendCodeTextGet = viewModelSendCodeText.get();
                        }
                }

                // bankName drives both the text and the colour of textBankName, using two separate
                // tests on the same value.
                if ((dirtyFlags & 0x680L) != 0) {
                        ObservableField<java.lang.String> viewModelSelectedBank = null;
                        if (viewModel != null) {
                            // read viewModel.selectedBank
                            viewModelSelectedBank = viewModel.bankName;
                        }
                        updateRegistration(7, viewModelSelectedBank);

                        if (viewModelSelectedBank != null) {
                            viewModelSelectedBankGet = viewModelSelectedBank.get();
                        }

                        // read viewModel.selectedBank.get() == null
                        viewModelSelectedBankJavaLangObjectNull = (viewModelSelectedBankGet) == (null);
                        // read TextUtils.isEmpty(viewModel.selectedBank.get())
                        viewModelSelectedBankEmpty = TextUtils.isEmpty(viewModelSelectedBankGet);
                        if((dirtyFlags & 0x680L) != 0) {
                            // A null test decides the text and an isEmpty test decides the colour.
                            // Null gives the select_bank hint in silver_sand, an empty string
                            // gives empty text in silver_sand, and any other value is shown as-is
                            // in gray20.
                            if(viewModelSelectedBankJavaLangObjectNull) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }
                        if((dirtyFlags & 0x680L) != 0) {
                            if(viewModelSelectedBankEmpty) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }

                        // read viewModelSelectedBankEmpty ? @color/silver_sand : @color/gray20
                        viewTextBankNameTextColor = ((viewModelSelectedBankEmpty) ? (getColorFromResource(textBankName, R.color.silver_sand)) : (getColorFromResource(textBankName, R.color.gray20)));
                }

        }
        // The text is picked after the group so that it can use both the null test and the value
        // read above. On passes without these bits it stays null and is never written.
        if ((dirtyFlags & 0x680L) != 0) {
                // no bank selected yet: show the "select bank" hint
                textBankNameText = ((viewModelSelectedBankJavaLangObjectNull) ? (textBankName.getResources().getString(R.string.select_bank)) : (viewModelSelectedBankGet));
        }

        if ((dirtyFlags & 0x601L) != 0) {
                // Every write below is gated by its own mask, so a value left at its default
                // because its group was skipped is never pushed to a view.
                BindingAdapters.setText(this.textTitle, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
                this.textSendCode.setEnabled(viewModelEnabledGet);
                this.textSendCode.setTextColor(textSendCodeColor);
        }
        // Only invalidateAll sets 0x400, so the click listeners and text watchers are attached on
        // a full refresh and not on each field change.
        if ((dirtyFlags & 0x400L) != 0) {
                this.textSendCode.setOnClickListener(mSendCodeClick);
                this.layoutBankCard.setOnClickListener(mSelectBankClick);
            // Only the final argument is given. After each edit the watcher calls the inverse
            // listener, which copies the view's text into the view model.
            BindingAdapters.setTextWatcher(this.editBankNumber, (BindingAdapters.BeforeTextChanged)null, (BindingAdapters.OnTextChanged)null,
                    (BindingAdapters.AfterTextChanged)null,
                    bankNumberAttrChanged);
            BindingAdapters.setTextWatcher(this.textOwnerName, (BindingAdapters.BeforeTextChanged)null, (BindingAdapters.OnTextChanged)null,
                    (BindingAdapters.AfterTextChanged)null,
                    ownerNameAttrChanged);
            BindingAdapters.setTextWatcher(this.editPhone, (BindingAdapters.BeforeTextChanged)null, (BindingAdapters.OnTextChanged)null,
                    (BindingAdapters.AfterTextChanged)null,
                    phoneAttrChanged);
            BindingAdapters.setTextWatcher(this.editCode, (BindingAdapters.BeforeTextChanged)null, (BindingAdapters.OnTextChanged)null,
                    (BindingAdapters.AfterTextChanged)null,
                    verifyCodeAttrChanged);
        }
        // The text of textSendCode comes from sendCodeText, while its enabled state comes from
        // canSendCode. The two refresh independently.
        if ((dirtyFlags & 0x640L) != 0) {
                BindingAdapters.setText(this.textSendCode, viewModelSendCodeTextGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
                // Text and colour are written together, so the hint always shows in silver_sand
                // and a real bank name shows in gray20.
                BindingAdapters.setText(this.textBankName, textBankNameText);
                this.textBankName.setTextColor(viewTextBankNameTextColor);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            BindingAdapters.setText(this.editBankNumber, viewModelBankNumberGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
                // The owner row, the divider and the phone row share one visibility value and
                // always appear or disappear together.
                this.layoutOwner.setVisibility(viewModelNeedVerifyGetViewVisibleViewGone);
                this.divider.setVisibility(viewModelNeedVerifyGetViewVisibleViewGone);
                this.layoutPhone.setVisibility(viewModelNeedVerifyGetViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x608L) != 0) {
                BindingAdapters.setText(this.textOwnerName, viewModelOwnerNameGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // The phone text comes from slot 5. Edits in editPhone reach the model through
            // phoneAttrChanged, which writes back into the same field.
            BindingAdapters.setText(this.editPhone, viewModelPhoneGet);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener bankNumberAttrChanged = new InverseBindingListener() {
        // Copies editBankNumber's text into viewModel.bankCardNo, but only when both the model and
        // the field exist; otherwise the typed text is dropped. A set that changes the value fires
        // slot 4, which sets 0x10 and writes the text back to editBankNumber on the next pass.
        @Override
        public void onChange() {
            // Inverse of viewModel.bankCardNo
            //         is viewModel.bankCardNo.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = BindingAdapters.getTextString(editBankNumber);
            // localize variables for thread safety
            // viewModel
            AddBankViewModel viewModel = mViewModel;
            // viewModel.bankCardNo
            ObservableField<java.lang.String> viewModelBankCardNo = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.bankCardNo != null
            boolean viewModelBankCardNoJavaLangObjectNull = false;



            // The text is read before the null checks, so it is fetched even when it ends up being
            // discarded.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelBankCardNo = viewModel.bankCardNo;

                viewModelBankCardNoJavaLangObjectNull = (viewModelBankCardNo) != (null);
                if (viewModelBankCardNoJavaLangObjectNull) {
                    viewModelBankCardNo.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    private InverseBindingListener ownerNameAttrChanged = new InverseBindingListener() {
        // Copies textOwnerName's text into viewModel.userName when both exist. Slots 0 and 3 are
        // both registered on userName, so a changed value marks both 0x1 and 0x8.
        @Override
        public void onChange() {
            // Inverse of viewModel.userName
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = BindingAdapters.getTextString(textOwnerName);
            // localize variables for thread safety
            // viewModel
            AddBankViewModel viewModel = mViewModel;
            // viewModel.userName
            ObservableField<java.lang.String> viewModelUserName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserName = viewModel.userName;

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {
                    viewModelUserName.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    // The SMS code input writes into viewModel.verifyCode, which the confirm step reads.
    private InverseBindingListener verifyCodeAttrChanged = new InverseBindingListener() {
        // verifyCode is never registered to a slot, so writing it triggers no rebind and nothing
        // is written back into editCode.
        @Override
        public void onChange() {
            AddBankViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.verifyCode.set(BindingAdapters.getTextString(editCode));
            }
        }
    };
    private InverseBindingListener phoneAttrChanged = new InverseBindingListener() {
        // Copies editPhone's text into viewModel.phone when both exist. A changed value fires slot
        // 5, which sets 0x20 and leads to editPhone being rewritten.
        @Override
        public void onChange() {
            // Inverse of viewModel.phone
            //         is viewModel.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = BindingAdapters.getTextString(editPhone);
            // localize variables for thread safety
            // viewModel
            AddBankViewModel viewModel = mViewModel;
            // viewModel.phone
            ObservableField<java.lang.String> viewModelPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {
                    viewModelPhone.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };

    /**
     * Source 1, the bank card row, opens bank selection through the activity. Source 2, the send
     * code text, calls onSendCodeClick on the view model. Unknown ids do nothing, and a null target
     * makes the click a no-op.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Declared outside the switch but only used by case 2. Case 1 checks its own activity
        // local.
        boolean viewModelJavaLangObjectNull = false;
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                AddBankCardActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // mActivity is read once into a local, so a concurrent setActivity cannot swap the
                // target between the null check and the call.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.toSelectBank();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                AddBankViewModel viewModel = mViewModel;



                // With no view model, the tap on the send code text is silently ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSendCodeClick();
                }
                break;
            }
        }
    }
}
