package androidx.databinding;

/**
 * Generated per application by the data-binding compiler; no runtime artifact holds it. It is
 * empty because every binding adapter the layouts use is a static method.
 */
public interface DataBindingComponent {
}
