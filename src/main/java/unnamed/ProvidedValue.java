package unnamed;

/**
 * A value an OptionalProvider hands out.
 */
public class ProvidedValue {
}
