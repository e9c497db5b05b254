package androidx.databinding;

/**
 * Written by hand where the data-binding compiler would have generated it: the app declares no
 * binding adapters of its own, so the component has no members.
 */
public interface DataBindingComponent {
}
