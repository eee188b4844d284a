package unnamed;

import android.content.Context;
import android.widget.AbsListView;

import com.sankuai.meituan.dev.horn.networkmonitor.HornNetworkMonitorManager;

import java.util.Comparator;
import java.util.TreeSet;

/**
 * Multi-choice mode of the focused URL list: deleting removes the checked URL filters from the
 * network monitor. The adapter shows the monitor's own filter list, so it sees the removal.
 */
public class ConfigMultiChoiceListener extends ConfigListActionModeCallback {

    public ConfigMultiChoiceListener(AbsListView listView, ConfigListAdapter adapter, Context context) {
        super(listView, adapter, context, false);
    }

    @Override
    protected void deleteSelectedItems() {
        // From the largest position down, so earlier removals do not shift later ones.
        TreeSet<Integer> selectedPositions = new TreeSet<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2 - o1;
            }
        });
        selectedPositions.addAll(checkedPositions);
        for (int selectedPosition : selectedPositions) {
            HornNetworkMonitorManager.removeUrlFilter(selectedPosition);
        }
        adapter.notifyDataSetChanged();
    }
}
