/*
 * Receives change notifications keyed by string ids: id-to-name mappings, and members of a class
 * being added, removed or given new string values.
 */
package unnamed;

public interface ReflectionEventSink {

    void onNameMapped(String id, String name);

    void onMemberAdded(Class declaringClass, String memberId);

    void onMemberRemoved(Class declaringClass, String memberId);

    void onFieldChanged(Class declaringClass, String fieldId, String value);

    void onMemberChanged(Class declaringClass, String memberId, String value);
}
