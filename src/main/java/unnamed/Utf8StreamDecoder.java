package unnamed;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

/**
 * Decodes a byte stream in chunks, holding back 1 to 3 trailing bytes of a split character until
 * the next call.
 */
public class Utf8StreamDecoder {

    private final CharsetDecoder decoder;
    private byte[] pendingBytes = null;

    public Utf8StreamDecoder(Charset charset) {
        decoder = charset.newDecoder();
    }

    /**
     * Decodes the given byte array to a string, and holds incomplete trailing bytes for the next round.
     *
     * @param bytes byte array to decode
     * @param length exact length of array that can be used
     * @return decoded string, or an empty string if decoding fails
     */
    public String decode(byte[] bytes, int length) {
        // prepend the bytes left over from the previous call
        if (pendingBytes != null) {
            // The held bytes go first, so a split character is rejoined in order.
            byte[] newBytes = new byte[pendingBytes.length + length];
            System.arraycopy(pendingBytes, 0, newBytes, 0, pendingBytes.length);
            System.arraycopy(bytes, 0, newBytes, pendingBytes.length, length);
            bytes = newBytes;
            length += pendingBytes.length;
        }

        CharBuffer charBuffer = null;
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes, 0, length);
        boolean decodeSuccess = false;
        int retryCount = 0;
        // drop up to 4 trailing bytes until decoding succeeds
        while (!decodeSuccess && retryCount < 4) {
            try {
                charBuffer = decoder.decode(byteBuffer);
                decodeSuccess = true;
            } catch (CharacterCodingException ex) {
                ++retryCount;
                // shorten the buffer by one more trailing byte
                byteBuffer = ByteBuffer.wrap(bytes, 0, length - retryCount);
            }
        }

        //save the remaining bytes
        if (decodeSuccess && retryCount > 0) {
            pendingBytes = new byte[retryCount];
            System.arraycopy(bytes, length - retryCount, pendingBytes, 0, retryCount);
        } else {
            pendingBytes = null;
        }

        // After 4 failures nothing is held, so bad bytes inside the chunk are dropped along with
        // the rest of it.
        if (!decodeSuccess) {
            AppLogger3.error("ReactNative", "failed to decode string from byte array");
            return "";
        }
        // Only the decoded length is copied; the backing array can be longer.
        return new String(charBuffer.array(), 0, charBuffer.length());
    }

}
