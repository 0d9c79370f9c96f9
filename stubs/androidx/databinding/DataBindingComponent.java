/* Stand-in for the data binding runtime (not served): the generated component has no adapters here. */
package androidx.databinding;

public interface DataBindingComponent {
}
