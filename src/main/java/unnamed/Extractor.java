/*
 * Interface with sniff and read methods that take an ExtractorInput, read also taking a
 * PositionHolder, plus seek by position and time, release, and init with a PageHost2. Both sniff
 * and read may throw IOException or InterruptedException.
 */
package unnamed;

import java.io.IOException;

public interface Extractor {

    boolean sniff(ExtractorInput input) throws IOException, InterruptedException;

    int read(ExtractorInput input, PositionHolder seekPosition) throws IOException, InterruptedException;

    void seek(long position, long timeUs);

    void release();

    void init(PageHost2 output);
}
