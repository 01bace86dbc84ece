package androidx.databinding;

/**
 * No layout uses instance binding adapters, so the component declares no getters.
 */
public interface DataBindingComponent {
}
