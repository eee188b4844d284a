package android.databinding;

/**
 * The component that data binding hands to every binding. A normal build generates it with one
 * getter per binding-adapter class that has instance methods; the app's adapters are all static,
 * so it has no members.
 */
public interface DataBindingComponent {
}
