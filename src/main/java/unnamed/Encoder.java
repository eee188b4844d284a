/*
 * Encodes message data to bytes, given a beep flag, and reports the output format.
 */
package unnamed;

public interface Encoder {
    IntPair2 getFormat();
    byte[] encode(MessageData data, boolean is_beep) throws Exception;
}
