/*
 * Read access to a page stack's path, current page and indexed pages.
 */
package unnamed;

import com.meituan.msi.page.IPage;

public interface PageStack {
    String getPagePath();

    IPage getCurrentPage();

    IPage getPageAt(int index);
}
