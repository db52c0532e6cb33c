/*
 * Inflates the subclass's layout through DataBindingUtil, then lets the subclass take the binding
 * and wire its listeners. Resume and show events become a one-time lazy load plus a refresh on
 * every show.
 */
package unnamed;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A tab whose layout is inflated through data binding. The first time the tab shows it gets
 * onLazyLoad, and each time it shows (again) onRefresh, which loads its data.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends TabFragment implements LayoutProvider {

    protected B binding;

    /**
     * Lives on the fragment, not on the view, so a rebuilt view does not trigger onLazyLoad again.
     */
    private boolean lazyLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, thisLayoutRes(), container, false);
        // binding is assigned first, so both hooks can already use it.
        onBoundDataBinding(binding);
        initListeners();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab skips the refresh on resume; showing it later runs the refresh through
        // onHiddenChanged.
        if (!isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        }
    }

    private void onVisible() {
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
        // Runs on every show, including the first, right after onLazyLoad.
        onRefresh();
    }

    protected void onBoundDataBinding(B binding) {
    }

    protected void initListeners() {
    }

    protected void onLazyLoad() {
    }

    public void loadData() {
    }

    public void onRefresh() {
        loadData();
    }

    public void startActivity(Class<?> target) {
        startActivity(new Intent(getActivity(), target));
    }

    public void startActivity(Class<?> target, Bundle extras) {
        startActivity(new Intent(getActivity(), target).putExtras(extras));
    }
}
