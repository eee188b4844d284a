package unnamed;

/**
 * Changes the expected values of a logged event, as a stats reporter takes it.
 */
public interface ExpectModifier {
}
