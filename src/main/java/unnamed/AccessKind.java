/*
 * Two-valued enumeration choosing between field-based and property-based access.
 */
package unnamed;

public enum AccessKind {
    FIELD,
    PROPERTY
}
