package unnamed;

/** An interface for APIs to indicate readiness. */
public interface Readiness {

  /**
   * Returns whether an object is ready for public consumption.
   *
   * @return true if object is ready.
   */
  boolean isReady();
}
