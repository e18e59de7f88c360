// Written by hand in place of the interface that the data binding compiler generates.
package androidx.databinding;

/**
 * Left empty because RootBinding only hands the component on to ViewDataBinding.
 */
public interface DataBindingComponent {
}
