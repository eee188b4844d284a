/*
 * Wraps a single map Source reference that is supplied at construction.
 */
package unnamed;

import com.meituan.mtmap.rendersdk.style.source.Source;

public final class SourceHolder {
    private Source source;

    public SourceHolder(Source source) {
        this.source = source;
    }
}
