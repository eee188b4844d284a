/*
 * Holds one shared default limit constant, boxed Integer, set to 20.
 */
package unnamed;

public class Defaults {
    public static final Integer DEFAULT_LIMIT  = 20;
}
