/*
 * Declares the HTTP endpoints for table management: adding one or several tables, querying tables
 * by area or across combined areas, deleting, updating, batch-setting table numbers, looking up
 * available numbers and reordering. Each method returns an Observable of an ApiResponse2 wrapper
 * around its typed payload. TableApiClient obtains an implementation through ServiceFactory and
 * subscribes to these calls.
 */
package com.sankuai.ngboss.mainfeature.table.tables.model;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Path;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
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

import io.reactivex.Observable;

/**
 * Every endpoint in this interface is declared under the single UniqueKey value rmsAPI.
 */
@UniqueKey(value = "rmsAPI")
public interface TableApi {

    @POST("/api/v1/tables/add")
    Observable<ApiResponse2<BooleanApiResponse>> addTable(
            @Body AddTableTO addTableTO);

    @POST("/api/v1/tables/batch-add")
    Observable<ApiResponse2<BooleanApiResponse>> batchAddTable(
            @Body BatchAddTableTO batchAddTableTO);

    /**
     * The {areaId} segment is filled from the int argument, so area 12 requests
     * /api/v1/tables/query/12.
     */
    @GET("/api/v1/tables/query/{areaId}")
    Observable<ApiResponse2<TablesQueryResponse>> getTablesByArea(
            @Path("areaId")
            int areaId);

    /**
     * Deletion sends a body object holding a list of ids rather than one path id, so several
     * tables can be removed in one request.
     */
    @POST("/api/v1/tables/delete")
    Observable<ApiResponse2<BooleanApiResponse>> deleteTable(
            @Body DeleteTableTO deleteTableTO);


    @POST("/api/v1/tables/update")
    Observable<ApiResponse2<BooleanApiResponse>> updateTable(
            @Body UpdateTableTO updateTableTO);


    /**
     * Unlike add, delete and update, this endpoint answers with a BatchSetTableNoTO payload
     * instead of a BooleanApiResponse.
     */
    @POST("/api/v1/tables/table-no/batch-set")
    Observable<ApiResponse2<BatchSetTableNoTO>> batchSetTableNo(
            @Body BatchSetTableNoRequestTO batchSetTableNoRequestTO);

    /**
     * Both ints become query parameters, e.g. startNo 5 and tableCount 3 give
     * /api/v1/tables/available-no?startNo=5&tableCount=3.
     */
    @GET("/api/v1/tables/available-no")
    Observable<ApiResponse2<AvailableTableNosTO>> getAvailableTableNos(
            @Query("startNo") int startNo,
            @Query("tableCount") int tableCount
    );

    /**
     * Reordering answers with the base library's NetBooleanResponse, not this package's
     * BooleanApiResponse, so callers need a callback of the matching type.
     */
    @POST("/api/v1/tables/rank-update")
    Observable<ApiResponse2<NetBooleanResponse>> sortTables(
            @Body SortTableTO sortTableTO);


    /**
     * Takes no arguments, so unlike getTablesByArea no area is chosen by the caller.
     */
    @GET("/api/v1/tables/query/combine-area-tables")
    Observable<ApiResponse2<CombineAreaTableTO>> getCombineAreaTables();
}
