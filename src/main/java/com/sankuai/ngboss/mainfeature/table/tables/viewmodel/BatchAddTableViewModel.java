/*
 * Adds many tables at once and loads the areas they can go into. loadTableAreas fetches areas from
 * TableAreaRepository into tableAreas. batchAddTables sends one BatchAddTableTO through
 * TableApiClient.batchAddTables and writes the server's boolean to batchAddResult. Both calls
 * report failure only through postMessage and leave their LiveValue as it was. Neither call
 * depends on the other having run.
 */
package com.sankuai.ngboss.mainfeature.table.tables.viewmodel;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.mainfeature.base.BusinessViewModel;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreaRepository;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreas;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.BatchAddTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import java.util.List;

import unnamed.ResponseObserver;
import unnamed.LiveValue;
import unnamed.TableApiClient;

public class BatchAddTableViewModel extends BusinessViewModel {

    private TableApiClient tableService = new TableApiClient();
    private TableAreaRepository tableAreaService = new TableAreaRepository();

    public LiveValue<List<TableArea>> tableAreas = new LiveValue<>();
    public LiveValue<Boolean> batchAddResult = new LiveValue<>();

    /**
     * The whole batch gets a single boolean; a false result is stored as is with no message
     * posted, unlike the batch delete flow.
     */
    public void batchAddTables(@NonNull final BatchAddTableTO batchTo) {
        tableService.batchAddTables(batchTo, new ResponseObserver<BooleanApiResponse>(this) {

            @Override
            public void showError(final int code, final String message) {
                postMessage(message);
            }

            @Override
            public void onSuccess2(final BooleanApiResponse result) {
                batchAddResult.setData(result.getResult());
            }
        });
    }

    /**
     * The area list is replaced whole on each successful fetch.
     */
    public void loadTableAreas() {
        tableAreaService.fetchTableAreas(new NgBossCallback<TableAreas>(this) {

            @Override
            public void onFailure(final int code, final String message) {
                postMessage(message);
            }

            @Override
            public void onSuccess(final TableAreas result) {
                tableAreas.setData(result.getAreas());
            }
        });
    }
}
