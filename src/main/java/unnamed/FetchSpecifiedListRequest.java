/*
 * A load request that adds a list of resource name and version pairs to the app key, strategy,
 * params and listener kept by BaseLoadRequest.
 */
package unnamed;

import com.meituan.met.mercury.load.bean.ResourceNameVersion;
import com.meituan.met.mercury.load.core.DDLoadParams;
import com.meituan.met.mercury.load.core.DDLoadStrategy;
import com.meituan.met.mercury.load.repository.BaseLoadRequest;

import java.util.List;

/**
 * 加载指定列表的资源
 */
public class FetchSpecifiedListRequest extends BaseLoadRequest {
    private final List<ResourceNameVersion> nameVersions;

    public FetchSpecifiedListRequest(String appKey,
                                     DDLoadStrategy loadStrategy,
                                     DDLoadParams loadParams,
                                     List<ResourceNameVersion> nameVersions,
                                     LoadListener3 loadListener) {
        super(appKey, loadStrategy, loadParams, loadListener);
        // The list is stored by reference, so later changes made by the caller show through
        // getNameVersions.
        this.nameVersions = nameVersions;
    }

    public List<ResourceNameVersion> getNameVersions() {
        return nameVersions;
    }

    @Override
    public String toString() {
        // Only nameVersions appears in the text; the base-class fields are left out.
        return "FetchSpecifiedListRequest{" +
                "nameVersions=" + nameVersions +
                '}';
    }
}
