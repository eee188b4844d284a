/*
 * Four encoding modes: AUTO plus TEXT, BYTE and NUMERIC.
 */
package unnamed;

public enum EncodingMode {
    AUTO,
    TEXT, BYTE, NUMERIC
}
