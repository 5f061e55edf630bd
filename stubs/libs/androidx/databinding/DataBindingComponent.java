// Stand-in for the androidx.databinding runtime (not served by any registry): the component
// that generated bindings pass around. The app declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
