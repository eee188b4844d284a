/*
 * Writes boolean entries by scope and entry id, and reports whether an entry exists, given a
 * LimitPolicy.
 */
package unnamed;

public interface SettingsStore {

    void putEntry(String scope, String entryId, boolean value);

    boolean containsEntry(String scope, String entryId, LimitPolicy defaultValue);
}
