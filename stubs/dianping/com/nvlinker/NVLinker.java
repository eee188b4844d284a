// Stand-in for the NV linker (the linker library is not in this build): the link through which the
// network libraries get the host's context and union id. The host hands them over with init; until
// then the linker reports itself not initialised, the context is the application's and the union id
// is null.
package dianping.com.nvlinker;

import android.content.Context;

import com.sankuai.ng.common.utils.AppContext;

public final class NVLinker {

    private static volatile Context context;
    private static volatile String unionId;
    private static volatile boolean initialized;

    private NVLinker() {
    }

    public static void init(Context appContext, String hostUnionId) {
        context = appContext == null ? null : appContext.getApplicationContext();
        unionId = hostUnionId;
        initialized = true;
    }

    public static boolean isLinkerInit() {
        return initialized;
    }

    public static Context getContext() {
        return context != null ? context : AppContext.getContext();
    }

    public static String getUnionID() {
        return unionId;
    }
}
