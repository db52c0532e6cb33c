package unnamed;

import java.util.Collection;

public class BindingItemAdapter extends ItemListAdapter{

    /**
     * Clears first, so afterwards the list holds only the new collection.
     */
    public void replaceAll(Collection<? extends ListItemModel<?>> collection) {
        clearItems();
        addItems(collection);
    }

    public void addAll(Collection<? extends ListItemModel<?>> collection) {
        addItems(collection);
    }

    public void insertTop(ListItemModel<?> model){
        // A model already present, by equals, is not added twice and triggers no refresh.
        if (!items.contains(model)) {
            items.add(0, model);
            notifyDataSetChanged();
        }
    }

    @Override
    public int indexOf(ListItemModel<?> item) {
        return super.indexOf(item);
    }
}
