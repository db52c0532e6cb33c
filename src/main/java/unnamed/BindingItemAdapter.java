package unnamed;

import com.airbnb.epoxy.EpoxyModel;

import java.util.Collection;

public class BindingItemAdapter extends ItemListAdapter{

    /**
     * Clears first, so afterwards the list holds only the new collection.
     */
    public void replaceAll(Collection<? extends EpoxyModel<?>> collection) {
        clearItems();
        addItems(collection);
    }

    public void addAll(Collection<? extends EpoxyModel<?>> collection) {
        addItems(collection);
    }

    public void insertTop(EpoxyModel<?> model){
        // A model already present, by equals, is not added twice and triggers no refresh.
        if (!items.contains(model)) {
            items.add(0, model);
            notifyDataSetChanged();
        }
    }

    @Override
    public int indexOf(EpoxyModel<?> item) {
        return super.indexOf(item);
    }
}
