package androidx.databinding;

/**
 * The component interface the databinding compiler generates for each app. The app declares no
 * instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
