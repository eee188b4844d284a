/*
 * Five plain cache states, with no fields, constructors or methods.
 */
package unnamed;

public enum CacheStatus {
    ERROR,
    EXISTED,
    DISABLED,
    JS_FILE_SIZE_NOT_MEET,
    WAITING_TO_CREATE;
}
