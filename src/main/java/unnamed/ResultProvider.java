/*
 * Single-method source of a Result5 value, read through getResult.
 */
package unnamed;

public interface ResultProvider {
    Result5 getResult();
}
