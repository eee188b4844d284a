/*
 * Adds line breaks and indentation around JSON containers. openContainer raises the indent level
 * and marks the first entry, and decrementIndent lowers the level. newline prints "\n" followed by
 * the configured indent once per level.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Writer that prints serialized JSON on separate lines, indented by the configured indent.
 */
public final class PrettyJsonWriter extends JsonWriterBase {

    private int indentLevel;
    @NotNull
    private final JsonCodec options;

    public PrettyJsonWriter(@NotNull JsonEncoderSink writer, @NotNull JsonCodec json) {
        super(writer);
        this.options = json;
    }

    @Override
    public void decrementIndent() {
        indentLevel--;
    }

    @Override
    public void closeContainer() {
        // A container with nothing written since it opened closes on the same line.
        if (isWritingFirst()) {
            setWritingFirst(false);
        } else {
            newline();
        }
    }

    @Override
    public void newline() {
        setWritingFirst(false);
        print("\n");
        // At level 2 with an indent of two spaces, four spaces follow the line break.
        for (int i = 0; i < indentLevel; i++) {
            print(options.getConfig().getPrettyPrintIndent());
        }
    }

    @Override
    public void openContainer() {
        setWritingFirst(true);
        indentLevel += 1;
    }

    @Override
    public void writeSeparator() {
        print(' ');
    }
}
