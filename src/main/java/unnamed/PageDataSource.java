package unnamed;

import java.io.IOException;

/**
 * Where a paged list gets its pages from: page 0 first, then each next page.
 */
public interface PageDataSource<D> {

    /**
     * Loads the page of the given index (0 is the first); blocks, called off the main thread.
     */
    D loadPage(int pageIndex) throws IOException;
}
