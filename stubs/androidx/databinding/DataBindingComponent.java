// Stands in for the code that Android's data-binding compiler generates into every app that uses data
// binding (that compiler does not run in this Maven build). The app declares no binding adapters, so the
// generated interface is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
