/*
 * Provides an Epoxy list row that binds one WithdrawRecord into the item_withdraw_record layout
 * through data binding. setRecord calls onMutation first, so after addTo has captured the model's
 * state the checks before and after binding can report late changes. A full bind writes the
 * record; when the previous model was also of this class, the record is rewritten only if one side
 * is null and the other is not. equals and hashCode, used by the controller's diffing, judge the
 * record only by presence.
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

import com.torbevan.cashloan.app.data.bean.WithdrawRecord;
import com.tuanshang.cjsd.app.R;

public class ItemWithdrawRecordModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Notified from handlePostBind when non-null; equals and hashCode consider only whether it is
   * set.
   */
  private OnModelBoundListener<ItemWithdrawRecordModel, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ItemWithdrawRecordModel, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private WithdrawRecord record;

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
    // addWithDebugValidation must follow the base registration, since it captures the state
    // compared later at bind time.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      DataBindingHolder dataBindingHolder, int position) {
    // Throws with this message if the captured state changed between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs before the post-bind check, so mutating the model inside it makes that
      // check fail.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The listener is told only after base unbinding finishes.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public ItemWithdrawRecordModel setRecord(WithdrawRecord record) {
    // onMutation comes first, so a change the base class rejects never reaches the field.
    onMutation();
    this.record = record;
    return this;
  }

  public ItemWithdrawRecordModel withId(long id) {
    super.id(id);
    return this;
  }

  public ItemWithdrawRecordModel withStringId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable under id 7; that mismatch
    // becomes an exception on the first full bind.
    if (!binding.setVariable(7, record)) {
      throw new IllegalStateException("The attribute record was " +
          "defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data " +
          "variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A null previous model also fails instanceof and gets a full bind.
    if (!(previousModel instanceof ItemWithdrawRecordModel)) {
      setDataBindingVariables(binding);
      return;
    }
    // Rebind only the variables that changed since the previously bound model
    ItemWithdrawRecordModel that = (ItemWithdrawRecordModel)previousModel;
    // Example: previous record set and current null makes false != true, so id 7 is set to null;
    // two non-null records skip the write.
    if ((record == null) != (that.record == null)) {
      binding.setVariable(7, record);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ItemWithdrawRecordModel)) return false;
    // Base-class state is compared before the record.
    if (!super.equals(o)) return false;
    ItemWithdrawRecordModel that = (ItemWithdrawRecordModel)o;
    // The record is compared only by null-ness, so two different non-null records compare equal.
    return (onModelBoundListener_epoxyGeneratedModel == null) == (that.onModelBoundListener_epoxyGeneratedModel == null)
    && (onModelUnboundListener_epoxyGeneratedModel == null) == (that.onModelUnboundListener_epoxyGeneratedModel == null)
    && (record == null) == (that.record == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // Mirrors equals: with base hash h, no listeners and a record set the result is
    // ((h*31+0)*31+0)*31+1.
    result = 31 * result + (record != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The label uses the ItemWithdrawRecordBindingModel_ name, not this class's simple name.
    return "ItemWithdrawRecordBindingModel_{" +
        "record=" + record +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout inflated for this row; it must declare a variable under id 7.
    return R.layout.item_withdraw_record;
  }
}
