/*
 * Describes one Epoxy list row that pushes a BorrowRecord and a BorrowRecordViewModel into the
 * item_borrow_record layout through Android data binding. Setters call onMutation so that, once
 * addTo has captured the model's state, the pre-bind and post-bind checks can report changes made
 * too late. At bind time either both variables are written or, when the previous model was also of
 * this class, only those whose null-ness differs. equals and hashCode feed the controller's
 * diffing and judge record and viewModel only by whether they are present.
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

import com.torbevan.cashloan.app.data.bean.BorrowRecord;
import com.torbevan.cashloan.app.ui.mine.record.BorrowRecordViewModel;
import com.tuanshang.cjsd.app.R;

public class ItemBorrowRecordModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Invoked by handlePostBind after each bind when non-null; equals and hashCode look only at
   * whether it is set.
   */
  private OnModelBoundListener<ItemBorrowRecordModel, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ItemBorrowRecordModel, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private BorrowRecord record;

  private BorrowRecordViewModel viewModel;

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
    // Base registration comes first; addWithDebugValidation then captures the state that
    // validateStateHasNotChangedSinceAdded compares against during binding.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      DataBindingHolder dataBindingHolder, int position) {
    // Throws with this message if the state captured at addTo no longer matches when binding
    // starts.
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
    // Base unbind runs before the listener is told.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public ItemBorrowRecordModel setRecord(BorrowRecord record) {
    // onMutation comes before the assignment, so a change the base class rejects leaves the field
    // untouched.
    onMutation();
    this.record = record;
    return this;
  }

  public ItemBorrowRecordModel setViewModel(BorrowRecordViewModel viewModel) {
    onMutation();
    this.viewModel = viewModel;
    return this;
  }

  public ItemBorrowRecordModel withId(long id) {
    super.id(id);
    return this;
  }

  public ItemBorrowRecordModel withStringId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable under id 7; throwing makes a
    // layout and model mismatch fail on the first full bind.
    if (!binding.setVariable(7, record)) {
      throw new IllegalStateException("The attribute record was " +
          "defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data " +
          "variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(11, viewModel)) {
      throw new IllegalStateException("The attribute viewModel was " +
          "defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data " +
          "variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Also covers a null previous model, since instanceof is false for null.
    if (!(previousModel instanceof ItemBorrowRecordModel)) {
      setDataBindingVariables(binding);
      return;
    }
    // Rebind only the variables that changed since the previously bound model
    ItemBorrowRecordModel that = (ItemBorrowRecordModel)previousModel;
    // Example: previous record null and current set gives true != false, so id 7 is rewritten; two
    // non-null records skip the write.
    if ((record == null) != (that.record == null)) {
      binding.setVariable(7, record);
    }
    if ((viewModel == null) != (that.viewModel == null)) {
      binding.setVariable(11, viewModel);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ItemBorrowRecordModel)) return false;
    // Base-class state is checked before this class's fields.
    if (!super.equals(o)) return false;
    ItemBorrowRecordModel that = (ItemBorrowRecordModel)o;
    // Every field here counts only by null-ness, so two models holding different non-null records
    // compare equal.
    return (onModelBoundListener_epoxyGeneratedModel == null) == (that.onModelBoundListener_epoxyGeneratedModel == null)
    && (onModelUnboundListener_epoxyGeneratedModel == null) == (that.onModelUnboundListener_epoxyGeneratedModel == null)
    && (record == null) == (that.record == null)
    && (viewModel == null) == (that.viewModel == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each field adds 1 when set and 0 when null, mirroring equals; with base hash h and only
    // record and viewModel set the result is (((h*31+0)*31+0)*31+1)*31+1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (record != null ? 1 : 0);
    result = 31 * result + (viewModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The label uses the ItemBorrowRecordBindingModel_ name rather than this class's simple name.
    return "ItemBorrowRecordBindingModel_{" +
        "record=" + record +
        ", viewModel=" + viewModel +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout inflated for this row; it must declare variables under both ids bound above.
    return R.layout.item_borrow_record;
  }
}
