package unnamed;

/**
 * Turns an object of one kind into the text the logger prints for it. Formatters are
 * registered as modules with ModuleRegistry.
 */
public interface Formatter3<T> {

    /** The line break used inside formatted text. */
    String NEWLINE = System.getProperty("line.separator");

    String format(T object);
}
