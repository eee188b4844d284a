/*
 * Callback from a pull-to-refresh view for state changes and for scroll progress with a status.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public interface PullToRefreshListener {
    void onStateChanged(PullToRefreshBase refreshView, int position);

    void onScrollProgress(PullToRefreshBase refreshView, int status, int progress);
}
