/*
 * Loads the list of table areas and sends new-table requests through TableApiClient, publishing
 * each outcome on a LiveValue field for an observer to read. loadTableAreas fills tableAreas from
 * TableAreaRepository. addTable and addTableAndContinue send the same AddTableTO request and
 * differ only in which LiveValue receives the server's boolean, so an observer can tell the two
 * flows apart. Failures in any call go to postMessage and leave the LiveValues unchanged.
 */
package com.sankuai.ngboss.mainfeature.table.tables.viewmodel;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.mainfeature.base.BusinessViewModel;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreaRepository;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreas;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.AddTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import java.util.List;

import unnamed.ResponseObserver;
import unnamed.LiveValue;
import unnamed.TableApiClient;

public class AddTableViewModel extends BusinessViewModel {

    private TableApiClient tableService = new TableApiClient();
    private TableAreaRepository tableAreaService = new TableAreaRepository();

    /**
     * Set only by addTable with result.getResult() from a successful response, so it can hold
     * false even though the request itself went through.
     */
    public LiveValue<Boolean> addResult = new LiveValue<>();
    /**
     * Set only by addTableAndContinue; it is kept apart from addResult so a result from one
     * request is never read as the other's.
     */
    public LiveValue<Boolean> addAndContinueResult = new LiveValue<>();
    public LiveValue<List<TableArea>> tableAreas = new LiveValue<>();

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

    public void addTable(@NonNull final AddTableTO tableTO) {
        tableService.addTable(tableTO, new ResponseObserver<BooleanApiResponse>(this) {

            @Override
            public void showError(final int code, final String message) {
                postMessage(message);
            }

            @Override
            public void onSuccess2(final BooleanApiResponse result) {
                addResult.setData(result.getResult());
            }
        });
    }

    /**
     * Sends the same request as addTable; only the success path differs, writing to
     * addAndContinueResult instead.
     */
    public void addTableAndContinue(@NonNull final AddTableTO tableTO) {
        tableService.addTable(tableTO, new ResponseObserver<BooleanApiResponse>(this) {

            @Override
            public void showError(final int code, final String message) {
                postMessage(message);
            }

            @Override
            public void onSuccess2(final BooleanApiResponse result) {
                addAndContinueResult.setData(result.getResult());
            }
        });
    }
}
