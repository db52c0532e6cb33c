/*
 * The one callback receives the binding already typed as B, so the activity needs no cast.
 */
package unnamed;

import android.databinding.ViewDataBinding;

/**
 * An activity whose layout the lifecycle handler inflates through data binding; the binding is
 * handed to it.
 */
public interface DataBindingCallback<B extends ViewDataBinding> {

    void onBoundDataBinding(B binding);
}
