/*
 * Loads all areas with their tables in one call, flattens them into a single mixed list of area
 * headers and tables, and deletes chosen tables by id. loadCombinedAreaTables hands the response
 * to buildItems. buildItems fills tableItems and combinedAreaTables, plus two index maps: one from
 * an area to its header position and one from any list position back to its area. selectedIndex is
 * only stored here for observers. deleteTables reports both request errors and a false result as
 * messages.
 */
package com.sankuai.ngboss.mainfeature.table.tables.viewmodel;

import android.support.annotation.UiThread;

import com.sankuai.ngboss.mainfeature.base.BusinessViewModel;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ResponseObserver;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.LiveValue;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.R;
import unnamed.TableApiClient;

public class BatchDeleteTableViewModel extends BusinessViewModel {

    private TableApiClient tableService = new TableApiClient();

    public LiveValue<Boolean> deleteResult = new LiveValue<>();

    public LiveValue<List<CombineAreaTableTO.AreaTablesTO.TableAreaTO>> combinedAreaTables = new LiveValue<>();

    public LiveValue<List<Object>> tableItems = new LiveValue<>();

    public LiveValue<Integer> selectedIndex = new LiveValue<>();

    /**
     * Maps an area index, counted only over entries with a non-null tableArea, to the position of
     * that area's header in tableItems.
     */
    public final Map<Integer, Integer> areaPositions = new HashMap<>();

    /**
     * Maps a position in tableItems to the index of the area it belongs to; the keys run from 0 to
     * items.size() - 1 with no gaps.
     */
    public final Map<Integer, Integer> tableAreaIndexes = new HashMap<>();

    /**
     * Builds the flat list in one pass. Example: area A with tables a1 and a2, then area B with
     * b1, give items [A, a1, a2, B, b1], areaPositions {0:0, 1:3} and tableAreaIndexes {0:0, 1:0,
     * 2:0, 3:1, 4:1}.
     */
    private void buildItems(final CombineAreaTableTO combinedTables) {
        // A null response or area list posts status 2, the same code the load error path uses. It
        // returns before the maps are cleared, so they keep whatever the previous build left.
        if (combinedTables == null || combinedTables.getAreaTables() == null) {
            postStatusCode(2);
            return;
        }
        int position = 0;
        areaPositions.clear();
        tableAreaIndexes.clear();
        final List<Object> items = new ArrayList<>();
        final List<CombineAreaTableTO.AreaTablesTO.TableAreaTO> tableAreaList = new ArrayList<>();
        int areaIndex = 0;
        int areaItemIndex = 0;
        for (final CombineAreaTableTO.AreaTablesTO areaTables : combinedTables.getAreaTables()) {
            // Entries whose tableArea is null are skipped along with their tables, so they take no
            // area index and no list position.
            if (areaTables.getTableArea() != null) {
                areaPositions.put(areaIndex++, items.size());
                items.add(areaTables);
                tableAreaList.add(areaTables.getTableArea());
                // every item (area header and its tables) maps to the index of its area
                tableAreaIndexes.put(areaItemIndex++, position++);
                if (!CollectionUtils.isCollectionEmpty(areaTables.getTables())) {
                    final int count = areaTables.getTables().size();
                    for (final CombineAreaTableTO.AreaTablesTO.TableTO tableItem : areaTables.getTables()) {
                        // Each table is stamped with its area's id and name, so a table item in
                        // the flat list carries its area without looking back at the header.
                        tableItem.setAreaId(areaTables.getTableArea().getAreaId());
                        tableItem.setAreaName(areaTables.getTableArea().getName());
                        items.add(tableItem);
                        // position was already advanced past this area's header, so position - 1
                        // is this area's index.
                        tableAreaIndexes.put(areaItemIndex++, position - 1);
                    }
                }
            }
        }
        // Both maps are complete before any LiveValue is set, and status 1 is posted last, after
        // both lists.
        combinedAreaTables.setData(tableAreaList);
        tableItems.setData(items);
        postStatusCode(1);
    }

    public void loadCombinedAreaTables() {
        tableService.getCombineAreaTables(new ResponseObserver<CombineAreaTableTO>(this) {

            @Override
            public void showError(final int code, final String message) {
                postMessage(message);
                postStatusCode(2);
            }

            @Override
            public void onSuccess2(final CombineAreaTableTO result) {
                buildItems(result);
            }
        });
    }

    public Map<Integer, Integer> getAreaPositions() {
        return areaPositions;
    }

    public Map<Integer, Integer> getTableAreaIndexes() {
        return tableAreaIndexes;
    }

    @UiThread
    public void setSelectedIndex(final int index) {
        this.selectedIndex.setData(index);
    }

    public void deleteTables(final ArrayList<Integer> tableIds) {
        tableService.deleteTables(tableIds, new ResponseObserver<BooleanApiResponse>(this) {

            @Override
            public void showError(final int code, final String message) {
                postMessage(message);
            }

            @Override
            public void onSuccess2(final BooleanApiResponse result) {
                deleteResult.setData(result.getResult());
                // A call that reaches the server but returns false is still written to
                // deleteResult and also shows a fixed failure string; request errors only post the
                // server's message.
                if (!result.getResult()) {
                    postMessage(ResourceUtils.getString(R.string.ng_table_delete_table_fail));
                }
            }
        });
    }
}
