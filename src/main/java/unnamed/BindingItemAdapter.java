/*
 * Extends the Epoxy adapter with two bulk operations, replace-all and append, plus inserting a
 * model at the top while skipping duplicates.
 */
package unnamed;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;

import java.util.Collection;

public class BindingItemAdapter extends EpoxyAdapter{

    public void replaceAll(Collection<? extends EpoxyModel<?>> collection) {
        removeAllModels();
        addModels(collection);
    }

    public void addAll(Collection<? extends EpoxyModel<?>> collection) {
        addModels(collection);
    }

    public void insertTop(EpoxyModel<?> model){
        // contains compares with equals, so a model equal to one already listed is not added
        // again; a successful insert notifies a full data-set change rather than a single insert.
        if (!models.contains(model)) {
            models.add(0, model);
            notifyDataSetChanged();
        }
    }

    /**
     * Declared public here; BorrowScheduleItemBinding calls it to find an item's index.
     */
    @Override
    public int getModelPosition(EpoxyModel<?> item) {
        return super.getModelPosition(item);
    }
}
