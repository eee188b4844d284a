/*
 * Loads the tables of one area and sends reorder requests for that area through TableApiClient.
 * loadTables publishes the server's table list to tables. sortTables sends a move from one
 * position to another and, on success, changes nothing locally, so tables keeps its old order
 * until loadTables is called again.
 */
package com.sankuai.ngboss.mainfeature.table.tables.viewmodel;

import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.mainfeature.base.BusinessViewModel;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.TableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.TablesQueryResponse;

import java.util.List;

import unnamed.ResponseObserver;
import unnamed.LiveValue;
import unnamed.TableApiClient;

public class TableSortViewModel extends BusinessViewModel {

    private TableApiClient tableService = new TableApiClient();

    public LiveValue<List<TableTO>> tables = new LiveValue<>();

    public void loadTables(final int areaId) {
        tableService.queryTables(areaId, new ResponseObserver<TablesQueryResponse>(this) {

            @Override
            public void showError(final int code, final String message) {
                postMessage(message);
            }

            @Override
            public void onSuccess2(final TablesQueryResponse result) {
                tables.setData(result.getTables());
            }
        });
    }

    /**
     * from, to and areaId are passed through unchanged; only failures produce visible output, via
     * postMessage.
     */
    public void sortTables(final int from, final int to, final int areaId) {
        tableService.sortTables(from, to, areaId, new ResponseObserver<NetBooleanResponse>(this) {

            @Override
            public void showError(final int code, final String message) {
                postMessage(message);
            }

            @Override
            public void onSuccess2(final NetBooleanResponse result) {

            }
        });
    }
}
