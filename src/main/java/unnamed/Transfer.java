/*
 * Moves data from an ExtractorInput to an output sink, and can skip ahead by a count.
 */
package unnamed;

import java.io.IOException;

interface Transfer {
    long skip(long count);

    OutputSink getSink();

    long transferTo(ExtractorInput extractorInput) throws IOException, InterruptedException;
}
