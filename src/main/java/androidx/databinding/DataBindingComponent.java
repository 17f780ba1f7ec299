package androidx.databinding;

/**
 * The app's binding adapters that need an instance; it has none.
 */
public interface DataBindingComponent {
}
