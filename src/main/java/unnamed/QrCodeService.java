package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.mainfeature.codepay.model.been.QRCodeReq;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

/**
 * Pay-code (QR code) service of the code-pay page: bind a collection URL, read the binding state,
 * fetch the store's QR code and mail it.
 */
@UniqueKey("rmsAPI")
public interface QrCodeService {

    /**
     * Creates (binds) the store's QR code for the given URL.
     */
    @POST("/api/v1/qrcode/create")
    io.reactivex.Observable<ApiResult4<Integer>> createQrCode(@Body QRCodeReq req);

    /**
     * Reads the QR-code configuration (binding state) of the given type and business type.
     */
    @GET("/api/v1/qrcode/config")
    io.reactivex.Observable<ApiResult4<Integer>> getQrCodeConfig(@Query("type") int type, @Query("bizType") int bizType);

    /**
     * Reads the content (URL) of the store's QR code.
     */
    @POST("/api/v1/qrcode/query")
    io.reactivex.Observable<ApiResult4<String>> getQrCode(@Body QRCodeReq req);

    /**
     * Mails the store's QR code to the address in the request.
     */
    @POST("/api/v1/qrcode/email")
    io.reactivex.Observable<ApiResult4<BooleanApiResponse>> sendEmail(@Body QRCodeReq req);
}
