/*
 * Wraps each TableApi endpoint in a callback-style method: it obtains a TableApi from getApi,
 * invokes the endpoint, composes ResponseTransformer.asyncTransformer(), moves delivery to the
 * Android main thread and subscribes the caller's NgBossCallback. Some methods forward a
 * caller-built request object unchanged, while deleteTables and sortTables build their request
 * objects from plain arguments. No fields are kept between calls and nothing is returned, so
 * results and errors reach callers only through the callback.
 */
package com.sankuai.ngboss.mainfeature.table.tables.model;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.mainfeature.table.model.AvailableTableNosTO;
import com.sankuai.ngboss.mainfeature.table.model.BatchSetTableNoRequestTO;
import com.sankuai.ngboss.mainfeature.table.model.BatchSetTableNoTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.AddTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.BatchAddTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.DeleteTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.SortTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.UpdateTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.TablesQueryResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class TableApiClient {

    public void addTable(
            AddTableTO addTableTO,
            NgBossCallback<BooleanApiResponse> subscriber
    ) {
        // observeOn comes after compose so that the callback runs on the main thread regardless of
        // which thread the transformer leaves emissions on.
        TableApi api = getApi();
        api.addTable(addTableTO).
                compose(ResponseTransformer.asyncTransformer()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void deleteTables(
            ArrayList<Integer> tableIds,
            NgBossCallback<BooleanApiResponse> subscriber
    ) {
        // The caller's list is set on the request as it is; no emptiness or null check is made
        // here, so an empty list still produces a delete request.
        DeleteTableTO deleteTableTO = new DeleteTableTO();
        deleteTableTO.setTableIds(tableIds);
        getApi()
                .deleteTable(deleteTableTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void updateTable(
            UpdateTableTO updateTableTO,
            NgBossCallback<BooleanApiResponse> subscriber
    ) {
        getApi()
                .updateTable(updateTableTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Takes only the callback because the underlying endpoint has no parameters.
     */
    public void getCombineAreaTables(
            NgBossCallback<CombineAreaTableTO> subscriber
    ) {
        getApi()
                .getCombineAreaTables()
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void sortTables(
            int areaId,
            int tableId,
            int rankNo,
            NgBossCallback<NetBooleanResponse> subscriber
    ) {
        // The three ints are packed into one request, e.g. areaId 2, tableId 15 and rankNo 1 are
        // posted together to rank-update.
        SortTableTO sortTableTO = new SortTableTO();
        sortTableTO.setAreaId(areaId);
        sortTableTO.setTableId(tableId);
        sortTableTO.setRankNo(rankNo);
        // The subscriber is typed NetBooleanResponse to match this endpoint, unlike the
        // BooleanApiResponse callbacks used by the other changing calls.
        getApi()
                .sortTables(sortTableTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void batchAddTable(
            BatchAddTableTO batchAddTableTO,
            NgBossCallback<BooleanApiResponse> subscriber
    ) {
        TableApi api = getApi();
        api.batchAddTable(batchAddTableTO).
                compose(ResponseTransformer.asyncTransformer()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getTablesByArea(
            int areaId,
            NgBossCallback<TablesQueryResponse> subscriber
    ) {
        TableApi api = getApi();
        // areaId is forwarded as the path segment of the query URL.
        api.getTablesByArea(areaId).
                compose(ResponseTransformer.asyncTransformer()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The callback receives a BatchSetTableNoTO payload rather than a boolean result.
     */
    public void batchSetTableNo(
            BatchSetTableNoRequestTO batchSetTableNoRequestTO,
            NgBossCallback<BatchSetTableNoTO> subscriber
    ) {
        TableApi api = getApi();
        api.batchSetTableNo(batchSetTableNoRequestTO).
                compose(ResponseTransformer.asyncTransformer()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getAvailableTableNos(
            int startNo,
            int tableCount,
            NgBossCallback<AvailableTableNosTO> subscriber
    ) {
        TableApi api = getApi();
        // startNo and tableCount go straight through as query parameters with no range check, so
        // zero or negative values reach the server as given.
        api.getAvailableTableNos(
                startNo,
                tableCount
        ).
                compose(ResponseTransformer.asyncTransformer()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Every client method calls this, so each request asks ServiceFactory for a TableApi
     * implementation; being public, it also gives callers raw Observables without the transformer
     * and main-thread step applied here.
     */
    public TableApi getApi() {
        return ServiceFactory.create(TableApi.class);
    }

}
