/*
 * Builds the ordered list of Retrofit interceptors that getInterceptors() hands out. The
 * constructor fills the list once. In release runtime an MtRetrofitInterceptor goes first, then
 * seven more follow in a fixed order, and three of those receive the onlineProvider config.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Interceptor2;

import android.content.Context;

import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.MtRetrofitInterceptor;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.app.mrn.RetryInterceptor;

public final class InterceptorChain implements InterceptorGroup {

    @NotNull
    private final ArrayList<Interceptor2> interceptors = new ArrayList<>();

    @Override
    @NotNull
    public List<Interceptor2> getInterceptors() {
        // Returns the field itself, not a copy, so a caller that edits the list changes the chain.
        return interceptors;
    }

    public InterceptorChain(@NotNull NetworkConfig2 onlineProvider, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(onlineProvider, "onlineProvider");
        Intrinsics.checkNotNullParameter(context, "context");
        // Because this runs before the other additions, the release list holds eight interceptors
        // with this one at index 0, while other builds hold seven.
        if (RuntimeEnv.Companion.getInstance().isRelease()) {
            interceptors.add(new MtRetrofitInterceptor(context));
        }
        interceptors.add(new LoggingInterceptor2());
        interceptors.add(new ErrorMessageInterceptor());
        interceptors.add(new RetryInterceptor());
        interceptors.add(new HeaderInterceptor5(onlineProvider));
        interceptors.add(new QueryParamsInterceptor(onlineProvider));
        interceptors.add(new RetryInterceptor2(onlineProvider));
        interceptors.add(new TimeoutInterceptor());
    }
}
