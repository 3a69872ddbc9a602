// Stand-in for androidx.databinding.DataBindingComponent, the interface the data binding compiler
// generates into each app (no annotation processing runs here). The app's bindings use no instance
// binding adapters, so it declares no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
