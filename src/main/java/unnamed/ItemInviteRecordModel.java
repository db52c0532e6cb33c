/*
 * Backs an Epoxy list row for the item_invite_record layout, binding an InviteRecord and a boolean
 * flag set through setIsLastItem. Setters call onMutation before storing, which lets the bind-time
 * validation report a model changed after being added to a controller. The flag is compared by
 * value in equals, hashCode and the partial rebind, while the record counts only by whether it is
 * null. A full bind writes the flag and then the record; a partial bind against a previous model
 * of this class writes only what differs.
 */
package unnamed;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import android.databinding.ViewDataBinding;

import com.torbevan.cashloan.app.data.bean.InviteRecord;
import com.tuanshang.cjsd.app.R;

public class ItemInviteRecordModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<ItemInviteRecordModel, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ItemInviteRecordModel, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private InviteRecord record;

  /**
   * Starts as false until setIsLastItem is called.
   */
  private boolean isLastItem;

  @Override
  public EpoxyModel id(long id) {
    return withId(id);
  }

  @Override
  public EpoxyModel id(CharSequence key) {
    return withStringId(key);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The base registration comes first so addWithDebugValidation can capture the state checked at
    // bind time.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      DataBindingHolder dataBindingHolder, int position) {
    // Throws with this message if the state captured at addTo changed before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingHolder object, int position) {
    // The listener runs before the post-bind check, so a listener that changes this model makes
    // that check fail.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // Base unbind completes before the listener is called.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public ItemInviteRecordModel setRecord(InviteRecord record) {
    // onMutation runs before the field is written, so a rejected change does not alter it.
    onMutation();
    this.record = record;
    return this;
  }

  public ItemInviteRecordModel setIsLastItem(boolean isLastItem) {
    onMutation();
    this.isLastItem = isLastItem;
    return this;
  }

  public ItemInviteRecordModel withId(long id) {
    super.id(id);
    return this;
  }

  public ItemInviteRecordModel withStringId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The boolean is boxed to Boolean for setVariable; it is written first, so a layout lacking id
    // 4 throws before the record is set.
    if (!binding.setVariable(4, isLastItem)) {
      throw new IllegalStateException("The attribute isLastItem was " +
          "defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data " +
          "variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(7, record)) {
      throw new IllegalStateException("The attribute record was " +
          "defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data " +
          "variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Null or foreign previous models get a full bind of both variables.
    if (!(previousModel instanceof ItemInviteRecordModel)) {
      setDataBindingVariables(binding);
      return;
    }
    // Rebind only the variables that changed since the previously bound model
    ItemInviteRecordModel that = (ItemInviteRecordModel)previousModel;
    // Example: previous flag false and current true differ, so id 4 is rewritten; equal flags skip
    // it.
    if (isLastItem != that.isLastItem) {
      binding.setVariable(4, isLastItem);
    }
    // Only a switch between null and non-null rewrites the record.
    if ((record == null) != (that.record == null)) {
      binding.setVariable(7, record);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ItemInviteRecordModel)) return false;
    // Base-class state is checked before this class's fields.
    if (!super.equals(o)) return false;
    ItemInviteRecordModel that = (ItemInviteRecordModel)o;
    // The flag is compared by value and the record only by presence, so two different non-null
    // records compare equal.
    return (onModelBoundListener_epoxyGeneratedModel == null) == (that.onModelBoundListener_epoxyGeneratedModel == null)
    && (onModelUnboundListener_epoxyGeneratedModel == null) == (that.onModelUnboundListener_epoxyGeneratedModel == null)
    && isLastItem == that.isLastItem
    && (record == null) == (that.record == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // With base hash h, no listeners, flag true and a record set: (((h*31+0)*31+0)*31+1)*31+1.
    result = 31 * result + (isLastItem ? 1 : 0);
    result = 31 * result + (record != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The label uses the ItemInviteRecordBindingModel_ name, not this class's simple name.
    return "ItemInviteRecordBindingModel_{" +
        "isLastItem=" + isLastItem +
        ", record=" + record +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout inflated for this row; it must declare variables under ids 4 and 7.
    return R.layout.item_invite_record;
  }
}
