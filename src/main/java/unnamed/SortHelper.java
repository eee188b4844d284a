package unnamed;

import com.sankuai.ngboss.ui.sort.NGSortView;

/**
 * The shared handling of {@link NGSortView.OnSortListener} callbacks that a listener passes on.
 */
public final class SortHelper {

    private SortHelper() {
    }

    /**
     * A single move needs nothing more: the sort view has already reordered the list it was given,
     * and the listener sends that list when sorting is tapped.
     */
    public static void handleSortChanged(NGSortView.OnSortListener listener, String id, int rank) {
    }

    /**
     * Listeners that send each move in onSortChanged (as the table pages do) have nothing left to
     * send when sorting is tapped.
     */
    public static void onSortTapped(NGSortView.OnSortListener listener) {
    }
}
