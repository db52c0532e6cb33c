/*
 * Supplies an Epoxy list row for the item_borrow_schedule layout, binding three data-binding
 * variables: a nested EpoxyModel, a BindingItemAdapter and a BorrowSchedule. Setters go through
 * onMutation so the checks around binding can report a model altered after addTo. Adapter and
 * schedule are compared only by presence, while the nested model takes part in equals, hashCode
 * and the partial rebind by value, so a different nested model makes the row unequal and gets
 * rewritten. A full bind writes all three variables; a partial bind writes only those judged
 * changed.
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

import com.torbevan.cashloan.app.data.bean.BorrowSchedule;
import com.tuanshang.cjsd.app.R;

public class ItemBorrowScheduleModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<ItemBorrowScheduleModel, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ItemBorrowScheduleModel, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * The only field compared by value; its own equals and hashCode decide whether this row differs.
   */
  private EpoxyModel model;

  private BindingItemAdapter adapter;

  private BorrowSchedule schedule;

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
    // Registration must precede addWithDebugValidation, which captures the state checked later by
    // the bind hooks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      DataBindingHolder dataBindingHolder, int position) {
    // Throws with this message when the state captured at addTo no longer matches at bind time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingHolder object, int position) {
    // A listener that mutates this model causes the check on the next line to throw.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The listener is notified only after base unbinding has finished.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public ItemBorrowScheduleModel setModel(EpoxyModel model) {
    // onMutation precedes the assignment, so a rejected change leaves the previous value in place.
    onMutation();
    this.model = model;
    return this;
  }

  public ItemBorrowScheduleModel setAdapter(BindingItemAdapter adapter) {
    onMutation();
    this.adapter = adapter;
    return this;
  }

  public ItemBorrowScheduleModel setSchedule(BorrowSchedule schedule) {
    onMutation();
    this.schedule = schedule;
    return this;
  }

  public ItemBorrowScheduleModel withId(long id) {
    super.id(id);
    return this;
  }

  public ItemBorrowScheduleModel withStringId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Ids 6, 1 and 8 are written in that order; the first id the layout lacks throws and leaves
    // the later variables unwritten.
    if (!binding.setVariable(6, model)) {
      throw new IllegalStateException("The attribute model was " +
          "defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data " +
          "variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(1, adapter)) {
      throw new IllegalStateException("The attribute adapter was " +
          "defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data " +
          "variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(8, schedule)) {
      throw new IllegalStateException("The attribute schedule was " +
          "defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data " +
          "variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A null or differently typed previous model falls back to writing all three variables.
    if (!(previousModel instanceof ItemBorrowScheduleModel)) {
      setDataBindingVariables(binding);
      return;
    }
    // Rebind only the variables that changed since the previously bound model
    ItemBorrowScheduleModel that = (ItemBorrowScheduleModel)previousModel;
    // Null-safe equality: previous model A with current null makes that.model != null true, so id
    // 6 is set to null; both null skips the write.
    if ((model != null) ? !model.equals(that.model) : that.model != null) {
      binding.setVariable(6, model);
    }
    // Only a change in presence rewrites the adapter, for example null before and set now.
    if ((adapter == null) != (that.adapter == null)) {
      binding.setVariable(1, adapter);
    }
    if ((schedule == null) != (that.schedule == null)) {
      binding.setVariable(8, schedule);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ItemBorrowScheduleModel)) return false;
    // Base-class state is compared before this class's fields.
    if (!super.equals(o)) return false;
    ItemBorrowScheduleModel that = (ItemBorrowScheduleModel)o;
    // The nested model is compared with equals; listeners, adapter and schedule only by whether
    // they are null.
    return (onModelBoundListener_epoxyGeneratedModel == null) == (that.onModelBoundListener_epoxyGeneratedModel == null)
    && (onModelUnboundListener_epoxyGeneratedModel == null) == (that.onModelUnboundListener_epoxyGeneratedModel == null)
    && ((model != null) ? model.equals(that.model) : that.model == null)
    && (adapter == null) == (that.adapter == null)
    && (schedule == null) == (that.schedule == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // A non-null nested model contributes its own hashCode and a null one 0, while the other
    // fields add 1 or 0 by presence.
    result = 31 * result + (model != null ? model.hashCode() : 0);
    result = 31 * result + (adapter != null ? 1 : 0);
    result = 31 * result + (schedule != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists all three variables through their own toString.
    return "ItemBorrowScheduleBindingModel_{" +
        "model=" + model +
        ", adapter=" + adapter +
        ", schedule=" + schedule +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout inflated for this row; it must declare variables under ids 6, 1 and 8.
    return R.layout.item_borrow_schedule;
  }
}
