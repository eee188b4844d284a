/*
 * Builds JSON text in a char array taken from CharArrayPool and grows the array as needed.
 * writeString, writeChar and writeLong append text unchanged. writeRaw wraps text in double quotes
 * and escapes the characters that EscapeTable flags. mPosition is the count of chars written;
 * toString copies that prefix and release gives the array back, so read the result before
 * releasing.
 */
package unnamed;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class JsonStringWriter implements JsonEncoderSink {
    @NotNull
    private char[] mBuffer;
    private int mPosition;

    public JsonStringWriter() {
        this.mBuffer = CharArrayPool.pool.take();
    }

    @Override
    public void writeRaw(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Reserves room for the text plus both quotes; escapeAndWrite reserves any extra room that
        // escaping needs.
        reserve(text.length() + 2);
        int openQuotePosition = this.mPosition;
        this.mPosition = openQuotePosition + 1;
        this.mBuffer[openQuotePosition] = '\"';
        int length = text.length();
        // The whole text is copied first and then the copy is scanned. If no char has a nonzero
        // escape code, only the closing quote is left to write.
        text.getChars(0, length, this.mBuffer, this.mPosition);
        int closeQuotePosition = this.mPosition + length;
        int fromPosition = this.mPosition;
        while (fromPosition < closeQuotePosition) {
            int fromPosition2 = fromPosition + 1;
            char self = this.mBuffer[fromPosition];
            if (self < EscapeTable.escapeCodes().length && EscapeTable.escapeCodes()[self] != 0) {
                // Writing resumes at the first flagged char. For example, if that char is third in
                // the text, copied is 2 and writing restarts at mPosition + 2, which keeps the two
                // plain chars already in place.
                escapeAndWrite(fromPosition - this.mPosition, fromPosition, text);
                return;
            }
            fromPosition = fromPosition2;
        }
        this.mBuffer[closeQuotePosition] = '\"';
        this.mPosition = closeQuotePosition + 1;
    }

    @Override
    public void writeString(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        int length = text.length();
        if (length == 0) {
            return;
        }
        reserve(length);
        text.getChars(0, text.length(), this.mBuffer, this.mPosition);
        this.mPosition += length;
    }

    @Override
    public void writeChar(char value) {
        reserve(1);
        char[] cArr = this.mBuffer;
        int length = this.mPosition;
        this.mPosition = length + 1;
        cArr[length] = value;
    }

    @Override
    public void writeLong(long value) {
        writeString(String.valueOf(value));
    }

    private final void reserve(int symbols) {
        ensureCapacity(this.mPosition, symbols);
    }

    /**
     * The buffer grows to the larger of the needed size and twice the position. For example,
     * length 16, position 10 and 8 more chars need 18, so the new length is max(18, 20) = 20. It
     * also grows when the need exactly equals the length.
     */
    private final int ensureCapacity(int fromPosition, int requiredExtraSize) {
        int requiredSize = fromPosition + requiredExtraSize;
        if (this.mBuffer.length <= requiredSize) {
            char[] copyOf = Arrays.copyOf(this.mBuffer, Math.max(requiredSize, fromPosition * 2));
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
            this.mBuffer = copyOf;
        }
        return fromPosition;
    }

    private final void escapeAndWrite(int copied, int initialPosition, String text) {
        int currentPosition = initialPosition;
        int n = text.length();

        while (copied < n) {
            currentPosition = ensureCapacity(currentPosition, 2);
            char currentChar = text.charAt(copied);

            // Code 0 copies the char and code 1 writes the matching string from replacements().
            // Any other code writes a backslash followed by the code as a char, and chars beyond
            // the table are copied as they are.
            if (currentChar < EscapeTable.escapeCodes().length) {
                byte escapeCode = EscapeTable.escapeCodes()[currentChar];
                if (escapeCode == 0) {
                    mBuffer[currentPosition++] = currentChar;
                } else if (escapeCode == 1) {
                    String replacement = EscapeTable.replacements()[currentChar];
                    Intrinsics.checkNotNull(replacement);
                    currentPosition = ensureCapacity(currentPosition, replacement.length());
                    replacement.getChars(0, replacement.length(), mBuffer, currentPosition);
                    currentPosition += replacement.length();
                    mPosition = currentPosition;
                } else {
                    mBuffer[currentPosition] = '\\';
                    mBuffer[currentPosition + 1] = (char) escapeCode;
                    currentPosition += 2;
                    mPosition = currentPosition;
                }
            } else {
                mBuffer[currentPosition++] = currentChar;
            }
            copied++;
        }
        // Plain chars do not advance mPosition, so this final step sets it past the closing quote
        // for the whole run.
        currentPosition = ensureCapacity(currentPosition, 1);
        mBuffer[currentPosition] = '\"';
        mPosition = currentPosition + 1;
    }

    public void release() {
        CharArrayPool.pool.give(this.mBuffer);
    }

    @NotNull
    public String toString() {
        return new String(this.mBuffer, 0, this.mPosition);
    }
}
