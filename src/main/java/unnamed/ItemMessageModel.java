/*
 * Models a single Epoxy list row that binds one Message into the item_message layout through data
 * binding. setMessage routes through onMutation so the bind-time checks can report a change made
 * after addTo. A full bind writes the message; a partial bind against an earlier model of this
 * class writes it only when exactly one of the two messages is null. equals and hashCode, which
 * the controller's diffing relies on, treat the message only by presence.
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

import com.torbevan.cashloan.app.data.bean.Message;
import com.tuanshang.cjsd.app.R;

public class ItemMessageModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Called from handlePostBind when non-null; only its presence counts in equals and hashCode.
   */
  private OnModelBoundListener<ItemMessageModel, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ItemMessageModel, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private Message message;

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
    // The base registration happens before addWithDebugValidation captures the state that the bind
    // hooks check.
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
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // A listener that modifies this model here makes the following check throw.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // Base unbind runs before the listener hears of it.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public ItemMessageModel setMessage(Message message) {
    // onMutation runs before the write, so a rejected change leaves the previous message in place.
    onMutation();
    this.message = message;
    return this;
  }

  public ItemMessageModel withId(long id) {
    super.id(id);
    return this;
  }

  public ItemMessageModel withStringId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false return means the layout has no variable under id 5, reported as an exception on the
    // first full bind.
    if (!binding.setVariable(5, message)) {
      throw new IllegalStateException("The attribute message was " +
          "defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data " +
          "variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Null or differently typed previous models get a full bind.
    if (!(previousModel instanceof ItemMessageModel)) {
      setDataBindingVariables(binding);
      return;
    }
    // Rebind only the variables that changed since the previously bound model
    ItemMessageModel that = (ItemMessageModel)previousModel;
    // Example: previous message null and current set means true != false, so id 5 is rewritten;
    // two non-null messages skip it.
    if ((message == null) != (that.message == null)) {
      binding.setVariable(5, message);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ItemMessageModel)) return false;
    // Base-class state is checked before the message.
    if (!super.equals(o)) return false;
    ItemMessageModel that = (ItemMessageModel)o;
    // The message counts only by null-ness, so models with different non-null messages compare
    // equal.
    return (onModelBoundListener_epoxyGeneratedModel == null) == (that.onModelBoundListener_epoxyGeneratedModel == null)
    && (onModelUnboundListener_epoxyGeneratedModel == null) == (that.onModelUnboundListener_epoxyGeneratedModel == null)
    && (message == null) == (that.message == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // Each field adds 1 when set and 0 when null; with base hash h, no listeners and a message:
    // ((h*31+0)*31+0)*31+1.
    result = 31 * result + (message != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The label uses the ItemMessageBindingModel_ name rather than this class's simple name.
    return "ItemMessageBindingModel_{" +
        "message=" + message +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout inflated for this row; it must declare a variable under id 5.
    return R.layout.item_message;
  }
}
