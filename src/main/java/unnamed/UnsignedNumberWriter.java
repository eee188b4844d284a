/*
 * JSON writer that prints byte, short, int and long values as unsigned decimal text instead of
 * signed numbers. When the unsigned flag is set, the text is written quoted via printQuoted;
 * otherwise it goes through the String overload of print.
 */
package unnamed;

import kotlinx.serialization.json.internal.SuppressAnimalSniffer;

import org.jetbrains.annotations.NotNull;

@SuppressAnimalSniffer
public final class UnsignedNumberWriter extends JsonWriterBase {

    private final boolean unsigned;

    public UnsignedNumberWriter(@NotNull JsonEncoderSink writer, boolean unsigned) {
        super(writer);
        this.unsigned = unsigned;
    }

    @Override
    public void print(byte value) {
        boolean stringify = this.unsigned;
        // Byte and short values are turned into text by their helper classes' toStringImpl rather
        // than by the JDK.
        String s = ByteUnsigned.toStringImpl(ByteUnsigned.constructorImpl(value));
        if (stringify) {
            this.printQuoted(s);
        } else {
            this.print(s);
        }

    }

    @Override
    public void print(int value) {
        boolean stringify = this.unsigned;
        int v = UnsignedInt.rawValue(value);
        if (stringify) {
            // Integer.toUnsignedString reads the bits as unsigned, so an int of -1 here prints as
            // 4294967295.
            this.printQuoted(Integer.toUnsignedString(v));
        } else {
            this.print(Integer.toUnsignedString(v));
        }

    }

    @Override
    public void print(long value) {
        boolean stringify = this.unsigned;
        long v = LongUnsigned.constructorImpl(value);
        if (stringify) {
            // Likewise, a long of -1 prints as 18446744073709551615.
            this.printQuoted(Long.toUnsignedString(v));
        } else {
            this.print(Long.toUnsignedString(v));
        }

    }

    @Override
    public void print(short value) {
        boolean stringify = this.unsigned;
        String s = MessageTypeE.toStringImpl(MessageTypeE.constructorImpl(value));
        if (stringify) {
            this.printQuoted(s);
        } else {
            this.print(s);
        }

    }
}
