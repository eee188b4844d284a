/*
 * Network settings for business H5 requests. The host is read once from the runtime environment at
 * construction, debug mode is off, and each getCustomInterceptors call returns a fresh list with
 * one header interceptor.
 */
package unnamed;

import android.app.Application;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BizH5Config extends NetworkConfig2 {

    @NotNull
    private final String bizH5Host;

    public BizH5Config(@Nullable Application application) {
        super(application);
        // The host is read only here, so later host changes in the runtime environment are not
        // seen by this instance.
        bizH5Host = RuntimeEnv.Companion.getInstance().getBizH5Host();
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @NotNull
    @Override
    public String getHost() {
        return bizH5Host;
    }

    @NotNull
    @Override
    public List<NetworkInterceptor2> getCustomInterceptors() {
        List<NetworkInterceptor2> list = new ArrayList<>();
        list.add(new HeaderInterceptor6());
        return list;
    }
}
