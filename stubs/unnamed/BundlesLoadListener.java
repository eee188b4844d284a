// Stand-in for the resource loader SDK (DD/mercury; not in this build): the answer to a query for several
// resources.
package unnamed;

import android.support.annotation.Nullable;

import com.meituan.met.mercury.load.core.DDResource;

import java.util.List;

public interface BundlesLoadListener {
    void onSuccess(@Nullable List<DDResource> list);

    void onFail(Exception e);
}
