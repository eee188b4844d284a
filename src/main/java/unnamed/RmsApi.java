package unnamed;

import com.sankuai.ng.common.network.UniqueKey;

/**
 * 操作rms的api
 */
@UniqueKey("rmsAPI")
public interface RmsApi {

}
