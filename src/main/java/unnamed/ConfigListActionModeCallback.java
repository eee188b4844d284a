/*
 * Drives a multi-choice action mode over a list of config keys. Starting the mode shows checkboxes
 * and a selection counter, and item-check callbacks track positions in checkedPositions. The menu
 * offers select all, delete and cancel. Delete removes each checked key from storage and from the
 * adapter's list, then ends the mode; ending it clears all choices and hides the checkboxes again.
 * Deletion reads checkedPositions, while the counter reads the list view's own checked count.
 */
package unnamed;

import com.meituan.android.common.horn.Horn;
import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.meituan.android.common.horn.devtools.R;

import java.util.Comparator;
import java.util.HashSet;
import java.util.TreeSet;

public class ConfigListActionModeCallback implements AbsListView.MultiChoiceModeListener {
    protected Context context;
    protected ConfigListAdapter adapter;
    protected AbsListView listView;
    protected TextView countView;
    protected ActionMode actionMode;
    /**
     * When true, deletion goes through HornConfigManager2. Otherwise Horn.clearCache is
     * called for the key.
     */
    protected boolean actionMode2 = false;

    /**
     * Positions of the checked rows; cleared in onDestroyActionMode, so it only lives for one
     * action mode.
     */
    protected HashSet<Integer> checkedPositions = new HashSet<>();

    String tag = "tag";

    public ConfigListActionModeCallback(AbsListView listView, ConfigListAdapter adapter, Context context, boolean delete) {
        this.listView = listView;
        this.adapter = adapter;
        this.context = context;
        this.actionMode2 = delete;
    }

    protected void deleteSelectedItems() {
        // 从大到小删除，避免下标错位
        TreeSet<Integer> selectedPositions = new TreeSet<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2 - o1;
            }
        });
        // The descending TreeSet means that for checked positions {1, 4}, row 4 is removed first,
        // so index 1 still points at the same row.
        selectedPositions.addAll(checkedPositions);
        for (int selectedPosition : selectedPositions) {
            String hornKey = (String) adapter.getItems().get(selectedPosition);
            if (actionMode2) {
                HornConfigManager2.deleteConfig(hornKey, actionMode2);
            } else {
                Horn.clearCache(context, hornKey);
            }

            // selectedPosition is an unboxed int, so this calls List.remove(int index), not
            // remove(Object).
            adapter.getItems().remove(selectedPosition);
        }
        adapter.notifyDataSetChanged();
    }

    protected void selectAllItems() {
        SparseBooleanArray sparseBooleanArray = listView.getCheckedItemPositions();
        // Marks every row both through the list view and in checkedPositions,
        // then redraws. The counter text is updated by onItemCheckedStateChanged.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            listView.setItemChecked(i, true);
            checkedPositions.add(i);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.all) {  //全选
            selectAllItems();
        } else if (i == R.id.delete) {
            deleteSelectedItems();
            mode.finish();//此处消除contextual menu
        } else if (i == R.id.cancel) {
            mode.finish();
        }
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        this.actionMode = mode;
        mode.getMenuInflater().inflate(R.menu.devmode_horn, menu);

        View actionBarView = LayoutInflater.from(context).inflate(R.layout.action_mode_bar, null);
        mode.setCustomView(actionBarView);
        countView = (TextView) actionBarView.findViewById(R.id.photo_number);
        // Starts at zero; onItemCheckedStateChanged rewrites it with the list view's checked
        // count.
        countView.setText("已选择 0 项");

        adapter.setShowCheckBox(true);
        adapter.notifyDataSetChanged();

        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing both the set and the list view's choices keeps the next action mode from
        // starting with old selections.
        checkedPositions.clear();
        listView.clearChoices();

        adapter.setShowCheckBox(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        if (checked) {
            checkedPositions.add(position);
        } else {
            if (checkedPositions.contains(position)) {
                checkedPositions.remove(position);
            }
        }
        // countView stays null until onCreateActionMode has inflated the custom bar.
        if (countView != null)
            countView.setText("已选择 " + listView.getCheckedItemCount() + " 项");
        // invalidate makes the framework call onPrepareActionMode again; notifyDataSetChanged
        // redraws the rows with their checkbox state.
        mode.invalidate();
        adapter.notifyDataSetChanged();
        Log.i("checkedItem", listView.getCheckedItemPositions().toString());
    }
}
