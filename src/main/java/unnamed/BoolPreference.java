/*
 * Source of boolean values looked up by string key, with a caller-supplied default.
 */
package unnamed;

public interface BoolPreference {
    boolean getBoolean(String str, boolean defaultValue);
}
