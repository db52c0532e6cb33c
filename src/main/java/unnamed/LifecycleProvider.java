/*
 * Completes one subject when onDestroy is called, and the static transformer cuts any stream off
 * at that moment. An owner must therefore call onDestroy during its teardown for its bound streams
 * to stop.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.CompletableSubject;

/**
 * Ends the requests of one owner (a view model) when the owner is destroyed, so their results no
 * longer reach a screen that is gone.
 */
public class LifecycleProvider {

    private final CompletableSubject destroyed = CompletableSubject.create();

    public void onDestroy() {
        destroyed.onComplete();
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(LifecycleOwner owner) {
        // takeUntil ends the stream with a normal completion, not an error. A stream composed
        // after onDestroy ends at once, because a completed CompletableSubject also completes late
        // subscribers.
        return upstream -> upstream.takeUntil(owner.getLifecycle().destroyed.toObservable());
    }

    public interface LifecycleOwner {
        LifecycleProvider getLifecycle();
    }
}
