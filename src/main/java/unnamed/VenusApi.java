/*
 * Interface that GETs venus info from a URL the caller passes in. Its UniqueKey lets
 * ServiceRegistry.getService(Class) find the rmsAPI factory.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.Url;
import com.sankuai.ngboss.baselibrary.upload.bean.VenusInfo;

@UniqueKey("rmsAPI")
public interface VenusApi
{
	/**
	 * 获取venus信息
	 * @param url
	 * @return
	 */
	@GET
	io.reactivex.Observable<ApiResult4<VenusInfo>> fetchVenusInfo(@Url String url);
}
