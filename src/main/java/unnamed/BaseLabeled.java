package unnamed;

/**
 * Common base of the adapter and listener contracts that platform services hand in
 * (download backend, time source, event listeners). It declares no members of its own.
 */
public interface BaseLabeled {
}
