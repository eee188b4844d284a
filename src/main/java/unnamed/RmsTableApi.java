package unnamed;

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
import com.sankuai.ngboss.mainfeature.table.tables.model.request.BatchUpdateTableTo;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.DeleteTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.SortTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.UpdateTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.TableUpdateResult;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.TablesQueryResponse;

import java.util.List;

@UniqueKey("rmsAPI")
public interface RmsTableApi {
    /**
     * 查询区域桌台
     *
     * @param areaId 区域id
     * @return 桌台列表
     */
    @GET("/api/v1/tables/query/{areaId}")
    io.reactivex.Observable<ApiResult4<TablesQueryResponse>> queryTablesByArea(@Path("areaId") int areaId);


    /**
     * 查询合并区域桌台
     *
     * @return 区域列表
     */
    @GET("/api/v1/tables/query/combine-area-tables")
    io.reactivex.Observable<ApiResult4<CombineAreaTableTO>> queryCombineAreaTables();


    /**
     * 添加桌台
     *
     * @param addTableTO 桌台信息
     * @return 是否成功
     */
    @POST(value = "/api/v1/tables/add")
    io.reactivex.Observable<ApiResult4<BooleanApiResponse>> addTable(@Body AddTableTO addTableTO);


    /**
     * 更新桌台信息
     *
     * @param updateTableTO 桌台信息
     * @return 是否成功
     */
    @POST(value = "/api/v1/tables/update")
    io.reactivex.Observable<ApiResult4<BooleanApiResponse>> updateTable(@Body UpdateTableTO updateTableTO);

    /**
     * 更新桌台排序
     *
     * @param sortTableTO 排序列表
     * @return 是否成功
     */
    @POST(value = "/api/v1/tables/rank-update")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> updateTableRanks(@Body SortTableTO sortTableTO);

    /**
     * 查询可用桌号
     */
    @GET("/api/v1/tables/available-no")
    io.reactivex.Observable<ApiResult4<AvailableTableNosTO>> queryAvailableTableNos(@Query("startNo") int startNo, @Query("tableCount") int tableCount);

    /**
     * 批量设置桌号
     *
     * @param table 桌台信息
     * @return 设置结果
     */
    @POST(value = "/api/v1/tables/table-no/batch-set")
    io.reactivex.Observable<ApiResult4<BatchSetTableNoTO>> batchSetTableNos(@Body BatchSetTableNoRequestTO table);

    /**
     * 删除桌台
     *
     * @param deleteTableTO 桌台id
     * @return 是否成功
     */
    @POST(value = "/api/v1/tables/delete")
    io.reactivex.Observable<ApiResult4<BooleanApiResponse>> deleteTables(@Body DeleteTableTO deleteTableTO);


    /**
     * 批量新增桌台
     *
     * @param batchAddTableTO 桌台信息
     * @return 创建结果
     */
    @POST("/api/v1/tables/batch-add")
    io.reactivex.Observable<ApiResult4<BooleanApiResponse>> batchAddTables(@Body BatchAddTableTO batchAddTableTO);

    /**
     * 批量更新桌台信息
     *
     * @param batchUpdateTableTo 桌台信息
     * @return 更新结果
     */
    @POST("/api/v1/tables/batch-update-table")
    io.reactivex.Observable<ApiResult4<List<TableUpdateResult>>> batchUpdateTables(@Body BatchUpdateTableTo batchUpdateTableTo);
}
