/*
 * Specializes EntryDataSetBase to xj5 entries, adding no members.
 */
package unnamed;

public class SimpleDataSetHolder extends EntryDataSetBase<xj5> {
}
