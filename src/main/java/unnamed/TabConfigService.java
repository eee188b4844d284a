/*
 * Lazily created singleton that builds the list of visible tabs. initialize fetches the raw
 * configurations from TabRegistry, sorts them by order, keeps those whose condition holds,
 * resolves each route's content type, and stores the results for lookup by id. findTabById calls
 * initialize on first use when the service is not yet initialized. Success or failure is reported
 * to a single optional listener, which must be set before initialize runs if it is to hear the
 * outcome. Apart from the lazy creation of the instance, no locking guards the fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TabConfigService {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private static final Lazy<TabConfigService> instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<TabConfigService>() {
        @Override
        public final TabConfigService invoke() {
            return createInstance();
        }
    });
    /**
     * Set only after a successful initialize; a failure leaves it false, so the next findTabById
     * tries again.
     */
    private boolean initialized;
    @Nullable
    private TabListener listener;
    @NotNull
    private Map<String, Object> extras = new LinkedHashMap();
    @NotNull
    private List<TabRegistry.TabConfig> rawTabs = new ArrayList();
    /**
     * Empty until filterAndMapTabs runs, so lookups before a successful initialize return null.
     */
    @NotNull
    private List<TabRegistry.TabConfigResult> tabs = CollectionUtils5.emptyList();

    private TabConfigService() {
    }

    private final List<TabRegistry.TabConfigResult> filterAndMapTabs(List<TabRegistry.TabConfig> list) {
        TabRegistry.TabConfigResult tabConfigResult;
        // Sorting first makes the result list follow the order values, because the filtering below
        // keeps relative order.
        Iterable<TabRegistry.TabConfig> it = CollectionUtils5.sortedWith(list, new SortOrderComparator());
        ArrayList arrayList = new ArrayList();
        for (TabRegistry.TabConfig t : it) {
            try {
                // Each tab is handled inside its own try, so a throwing condition or route
                // resolution drops only that tab and the loop goes on.
                if (t.getCondition().invoke().booleanValue()) {
                    RouteContentTypeResolver routeContentTypeResolver = RouteContentTypeResolver.INSTANCE;
                    boolean z = true;
                    // The last argument is true only for StartType.PAGE; the pair's first value
                    // becomes the content type, and its second replaces the route in the result.
                    Pair<TabRegistry.ContentType, String> pair5 = routeContentTypeResolver.resolveContentType(routeContentTypeResolver.parseRequest(t.getRoute()), t.getRoute(), t.getStartType() != TabRegistry.StartType.PAGE ? false : z);
                    tabConfigResult = new TabRegistry.TabConfigResult(t.getId(), (String) pair5.getSecond(), t.getName(), t.getStyle(), t.getExtra(), pair5.getFirst(), t.getStartType(), t.getTraceInfo());
                } else {
                    tabConfigResult = null;
                    ELog.debug("TabConfigService", "Tab不满足显示条件: " + t.getName() + ' ' + t.getRoute());
                }
            } catch (Exception e) {
                ELog.error("TabConfigService", "处理tab配置失败: " + t.getName(), e);
                tabConfigResult = null;
            }
            if (tabConfigResult != null) {
                arrayList.add(tabConfigResult);
            }
        }
        // Stored before initialize sets initialized, so a concurrent reader can see the new tabs
        // while the flag is still false.
        this.tabs = arrayList;
        return arrayList;
    }

    @Nullable
    public final TabRegistry.TabConfigResult findTabById(int i, boolean z) {
        // Lazy initialization forwards z to TabRegistry.buildTabs, so the first lookup's flag
        // decides which tabs are built.
        if (!this.initialized) {
            ELog.info("TabConfigService", "findTabById(id=" + i + "): 未初始化，自动触发 init()");
            initialize(z);
        }
        // Linear scan that returns the first tab with a matching id, or null if no tab matches.
        for (TabRegistry.TabConfigResult tab : this.tabs) {
            if (tab.getId() == i) {
                return tab;
            }
        }
        return null;
    }

    public final void initialize(boolean z) {
        try {
            // If buildTabs throws, rawTabs and tabs keep their previous values and the failure
            // path below runs.
            this.rawTabs = TabRegistry.INSTANCE.buildTabs(z);
            List<TabRegistry.TabConfigResult> filterAndMapTabs = filterAndMapTabs(this.rawTabs);
            this.initialized = true;
            notifyInitSucceeded(filterAndMapTabs);
            ELog.info("TabConfigService", "初始化成功，" + filterAndMapTabs.size() + "个tab");
        } catch (Exception e) {
            ELog.error("TabConfigService", "初始化失败: " + e.getMessage());
            List<TabRegistry.TabConfigResult> emptyTabs = CollectionUtils5.emptyList();
            String message = e.getMessage();
            // Falls back to a fixed message when the exception has none, so the listener always
            // receives a non-null string.
            notifyInitFailed(emptyTabs, message == null ? "初始化失败" : message);
        }
    }

    private static final TabConfigService createInstance() {
        return new TabConfigService();
    }

    public static final Lazy<TabConfigService> getLazyInstance() {
        return instanceLazy;
    }

    private final void notifyInitFailed(List<TabRegistry.TabConfigResult> list, String str) {
        TabListener tabListener = this.listener;
        if (tabListener != null) {
            tabListener.onInitFailed(list, str);
        }
    }

    private final void notifyInitSucceeded(List<TabRegistry.TabConfigResult> list) {
        TabListener tabListener = this.listener;
        if (tabListener != null) {
            tabListener.onInitSucceeded(list);
        }
    }

    @Nullable
    public final TabRegistry.TabConfigResult getTabById(int i) {
        // Always builds with false when initialization has to be triggered.
        return findTabById(i, false);
    }

    public final void initDefault() {
        initialize(false);
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    public final void setListener(@NotNull TabListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final TabConfigService getInstance() {
            // The first call creates the instance through the lazy holder, and later calls return
            // that same object.
            return TabConfigService.getLazyInstance().getValue();
        }
    }

    /**
     * Callbacks run synchronously on the thread that called initialize, after the tab list has
     * been stored.
     */
    public static interface TabListener {
        void onInitFailed(@NotNull List<TabRegistry.TabConfigResult> list, @NotNull String str);

        void onInitSucceeded(@NotNull List<TabRegistry.TabConfigResult> list);
    }
}
