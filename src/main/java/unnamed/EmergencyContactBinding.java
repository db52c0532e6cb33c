/*
 * Binds an emergency-contact screen: four JustifyTextView rows show the view model's relationship
 * and phone strings as right-hand text, and taps on them go to the activity. The view model's four
 * ObservableField values are watched through updateRegistration slots 0–3. A change there sets one
 * dirty bit through onFieldChange. executeBindings later copies and clears all bits under the
 * object lock, then re-reads and re-registers only the fields whose own bit, the view-model bit or
 * the full-rebind bit is set. Click listeners are attached once on a full rebind and read the
 * activity only when a tap arrives, so setActivity never changes any text.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torbevan.cashloan.app.ui.mine.verify.contact.EmergencyContactActivity;
import com.torbevan.cashloan.app.ui.mine.verify.contact.EmergencyContactViewModel;
import com.torbevan.cashloan.app.widget.JustifyTextView;

public class EmergencyContactBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {

    /**
     * Both are null: the layout has no included layouts and no id-only views, so every mapped view
     * comes from its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final JustifyTextView otherPhoneItem;

    private final JustifyTextView phoneItem;

    private final JustifyTextView otherRelationItem;

    private final JustifyTextView relationItem;
    private final LinearLayout rootLayout;

    /**
     * Each listener calls onClick with its own id: 1 relation, 2 phone, 3 other relation, 4 other
     * phone. They are created once and reused on every rebind.
     */
    private final View.OnClickListener relationClickListener;

    private final View.OnClickListener otherRelationClickListener;

    private final View.OnClickListener phoneClickListener;

    private final View.OnClickListener otherPhoneClickListener;

    /**
     * Read only inside onClick, so a tap before setActivity, or after it is set to null, does
     * nothing.
     */
    private EmergencyContactActivity activity;

    // Bits 0-3: observed view model fields, 4: activity, 5: view model, 6: full rebind
    private long dirtyFlags;

    /**
     * May be null; executeBindings then registers null in all four slots and sets null text on
     * every row.
     */
    private EmergencyContactViewModel viewModel;

    public EmergencyContactBinding(DataBindingComponent component, View view) {
        // 4 is the number of observable slots used by updateRegistration, matching the four cases
        // in onFieldChange.
        super(component, view, 4);
        this.dirtyFlags = -1;
        // 5 slots: the root at 0 and the four rows at 1–4. setTag(null) on each clears its binding
        // tag once the view has been mapped.
        Object[] mapBindings = mapBindings(component, view, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) mapBindings[0];
        this.rootLayout.setTag(null);
        this.relationItem = (JustifyTextView) mapBindings[1];
        this.relationItem.setTag(null);
        this.phoneItem = (JustifyTextView) mapBindings[2];
        this.phoneItem.setTag(null);
        this.otherRelationItem = (JustifyTextView) mapBindings[3];
        this.otherRelationItem.setTag(null);
        this.otherPhoneItem = (JustifyTextView) mapBindings[4];
        this.otherPhoneItem.setTag(null);
        setRootTag(view);
        this.phoneClickListener = new BindingClickListener(this, 2);
        this.relationClickListener = new BindingClickListener(this, 1);
        this.otherPhoneClickListener = new BindingClickListener(this, 4);
        this.otherRelationClickListener = new BindingClickListener(this, 3);
        // Replaces the -1 set above with the full-rebind bit alone and schedules the first
        // executeBindings, which attaches every listener and reads every field.
        invalidateAll();
    }

    /**
     * Each of these four handlers sets its bit only when fieldId is 0, the id for a whole-value
     * change of an ObservableField. Returning true tells the base class that a rebind is needed.
     */
    private boolean onChangeOtherPhone(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePhone(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRelationShip(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOtherRelationShip(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * True while any bit set since the last executeBindings remains, including bit 16 from
     * setActivity.
     */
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
     * Assigns rather than ORs, so pending bits are dropped; that is harmless because bit 64 passes
     * every mask tested in executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    /**
     * 10 is the id that setVariable maps to the activity. No mask in executeBindings tests bit 16,
     * so the rebind requested here only clears the flag.
     */
    public void setActivity(EmergencyContactActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Bit 32 is in all four field masks, so a new view model makes executeBindings re-register
     * every slot, which moves the listeners off the old model's fields.
     */
    public void setViewModel(EmergencyContactViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 10 and 11 stand for the activity and the view model. Any other id returns false
        // without a cast, telling the caller the variable is not part of this layout.
        if (10 == variableId) {
            setActivity((EmergencyContactActivity) variable);
        } else if (11 != variableId) {
            return false;
        } else {
            setViewModel((EmergencyContactViewModel) variable);
        }
        return true;
    }

    /**
     * Cases 2 and 4 both call chooseContact, passing 1 for the phone row and 2 for the other-phone
     * row.
     */
    @Override
    public final void onClick(int clickId, View view) {
        switch (clickId) {
            case 1:
                EmergencyContactActivity activity = this.activity;
                if (activity != null) {
                    activity.chooseRelationShip();
                    return;
                }
                return;
            case 2:
                activity = this.activity;
                if (activity != null) {
                    activity.chooseContact(1);
                    return;
                }
                return;
            case 3:
                activity = this.activity;
                if (activity != null) {
                    activity.chooseOtherRelationShip();
                    return;
                }
                return;
            case 4:
                activity = this.activity;
                if (activity != null) {
                    activity.chooseContact(2);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 otherPhone, 1 phone, 2
        // relationship, 3 otherRelationship.
        switch (localFieldId) {
            case 0:
                return onChangeOtherPhone((ObservableField) object, fieldId);
            case 1:
                return onChangePhone((ObservableField) object, fieldId);
            case 2:
                return onChangeRelationShip((ObservableField) object, fieldId);
            case 3:
                return onChangeOtherRelationShip((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a field change arriving mid-binding
        // sets a fresh bit and triggers a later pass instead of being lost.
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EmergencyContactActivity activity = this.activity;
        EmergencyContactViewModel emergencyContactViewModel = this.viewModel;
        String otherRelationshipText = null;
        String otherPhoneText;
        String phoneText;
        String relationshipText;
        // 111 = 64+32+8+4+2+1, so a pass where only bit 16 (activity) is set skips all field work.
        // Example: a phone change sets bit 2, so j = 2. Only the 98 test passes, only phone is
        // re-read, and only phoneItem gets new text.
        if ((j & 111) != 0) {
            // 97 = 64 + 32 + 1: full rebind, new view model, or otherPhone changed. The masks
            // 98, 100 and 104 swap in bits 2, 4 and 8 the same way.
            if ((j & 97) != 0) {
                ObservableField<String> otherPhoneField = emergencyContactViewModel != null ? emergencyContactViewModel.otherPhone : null;
                // Registering the same field again keeps a single listener, and registering null
                // removes the slot's listener.
                updateRegistration(0, otherPhoneField);
                otherPhoneText = otherPhoneField != null ? otherPhoneField.get() : null;
            } else {
                otherPhoneText = null;
            }
            if ((j & 98) != 0) {
                ObservableField<String> phoneField = emergencyContactViewModel != null ? emergencyContactViewModel.phone : null;
                updateRegistration(1, phoneField);
                phoneText = phoneField != null ? phoneField.get() : null;
            } else {
                phoneText = null;
            }
            if ((j & 100) != 0) {
                ObservableField<String> relationshipField = emergencyContactViewModel != null ? emergencyContactViewModel.relationship : null;
                updateRegistration(2, relationshipField);
                relationshipText = relationshipField != null ? relationshipField.get() : null;
            } else {
                relationshipText = null;
            }
            if ((j & 104) != 0) {
                ObservableField<String> otherRelationshipField = emergencyContactViewModel != null ? emergencyContactViewModel.otherRelationship : null;
                updateRegistration(3, otherRelationshipField);
                // Unlike the other three, this field has no else branch; its null fallback comes
                // from the declaration above.
                if (otherRelationshipField != null) {
                    otherRelationshipText = otherRelationshipField.get();
                }
            }
        } else {
            otherRelationshipText = null;
            otherPhoneText = null;
            relationshipText = null;
            phoneText = null;
        }
        // Listeners are final, so they are attached only on a full rebind.
        if ((j & 64) != 0) {
            this.relationItem.setOnClickListener(this.relationClickListener);
            this.phoneItem.setOnClickListener(this.phoneClickListener);
            this.otherRelationItem.setOnClickListener(this.otherRelationClickListener);
            this.otherPhoneItem.setOnClickListener(this.otherPhoneClickListener);
        }
        // Each row's text is set under the same mask used to read it. A row not read in this pass
        // keeps its current text instead of taking the null placeholder.
        if ((j & 100) != 0) {
            this.relationItem.setRightText(relationshipText);
        }
        if ((j & 98) != 0) {
            this.phoneItem.setRightText(phoneText);
        }
        if ((j & 104) != 0) {
            this.otherRelationItem.setRightText(otherRelationshipText);
        }
        if ((j & 97) != 0) {
            this.otherPhoneItem.setRightText(otherPhoneText);
        }
    }
}
