package unnamed;

/**
 * Call-state tracker that TelecomHelper creates for each helper. TelecomHelper only holds it; no
 * member of it is called in this tree.
 */
public class CallStateTracker {
}
