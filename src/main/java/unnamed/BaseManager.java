package unnamed;

/**
 * Base class of the process-wide managers; it declares no members of its own.
 */
public class BaseManager {
}
