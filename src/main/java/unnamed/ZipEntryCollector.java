/*
 * A ZipConsumer that passes each zip and its entry set to a ZipScanner with options fixed at
 * construction. Every result is added to a shared set given at construction, so repeated collect
 * calls accumulate into that set.
 */
package unnamed;

import java.io.IOException;
import java.util.Set;
import java.util.zip.ZipFile;

final class ZipEntryCollector implements ZipConsumer {

    private final ZipScanner collector;
    private final Set entries;
    private final FileNamePair options;

    ZipEntryCollector(final ZipScanner collector, final Set entries, final FileNamePair options) {
        this.collector = collector;
        this.entries = entries;
        this.options = options;
    }

    @Override
    public final void collect(final ZipFile zip, final Set<ZipEntryInfo> set) throws IOException {
        this.entries.addAll(this.collector.scan(set, this.options, zip));
    }


}
