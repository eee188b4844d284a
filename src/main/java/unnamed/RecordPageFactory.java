/*
 * Builds a page for a given index by pulling blocks from a PageSource2.
 */
package unnamed;

public class RecordPageFactory extends PageFactory<Page2> {
    private PageSource2 source;

    public RecordPageFactory(PageSource2 source) {
        this.source = source;
    }

    public Page2 createPage(int pageIndex) {
        if (pageIndex > source.getMaxSize()) {
            return null;
        }
        int step = source.getBlockSize();
        // Rounds up: index 10 with block size 4 gives 2, then 3 because of the remainder.
        int pageCount = pageIndex / step;
        if (pageIndex % step > 0) {
            pageCount++;
        }
        Page2 page = new Page2(pageIndex);
        int i = 0;
        // The do-while always pulls at least one block, even for index 0.
        do {
            page.addBlock(source.nextBlock());
            i++;
        } while (i < pageCount);
        page.setSize(pageIndex);
        return page;
    }
}
