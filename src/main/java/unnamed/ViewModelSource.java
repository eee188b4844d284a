package unnamed;

/**
 * Supplies a view model instance.
 */
public interface ViewModelSource {
    /**
     * Returns the view model to use; how it is obtained is left to implementations.
     */
    ProvidedViewModel get();
}
