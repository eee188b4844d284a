/*
 * Two message directions; UpLinkMessage has ordinal 0 and DownLinkMessage ordinal 1.
 */
package unnamed;

public enum MessageDirection {
    UpLinkMessage,
    DownLinkMessage
}
