package androidx.databinding;

/** The component type the data-binding runtime passes around; this app binds no adapters through it. */
public interface DataBindingComponent {
}
