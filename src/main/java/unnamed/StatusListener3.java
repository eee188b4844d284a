package unnamed;

/**
 * Listener kept by an item store or handed to an authorization start; the listeners that extend
 * it declare what they are told.
 */
public interface StatusListener3 {
}
