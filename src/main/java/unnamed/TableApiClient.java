/*
 * Wraps the table-management requests. Each method fetches the RmsTableApi service, calls one
 * endpoint, applies scheduledDefaultTransformer, and moves delivery to the scheduler from
 * Schedulers3.mainThread(). It then subscribes the given observer, which receives the result or
 * the error. Nothing is returned and no state is kept between calls. deleteTables and sortTables
 * first pack their plain arguments into request objects, while the other methods pass on what they
 * are given.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.mainfeature.table.model.AvailableTableNosTO;
import com.sankuai.ngboss.mainfeature.table.model.BatchSetTableNoRequestTO;
import com.sankuai.ngboss.mainfeature.table.model.BatchSetTableNoTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.AddTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.BatchAddTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.BatchUpdateTableTo;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.DeleteTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.SortTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.UpdateTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.TableUpdateResult;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.TablesQueryResponse;

import java.util.ArrayList;
import java.util.List;

public class TableApiClient {

    public void addTable(AddTableTO addTableTO,
        ResponseObserver<BooleanApiResponse> observer) {
        // observeOn comes after compose, so the observer's callbacks run on that scheduler
        // whatever threads the transformer picks upstream.
        getTableService().addTable(addTableTO)
            .compose(NetworkTransformers.scheduledDefaultTransformer())
            .observeOn(Schedulers3.mainThread()).subscribe(observer);
    }

    public void batchAddTables(@NonNull BatchAddTableTO batchAddTableTO,
        ResponseObserver<BooleanApiResponse> observer) {
        getTableService().batchAddTables(batchAddTableTO)
            .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread()).subscribe(observer);
    }

    /**
     * Unlike add and delete, this one answers with a list of TableUpdateResult, as the observer's
     * type shows.
     */
    public void batchUpdateTables(@NonNull BatchUpdateTableTo batchUpdateTableTo, ResponseObserver<List<TableUpdateResult>> observer) {
        getTableService().batchUpdateTables(batchUpdateTableTo)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread()).subscribe(observer);
    }

    public void batchSetTableNo(@NonNull BatchSetTableNoRequestTO batchSetTableNoTO, ResponseObserver<BatchSetTableNoTO> observer) {
        getTableService().batchSetTableNos(batchSetTableNoTO)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread()).subscribe(observer);
    }

    public void deleteTables(ArrayList<Integer> deletedTableIds,
        ResponseObserver<BooleanApiResponse> observer) {
        // Only the ids are filled in; no other field of the request is set here.
        DeleteTableTO deleteTableTO = new DeleteTableTO();
        deleteTableTO.setTableIds(deletedTableIds);
        getTableService().deleteTables(deleteTableTO)
            .compose(NetworkTransformers.scheduledDefaultTransformer())
            .observeOn(Schedulers3.mainThread()).subscribe(observer);
    }

    public void getAvailableTableNos(@NonNull int tableId, int areaId, ResponseObserver<AvailableTableNosTO> observer) {
        getTableService().queryAvailableTableNos(tableId, areaId)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread()).subscribe(observer);
    }

    /**
     * Takes no arguments; the response is the combined area-and-table structure held in
     * CombineAreaTableTO.
     */
    public void getCombineAreaTables(ResponseObserver<CombineAreaTableTO> observer) {
        getTableService().queryCombineAreaTables()
            .compose(NetworkTransformers.scheduledDefaultTransformer())
            .observeOn(Schedulers3.mainThread()).subscribe(observer);
    }

    /**
     * Lists the tables of one area; the area id is passed straight through.
     */
    public void queryTables(int areaId, ResponseObserver<TablesQueryResponse> observer) {
        getTableService().queryTablesByArea(areaId)
            .compose(NetworkTransformers.scheduledDefaultTransformer())
            .observeOn(Schedulers3.mainThread()).subscribe(observer);
    }

    public void updateTable(UpdateTableTO updateTableTO,
        ResponseObserver<BooleanApiResponse> observer) {
        getTableService().updateTable(updateTableTO)
            .compose(NetworkTransformers.scheduledDefaultTransformer())
            .observeOn(Schedulers3.mainThread()).subscribe(observer);
    }

    public void sortTables(@NonNull int areaId,@NonNull int tableId, @NonNull int newRank, ResponseObserver<NetBooleanResponse> observer) {
        // The new position is sent as rankNo, together with the area id and the table id.
        SortTableTO sortTableTO = new SortTableTO();
        sortTableTO.setAreaId(areaId);
        sortTableTO.setTableId(tableId);
        sortTableTO.setRankNo(newRank);
        getTableService().updateTableRanks(sortTableTO)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread()).subscribe(observer);
    }

    public RmsTableApi getTableService() {
        // The service is looked up on each call and not kept in a field, so every request uses
        // whatever the registry returns at that moment.
        return ServiceRegistry.getService(RmsTableApi.class);
    }
}
