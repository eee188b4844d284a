/*
 * Chooses a stream reader from the start of a paged input, then passes every read and seek to that
 * reader. Detection peeks at up to eight bytes of a page body and tries the FLAC check, then
 * Vorbis, then the MP3-named check. The first read call detects the reader if needed, rewinds the
 * peek position, and sets up one track for that reader once. init must be called before read,
 * because read uses the stored output.
 */
package unnamed;

import java.io.IOException;

public class AudioExtractor implements Extractor {
    private PageHost2 output;
    private AudioFrameReader reader;
    private boolean outputInitialized;
    /**
     * Each call returns a new one-element array holding a new extractor, so callers never share an
     * instance.
     */
    public static final ItemProvider2 FACTORY = new ItemProvider2() {
        @Override
        public Extractor[] getItems() {
            return new Extractor[]{new AudioExtractor()};
        }
    };

    public AudioExtractor() {
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException, InterruptedException {
        try {
            return sniff2(input);
        } catch (DataIoException e) {
            return false;
        }
    }

    // Picks the stream reader from the first bytes of a page whose header type has flag 0x02 set.
    private boolean sniff2(ExtractorInput input) throws IOException, InterruptedException {
        OggPageHeader header = new OggPageHeader();
        if (header.populate(input, true) && (header.type & 2) == 2) {
            // Peeks at most 8 bytes, so a page whose body is 3 bytes gives the probes only those
            // 3.
            int length = Math.min(header.bodySize, 8);
            ParsableByteArray scratch = new ParsableByteArray(length);
            input.peekFully(scratch.data, 0, length);
            // Every probe gets the same scratch rewound to position 0, because an earlier probe
            // may have moved its read position.
            if (FlacExtractor.isFlacIdentifier(prepareHeader(scratch))) {
                this.reader = new FlacExtractor();
            } else if (VorbisReader.probe(prepareHeader(scratch))) {
                this.reader = new VorbisReader();
            } else {
                if (!Mp3Reader.verifyBitstreamType(prepareHeader(scratch))) {
                    return false;
                }

                this.reader = new Mp3Reader();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void init(PageHost2 output) {
        this.output = output;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException, InterruptedException {
        if (this.reader == null) {
            if (!this.sniff2(input)) {
                throw new DataIoException("Failed to determine bitstream type");
            }

            // Sniffing only peeks but moves the peek position, so it is reset before the reader
            // consumes input from the start.
            input.resetPeekPosition();
        }

        // Track creation and reader init run once, and seek does not clear this flag.
        if (!this.outputInitialized) {
            TrackOutput trackOutput = this.output.createHolder(0, 1);
            this.output.detach();
            this.reader.init(this.output, trackOutput);
            this.outputInitialized = true;
        }

        return this.reader.read(input, seekPosition);
    }

    @Override
    public void seek(long position, long timeUs) {
        // A seek that arrives before a reader is chosen is ignored.
        if (this.reader != null) {
            this.reader.seek(position, timeUs);
        }

    }

    private static ParsableByteArray prepareHeader(ParsableByteArray scratch) {
        scratch.setPosition(0);
        return scratch;
    }

    @Override
    public void release() {
    }
}
