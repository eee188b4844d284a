package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.PicAuditQueryReq;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.PicAuditUploadReq;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.PicAuditResp;

/**
 * Picture audit service for table images: submit pictures and read their audit results.
 */
@UniqueKey("rmsAPI")
public interface ImageAuditApi {

    /**
     * Submits pictures for audit.
     */
    @POST("/api/v1/pic-audit/upload")
    io.reactivex.Observable<ApiResult4<PicAuditResp>> uploadPicAudit(@Body PicAuditUploadReq req);

    /**
     * Reads the audit results of submitted pictures.
     */
    @POST("/api/v1/pic-audit/query")
    io.reactivex.Observable<ApiResult4<PicAuditResp>> queryPicAudit(@Body PicAuditQueryReq req);
}
