package android.databinding;

/**
 * The app's binding component. The data binding tools would generate it; the app's bindings use
 * only static adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
