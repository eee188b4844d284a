package unnamed;

/**
 * Base of the readiness checks; it declares no members of its own.
 */
public interface BaseReadiness {
}
