package android.databinding;

/**
 * The component passed to every binding. The app's layouts use only static binding adapters, so
 * it offers no instance adapters.
 */
public interface DataBindingComponent {
}
