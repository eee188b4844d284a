package unnamed;

public interface PointerEventsProvider {
  /**
   * Exposes the implementer's PointerEvents value to callers.
   */
  PointerEvents getPointerEvents();
}
