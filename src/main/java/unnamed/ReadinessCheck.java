/*
 * Four boolean state queries plus a boolean-returning prepare step.
 */
package unnamed;

public interface ReadinessCheck {

    boolean isReady();

    boolean isStarted();

    boolean isPreviewing();

    boolean isLocked();

    boolean prepare();

}
