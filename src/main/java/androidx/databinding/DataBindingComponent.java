package androidx.databinding;

/**
 * The component that bindings receive for binding adapters that are instance methods. Every
 * binding adapter of the app is static, so the component has no getters.
 */
public interface DataBindingComponent {
}
