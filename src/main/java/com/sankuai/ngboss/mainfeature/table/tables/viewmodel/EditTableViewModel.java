/*
 * Edits one existing table. updateTable sends an UpdateTableTO and deleteTable removes the table
 * by id; each writes the server's boolean to its own LiveValue. Failures go to postMessage only.
 * tableDetail is declared for observers, but no method in this class sets it.
 */
package com.sankuai.ngboss.mainfeature.table.tables.viewmodel;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.mainfeature.base.BusinessViewModel;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.UpdateTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import java.util.ArrayList;

import unnamed.ResponseObserver;
import unnamed.LiveValue;
import unnamed.TableApiClient;

public class EditTableViewModel extends BusinessViewModel {

    private TableApiClient tableService = new TableApiClient();

    public LiveValue<Boolean> updateResult = new LiveValue<>();

    public LiveValue<Boolean> deleteResult = new LiveValue<>();

    public LiveValue<UpdateTableTO> tableDetail = new LiveValue<>();

    /**
     * Wraps the single id in a one-element list because the client's deleteTables takes a list,
     * the same call the batch delete screen uses.
     */
    public void deleteTable(@NonNull final Integer tableId) {
        final ArrayList<Integer> tableIds = new ArrayList<>();
        tableIds.add(tableId);
        tableService.deleteTables(tableIds, new ResponseObserver<BooleanApiResponse>(this) {

            @Override
            public void showError(final int code, final String message) {
                postMessage(message);
            }

            @Override
            public void onSuccess2(final BooleanApiResponse result) {
                // A false result is stored without any message, unlike the batch delete flow.
                deleteResult.setData(result.getResult());
            }
        });
    }

    public void updateTable(@NonNull final UpdateTableTO tableTO) {
        tableService.updateTable(tableTO, new ResponseObserver<BooleanApiResponse>(this) {

            @Override
            public void showError(final int code, final String message) {
                postMessage(message);
            }

            @Override
            public void onSuccess2(final BooleanApiResponse result) {
                // Only a successful response updates this; on error it keeps its previous value.
                updateResult.setData(result.getResult());
            }
        });
    }

}
