/*
 * Abstract decoder over an ImageDecoderBase source kept for its lifetime; getSize and getFlags
 * read through to it. Subclasses supply withSource, which builds a decoder over another source,
 * and getResult and decodeAt.
 */
package unnamed;

public abstract class RecordDecoder {
    private final ImageDecoderBase source;

    protected RecordDecoder(ImageDecoderBase source) {
        this.source = source;
    }

    public abstract RecordDecoder withSource(ImageDecoderBase image);

    public abstract ue0 getResult() throws LightweightException;

    public abstract se0 decodeAt(int rowNumber, se0 row) throws LightweightException;

    public final int getSize() {
        return this.source.getSize();
    }

    public final ImageDecoderBase getSource() {
        return this.source;
    }

    public final int getFlags() {
        return this.source.getFlags();
    }
}
