/*
 * Wraps each observer so it forwards a value only while the pending flag is up. setValue raises
 * the flag and the first delivery lowers it, so an observer that re-attaches later gets nothing.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

/**
 * A LiveData for one-off events: a value set once is delivered once, not again to an observer
 * that comes back (after a rotation, say).
 */
public class LiveEvent<T> extends MutableLiveData<T> {

    private boolean pending;

    @Override
    public void observe(LifecycleOwner owner, final Observer<T> observer) {
        super.observe(owner, value -> {
            if (pending) {
                pending = false;
                observer.onChanged(value);
            }
        });
    }

    @Override
    public void setValue(T value) {
        // The flag is raised before super.setValue because that call dispatches at once to active
        // observers, which must already see it set.
        pending = true;
        super.setValue(value);
    }
}
