// Stands in for the interface Android's data-binding compiler generates (it does not run in this Maven build);
// empty, as the app declares no binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
