/*
 * Retrofit-style service interface for device endpoints: registering a device, syncing app device
 * info, registering an app, and unbinding a poi. Each call returns an RxJava Observable whose item
 * is the response wrapped in ApiResult4. The three POST methods send their request bean as the
 * JSON body, while the DELETE call passes its two ints as query parameters.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.component.devicesdk.bean.RegisterAppRequestBean;
import com.sankuai.ng.component.devicesdk.bean.RegisterDeviceRequestBean;
import com.sankuai.ng.component.devicesdk.bean.RegisterDeviceResponseBean;
import com.sankuai.ng.component.devicesdk.bean.ResultResponseBean;
import com.sankuai.ng.component.devicesdk.bean.SyncDeviceInfoRequestBean;
import com.sankuai.ng.component.devicesdk.bean.SyncDeviceInfoResponseBean;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.DELETE;
import com.sankuai.ng.retrofit2.http.Headers;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;

@UniqueKey("rmsAPI")
public interface RmsDeviceApi {

	/**
	 * 注册设备到RMS
	 *
	 * @param request 请求体
	 * @return 返回结果
	 */
	@POST("/api/v1/devices/register")
	@Headers({"Content-Type: application/json"})
	io.reactivex.Observable<ApiResult4<RegisterDeviceResponseBean>> registerDevice(
			@Body RegisterDeviceRequestBean request
	);

	/**
	 * 同步APP设备信息
	 *
	 * @param request 请求参数bean
	 * @return 返回结果
	 */
	@POST("/api/v1/devices/app/info/sync")
	@Headers({"Content-Type: application/json"})
	io.reactivex.Observable<ApiResult4<SyncDeviceInfoResponseBean>> syncDeviceInfo(
			@Body SyncDeviceInfoRequestBean request
	);

	/**
	 * 注册APP
	 *
	 * @param request 请求参数bean
	 * @return 返回结果
	 */
	@POST("/api/v1/devices/app/register")
	@Headers({"Content-Type: application/json"})
	io.reactivex.Observable<ApiResult4<ResultResponseBean>> registerApp(
			@Body RegisterAppRequestBean request
	);

	/**
	 * Unlike the POST calls, this sends no body. Both ints go into the query string, for example
	 * deviceId=7 and appCode=3 become ?deviceId=7&appCode=3, and the JSON content-type header is
	 * still declared.
	 */
	@DELETE("/api/v1/devices/app/unbind/poi")
	@Headers({"Content-Type: application/json"})
	io.reactivex.Observable<ApiResult4<ResultResponseBean>> unbindPoi(@Query("deviceId") int deviceId,
																						 @Query("appCode") int appCode);
}
