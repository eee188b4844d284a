/*
 * Contract for a view that shows rules through a RuleAdapter, with toolbar, empty, loading,
 * refresh, item-update and message operations.
 */
package unnamed;

public interface OrderView extends Countable2 {

    void setRuleAdapter(RuleAdapter adapter);

    RuleAdapter getRuleAdapter();

    void setToolbarState(boolean isTakeoutOrder, boolean isHasCommodity);

    void showEmpty();

    void hideLoading();

    void refresh();

    void updateItem(String str, DownloadListener2 listener);

    int getCount2();

    void showMessage(String str, PlayerListener2 listener, int i);
}
