/*
 * Declares five constants, MISSING through LATEST, with no fields or behavior attached.
 */
package unnamed;

public enum BackpressureStrategy {

    MISSING,

    ERROR,

    BUFFER,

    DROP,

    LATEST
}
