/*
 * Keeps eight inflated views in step with a job view model and sends one click to the hosting
 * activity. Setters and observable-field callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits, re-reads only the model fields whose
 * bit, the viewModel bit or the setup bit is set, moves observer registrations, and pushes values
 * into the views. In the other direction, four text watchers copy each edit's text back into its
 * model field, and a click on areaLayout reaches onClick, which reads the current activity. Every
 * read and write of mDirtyFlags happens inside synchronized(this).
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binds eight views to a JobViewModel and a JobActivity. Four edits sync both ways with the
 * model's text fields, a label shows viewModel.area, and clicks on areaLayout go to the
 * activity.
 */
public class JobActivityBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {

    /**
     * Both stay null, telling mapBindings there are no included layouts and no extra id-only views
     * to collect beyond the eight bound ones.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.ScrollView scrollView;
    private final android.widget.LinearLayout contentLayout;
    /**
     * firstEdit, secondEdit, thirdEdit and fourthEdit sync both ways with viewModel.name, phone,
     * address and workTime in that order, and all four are disabled together when viewModel.state
     * holds 1.
     */
    private final android.widget.EditText firstEdit;
    private final android.widget.EditText secondEdit;
    private final android.widget.LinearLayout areaLayout;
    /**
     * labelView is one-way only: it shows viewModel.area and has no watcher, so nothing typed or
     * set on it flows back to the model.
     */
    private final android.widget.TextView labelView;
    private final android.widget.EditText thirdEdit;
    private final android.widget.EditText fourthEdit;
    // variables
    private com.torbevan.cashloan.app.ui.mine.verify.job.JobActivity activity;
    /**
     * Read afresh on every pass and in every inverse callback. Setting it raises bit 7 (0x80),
     * which every field mask in executeBindings includes, so swapping models refreshes all views
     * and moves all six registrations to the new model's fields.
     */
    private com.torbevan.cashloan.app.ui.mine.verify.job.JobViewModel viewModel;
    // listeners
    private final View.OnClickListener clickListener;
    // dirty bits 0-5: observed view model fields, 6: activity, 7: viewModel, 8: listener setup
    private long mDirtyFlags = -1L;
    // Inverse Binding Event Handlers
    private InverseBindingListener firstTextCallback = new InverseBindingListener() {
        // Runs from the watcher on firstEdit after its text changes and copies the text into
        // viewModel.name. If no model is bound, or its name field is null, the edit is dropped and
        // the model keeps its old value.
        @Override
        public void onChange() {
            // Inverse of viewModel.firstText.get()
            //         is viewModel.firstText.set(text)
            java.lang.String text = TextViewBindingAdapter.getTextString(firstEdit);
            // The model is read each time the watcher fires, not captured when the listener is
            // created, so after setViewModel the edits write into the new model.
            com.torbevan.cashloan.app.ui.mine.verify.job.JobViewModel viewModel = JobActivityBinding.this.viewModel;
            // viewModel.firstText
            android.databinding.ObservableField<java.lang.String> viewModelFirstText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.firstText != null
            boolean viewModelFirstTextJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFirstText = viewModel.name;
                viewModelFirstTextJavaLangObjectNull = (viewModelFirstText) != (null);
                if (viewModelFirstTextJavaLangObjectNull) {


                    // When the stored value changes, the field notifies its observers, which
                    // reaches onFieldChange slot 4, sets bit 0x10 and schedules a pass that writes
                    // the value back into firstEdit.
                    viewModelFirstText.set(text);
                }
            }
        }
    };
    private InverseBindingListener secondTextCallback = new InverseBindingListener() {
        // Same shape as the first callback, but for secondEdit and viewModel.phone; a null model
        // or null field drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.secondText.get()
            //         is viewModel.secondText.set(text)
            java.lang.String text = TextViewBindingAdapter.getTextString(secondEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.secondText
            android.databinding.ObservableField<java.lang.String> viewModelSecondText = null;
            com.torbevan.cashloan.app.ui.mine.verify.job.JobViewModel viewModel = JobActivityBinding.this.viewModel;
            // viewModel.secondText != null
            boolean viewModelSecondTextJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // A change here comes back through slot 1 and bit 0x2.
                viewModelSecondText = viewModel.phone;
                viewModelSecondTextJavaLangObjectNull = (viewModelSecondText) != (null);
                if (viewModelSecondTextJavaLangObjectNull) {


                    viewModelSecondText.set(text);
                }
            }
        }
    };
    private InverseBindingListener thirdTextCallback = new InverseBindingListener() {
        // Copies thirdEdit's text into viewModel.address, guarded the same way against a null
        // model or field.
        @Override
        public void onChange() {
            // Inverse of viewModel.thirdText.get()
            //         is viewModel.thirdText.set(text)
            java.lang.String text = TextViewBindingAdapter.getTextString(thirdEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.thirdText != null
            boolean viewModelThirdTextJavaLangObjectNull = false;
            // viewModel.thirdText
            android.databinding.ObservableField<java.lang.String> viewModelThirdText = null;
            com.torbevan.cashloan.app.ui.mine.verify.job.JobViewModel viewModel = JobActivityBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // A change here comes back through slot 2 and bit 0x4.
                viewModelThirdText = viewModel.address;
                viewModelThirdTextJavaLangObjectNull = (viewModelThirdText) != (null);
                if (viewModelThirdTextJavaLangObjectNull) {


                    viewModelThirdText.set(text);
                }
            }
        }
    };
    private InverseBindingListener fourthTextCallback = new InverseBindingListener() {
        // Copies fourthEdit's text into viewModel.workTime, guarded the same way against a null
        // model or field.
        @Override
        public void onChange() {
            // Inverse of viewModel.fourthText.get()
            //         is viewModel.fourthText.set(text)
            java.lang.String text = TextViewBindingAdapter.getTextString(fourthEdit);
            // viewModel.fourthText
            android.databinding.ObservableField<java.lang.String> viewModelFourthText = null;
            // viewModel.fourthText != null
            boolean viewModelFourthTextJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            com.torbevan.cashloan.app.ui.mine.verify.job.JobViewModel viewModel = JobActivityBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // A change here comes back through slot 5 and bit 0x20.
                viewModelFourthText = viewModel.workTime;
                viewModelFourthTextJavaLangObjectNull = (viewModelFourthText) != (null);
                if (viewModelFourthTextJavaLangObjectNull) {


                    viewModelFourthText.set(text);
                }
            }
        }
    };

    /**
     * Builds the binding over an already inflated root. The 6 passed up is the number of
     * observable slots, matching ids 0 to 5 used with updateRegistration and onFieldChange.
     * mapBindings must return eight views in the fixed order read below; a view of another type
     * fails its cast with ClassCastException.
     */
    public JobActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Clearing each view's tag removes the binding marker mapBindings used to find it.
        this.scrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.firstEdit = (android.widget.EditText) bindings[2];
        this.firstEdit.setTag(null);
        this.secondEdit = (android.widget.EditText) bindings[3];
        this.secondEdit.setTag(null);
        this.areaLayout = (android.widget.LinearLayout) bindings[4];
        this.areaLayout.setTag(null);
        this.labelView = (android.widget.TextView) bindings[5];
        this.labelView.setTag(null);
        this.thirdEdit = (android.widget.EditText) bindings[6];
        this.thirdEdit.setTag(null);
        this.fourthEdit = (android.widget.EditText) bindings[7];
        this.fourthEdit.setTag(null);
        // Marks the root as owned by this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        clickListener = new BindingClickListener(this, 1);
        // Schedules the first full pass; until it runs the views show layout defaults and have no
        // watchers or click listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only the setup bit 8 is set, not all nine bits, yet every mask tested in
                // executeBindings includes 0x100, so this still re-reads every field and also
                // attaches the watchers and click listener, which happen only on this bit.
                // Example: 0x100 & 0x181 and 0x100 & 0x1a0 are both non-zero. It also replaces the
                // initial -1 value.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or field change until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 10 and 11 match the ids setActivity and setViewModel pass to notifyPropertyChanged.
        // An object of the wrong type for either throws ClassCastException, and any other id
        // returns false and changes nothing.
        if (10 == variableId) {
            setActivity((com.torbevan.cashloan.app.ui.mine.verify.job.JobActivity) variable);
        }
        else if (11 == variableId) {
            setViewModel((com.torbevan.cashloan.app.ui.mine.verify.job.JobViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Raises bit 6 (0x40), which no mask in executeBindings tests, so the pass it requests updates
     * no view. The new activity takes effect only because onClick reads the field on each click.
     */
    public void setActivity(com.torbevan.cashloan.app.ui.mine.verify.job.JobActivity activity) {
        this.activity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setViewModel(com.torbevan.cashloan.app.ui.mine.verify.job.JobViewModel viewModel) {
        // Null is allowed: the next pass unregisters all six slots, sets every edit and the label
        // to null text, and enables the edits, since state then reads as 0.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when a registered observable reports a change. The slot id comes from the
        // updateRegistration call that registered it, so slot n must stay paired with the same
        // field read in executeBindings (0 state, 1 phone, 2 address, 3 area, 4 name, 5 workTime)
        // and with bit 1 << n. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlag((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelSecondText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelThirdText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelFirstText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelFourthText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot reports no change.
        return false;
    }
    private boolean onChangeViewModelFlag(android.databinding.ObservableInt ViewModelFlag, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a whole-value change, marks the state bit; any other id returns
            // false and starts no rebind.
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelSecondText(android.databinding.ObservableField<java.lang.String> ViewModelSecondText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelThirdText(android.databinding.ObservableField<java.lang.String> ViewModelThirdText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
    }
    /**
     * Bit 0x8 feeds only mask 0x188, so an area change re-reads area and rewrites labelView alone.
     */
    private boolean onChangeViewModelLabel(android.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelFirstText(android.databinding.ObservableField<java.lang.String> ViewModelFirstText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelFourthText(android.databinding.ObservableField<java.lang.String> ViewModelFourthText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a change that arrives while the views
        // are being updated sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field activity
        com.torbevan.cashloan.app.ui.mine.verify.job.JobActivity activity = this.activity;
        // field viewModel
        com.torbevan.cashloan.app.ui.mine.verify.job.JobViewModel viewModel = this.viewModel;
        // field viewModel.flag
        android.databinding.ObservableInt viewModelFlag = null;
        // field viewModel.flag.get()
        int viewModelFlagGet = 0;
        // field viewModel.flag.get() != 1
        boolean viewModelFlagNotOne = false;
        // field viewModel.secondText
        android.databinding.ObservableField<java.lang.String> viewModelSecondText = null;
        // field viewModel.secondText.get()
        java.lang.String viewModelSecondTextGet = null;
        // field viewModel.thirdText
        android.databinding.ObservableField<java.lang.String> viewModelThirdText = null;
        // field viewModel.thirdText.get()
        java.lang.String viewModelThirdTextGet = null;
        // field viewModel.label
        android.databinding.ObservableField<java.lang.String> viewModelLabel = null;
        // field viewModel.label.get()
        java.lang.String viewModelLabelGet = null;
        // field viewModel.firstText
        android.databinding.ObservableField<java.lang.String> viewModelFirstText = null;
        // field viewModel.firstText.get()
        java.lang.String viewModelFirstTextGet = null;
        // field viewModel.fourthText
        android.databinding.ObservableField<java.lang.String> viewModelFourthText = null;
        // field viewModel.fourthText.get()
        java.lang.String viewModelFourthTextGet = null;





        // 0x1bf covers bits 0 to 5, 7 and 8 but not bit 6, so an activity-only change skips all
        // model reads. Each inner mask is one field bit plus 0x180, so a model swap or a full
        // invalidate re-reads everything.
        if ((dirtyFlags & 0x1bfL) != 0) {



                // Example: a change to state alone gives dirty 0x1; 0x1 & 0x181 is non-zero while
                // 0x1 & 0x182 through 0x1a0 are zero, so only the enabled value is recomputed and
                // applied.
                if ((dirtyFlags & 0x181L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.flag
                            viewModelFlag = viewModel.state;
                        }
                        // Registration runs even when the field is null, which drops the observer
                        // on the previous model's field so an old model no longer starts passes
                        // here.
                        updateRegistration(0, viewModelFlag);


                        // With no model or a null state field the value stays 0, so the edits come
                        // out enabled.
                        if (viewModelFlag != null) {
                            // read viewModel.flag.get()
                            viewModelFlagGet = viewModelFlag.get();
                        }
                        // the edits stay editable unless flag is 1
                        viewModelFlagNotOne = viewModelFlagGet != 1;
                }
                if ((dirtyFlags & 0x182L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.secondText
                            viewModelSecondText = viewModel.phone;
                        }
                        updateRegistration(1, viewModelSecondText);


                        if (viewModelSecondText != null) {
                            // read viewModel.secondText.get()
                            viewModelSecondTextGet = viewModelSecondText.get();
                        }
                }
                if ((dirtyFlags & 0x184L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.thirdText
                            viewModelThirdText = viewModel.address;
                        }
                        updateRegistration(2, viewModelThirdText);


                        if (viewModelThirdText != null) {
                            // read viewModel.thirdText.get()
                            viewModelThirdTextGet = viewModelThirdText.get();
                        }
                }
                if ((dirtyFlags & 0x188L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.label
                            viewModelLabel = viewModel.area;
                        }
                        // area feeds only labelView; no inverse callback writes to it.
                        updateRegistration(3, viewModelLabel);


                        if (viewModelLabel != null) {
                            // read viewModel.label.get()
                            viewModelLabelGet = viewModelLabel.get();
                        }
                }
                if ((dirtyFlags & 0x190L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.firstText
                            viewModelFirstText = viewModel.name;
                        }
                        updateRegistration(4, viewModelFirstText);


                        if (viewModelFirstText != null) {
                            // read viewModel.firstText.get()
                            viewModelFirstTextGet = viewModelFirstText.get();
                        }
                }
                if ((dirtyFlags & 0x1a0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.fourthText
                            viewModelFourthText = viewModel.workTime;
                        }
                        updateRegistration(5, viewModelFourthText);


                        if (viewModelFourthText != null) {
                            // read viewModel.fourthText.get()
                            viewModelFourthTextGet = viewModelFourthText.get();
                        }
                }
        }
        // The four edits share one enabled value and change together. Example: state 1 disables
        // all four, state 0 or 2 enables them.
        if ((dirtyFlags & 0x181L) != 0) {

                this.firstEdit.setEnabled(viewModelFlagNotOne);
                this.secondEdit.setEnabled(viewModelFlagNotOne);
                this.thirdEdit.setEnabled(viewModelFlagNotOne);
                this.fourthEdit.setEnabled(viewModelFlagNotOne);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            TextViewBindingAdapter.setText(this.firstEdit, viewModelFirstTextGet);
        }
        // Watchers and the click listener are attached only on the setup bit, so once per
        // invalidateAll and not on each field change. firstEdit gets its text above this block,
        // while the other three get theirs below, after their watchers are attached, so on a full
        // pass those setText calls can run the inverse callbacks.
        if ((dirtyFlags & 0x100L) != 0) {

            // With the before and on hooks null, only the inverse listener runs after each text
            // change.
            TextViewBindingAdapter.setTextWatcher(this.firstEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.secondEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, secondTextCallback);
            // areaLayout's click goes to onClick with source id 1, which chooses the area.
            this.areaLayout.setOnClickListener(clickListener);
            TextViewBindingAdapter.setTextWatcher(this.thirdEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, thirdTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.fourthEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, fourthTextCallback);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.secondEdit, viewModelSecondTextGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.labelView, viewModelLabelGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.thirdEdit, viewModelThirdTextGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.fourthEdit, viewModelFourthTextGet);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View view) {
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.torbevan.cashloan.app.ui.mine.verify.job.JobActivity activity = this.activity;



        // The sourceId is ignored, so any source routes to chooseArea. The activity is read at
        // click time, so a click before setActivity, or after it is set to null, does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {



            activity.chooseArea();
        }
    }
}
