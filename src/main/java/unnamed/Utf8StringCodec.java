/*
 * Singleton codec that converts between Strings and UTF-8 bytes held in ByteBuffers, returning
 * null for null input in both directions.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class Utf8StringCodec implements Codec<String> {
    public static final Utf8StringCodec INSTANCE = new Utf8StringCodec();

    private Utf8StringCodec() {
    }

    @Override
    @Nullable
    public String decode(@Nullable ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        } else {
            int remaining = buffer.remaining();
            int offset = 0;
            byte[] bytes;
            // An array-backed buffer is read in place starting at its position, and that position
            // is not advanced. Any other buffer is copied out, which moves its position up to its
            // limit.
            if (buffer.hasArray()) {
                bytes = buffer.array();
                offset = buffer.arrayOffset() + buffer.position();
            } else {
                bytes = new byte[remaining];
                buffer.get(bytes);
            }
            return new String(bytes, offset, remaining, charset);
        }
    }

    @Override
    @Nullable
    public ByteBuffer encode(@Nullable String text) {
        if (text == null) {
            return null;
        } else {
            byte[] bytes = text.getBytes(charset);
            // The buffer is sized to the exact encoded length; for example "é" encodes to 2 bytes.
            ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
            buffer.put(bytes);
            return buffer;
        }
    }

    private static final Charset charset = Charset.forName("UTF8");
}
