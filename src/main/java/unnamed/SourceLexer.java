/*
 * Lexer over a String. Every read first calls skipIgnorable, which moves currentPosition past
 * whitespace and comments. peekKind classifies the next character and leaves the position on it.
 * consumeKind classifies it and steps past it. expect requires one specific character. A position
 * of -1 or past the end counts as end of input, for which peekKind and consumeKind return kind 10.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SourceLexer extends AbstractLexer {
    @Override
    public byte peekKind() {
        String source = getSource();
        int skipIgnorable = skipIgnorable();
        if (skipIgnorable >= source.length() || skipIgnorable == -1) {
            return (byte) 10;
        }
        // The position stays on the character, so a following consumeKind reads the same one.
        currentPosition = skipIgnorable;
        return CharTypes.charToTokenClass(source.charAt(skipIgnorable));
    }

    @Override
    public boolean hasMoreToken() {
        int skipIgnorable = skipIgnorable();
        if (skipIgnorable >= getSource().length() || skipIgnorable == -1) {
            return false;
        }
        // This check also moves the position past ignorable text, because skipIgnorable stores the
        // new index.
        return isValidValueStart(getSource().charAt(skipIgnorable));
    }

    @Override
    public byte consumeKind() {
        String source = getSource();
        int skipIgnorable = skipIgnorable();
        if (skipIgnorable >= source.length() || skipIgnorable == -1) {
            return (byte) 10;
        }
        // For example, in " ,x" from position 0, skipping reaches 1, ',' is classified, and the
        // position ends at 2.
        currentPosition = skipIgnorable + 1;
        return CharTypes.charToTokenClass(source.charAt(skipIgnorable));
    }

    // Skips whitespace as well as block and line comments
    @Override
    public int skipIgnorable() {
        // -1 marks end of input and is returned unchanged.
        int i = currentPosition;
        if (i == -1) {
            return i;
        }
        String source = getSource();
        while (i < source.length()) {
            char current = source.charAt(i);
            boolean isWhitespace = current == ' ' || current == '\n' || current == '\r' || current == '\t';
            if (isWhitespace) {
                i++;
            } else if (current == '/') {
                int nextIndex = i + 1;
                if (nextIndex >= source.length()) {
                    break;
                }
                char next = source.charAt(nextIndex);
                if (next == '*') {
                    i = StringUtils6.indexOfString(source, "*/", i + 2, false, 4, null);
                    if (i == -1) {
                        // The position moves to the end before fail reports the error, and
                        // LexerException follows.
                        this.currentPosition = source.length();
                        ErrorReporter2.fail(this, "Expected end of the block comment: \"*/\", but had EOF instead", 0, null, 6, null);
                        throw new LexerException();
                    }
                    i += 2;
                } else if (next == '/') {
                    // A line comment runs up to and including the next '\n', or to the end when it
                    // is on the last line.
                    int newlineIndex = StringUtils6.indexOfChar(source, '\n', i + 2, false, 4, null);
                    if (newlineIndex != -1) {
                        i = newlineIndex + 1;
                    } else {
                        i = source.length();
                    }
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        this.currentPosition = i;
        return i;
    }

    @Override
    public void expect(char c) {
        String source = getSource();
        int skipIgnorable = skipIgnorable();
        if (skipIgnorable >= source.length() || skipIgnorable == -1) {
            this.currentPosition = -1;
            unexpectedToken(c);
        }
        char charAt = source.charAt(skipIgnorable);
        // The position moves past the character even on a mismatch, before unexpectedToken reports
        // it.
        this.currentPosition = skipIgnorable + 1;
        if (charAt == c) {
            return;
        }
        unexpectedToken(c);
    }

    public SourceLexer(@NotNull String str) {
        super(str);
    }
}
