/*
 * Runs a staged, once-only startup for SDK modules that form a parent chain and a child tree.
 * start checks the config, starts the parent chain first, then registers the module by level in a
 * shared static registry and runs the synchronous phase. That phase may hand the asynchronous
 * phase to an executor task. The task runs each child's phases, then pre, post and onAsyncInit.
 * runPhases lets callers drive pre and post again across every registered module and all its
 * descendants.
 */
package com.sankuai.xm.base.init;

import com.sankuai.xm.base.SdkConfig;
import com.sankuai.xm.base.service.ServiceManager;
import com.sankuai.xm.base.util.CollectionUtils2;
import com.sankuai.xm.log.Logger;
import com.sankuai.xm.monitor.statistics.Statistics2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 模块初始化抽象类, 子类需要实现
 * <p>
 * 初始化顺序: onSyncInit > parent.onSyncInit >> 子模块初始化 > onPreInit > onPostInit > onAsyncInit
 */
public abstract class ModuleInitializer {

    /**
     * 已经初始化的模块id
     */
    private static final ConcurrentHashMap<Integer, ModuleInitializer> registry = new ConcurrentHashMap<>();

    /**
     * module之间的依赖关系, 注意这里不支持多继承
     */
    private final ModuleInitializer parent;

    /**
     * 标识是否进行过同步初始化
     */
    volatile short syncDone = 0;

    /**
     * 为初始化需要的配置信息, 可能为(SdkConfig或者其子类)
     */
    protected volatile SdkConfig context;

    /**
     * 标识是否进行过异步初始化
     */
    volatile short asyncDone = 0;

    /**
     * Guards the pre, post and async phases. It is separate from the instance monitor that
     * syncInit holds, so the sync phase never waits on a running async phase.
     */
    private final Object lock = new Object();
    /**
     * Each done flag uses 1 for finished and 0 for pending. It is read without a lock for a fast
     * return, then checked again under the lock.
     */
    volatile short preDone = 0;

    volatile short postDone = 0;

    /**
     * module优先级
     *
     * @see SdkConfig#setModuleLevel(int)
     */
    private int level;

    private long startTime;

    {
        // Set when the object is built, so the span later passed to FullFreeType.recordStart
        // begins at construction, not at start.
        startTime = System.currentTimeMillis();
    }

    protected ModuleInitializer(int id, ModuleInitializer parent) {
        // The id is used as the level: it is the registry key and is compared against the config's
        // module level.
        this.level = id;
        this.parent = parent;
    }

    protected ModuleInitializer(int id) {
        this(id, null);
    }

    protected int getLevel() {
        return level;
    }

    public final boolean isSyncDone() {
        return syncDone == 1;
    }

    protected abstract void onSyncInit(SdkConfig config);

    protected abstract List<ModuleInitializer> getChildren();

    public boolean start(SdkConfig config) {
        // A null config, or an appId or terminalType of zero or less, returns false before
        // anything is set or registered.
        if (!isReady(config)) {
            return false;
        }
        this.context = config;

        // max module id
        this.context.setModuleLevel(getLevel());
        boolean res = true;
        // Without a parent, res stays true, so this method registers and syncs the module.
        if (parent != null) {
            // The parent calls setModuleLevel with its own level after this module did, so the
            // value read later depends on how SdkConfig stores repeated calls. If the parent
            // fails, this module is neither registered nor synced.
            res = parent.start(config);
        }

        if (res) {
            // 同步操作成功后才认为是初始化完成了
            registry.put(getLevel(), this);
            FullFreeType.recordStart(startTime);
            trySyncInit();
        }
        return res;
    }

    protected final void trySyncInit() {
        // 子线程调用, 要确保context, 在syncInit中使用
        if (isSyncDone()) {
            return;
        }
        // Callers on other threads may arrive before start has set a context. In that case the
        // global config is used, but only when its module level is at least this level. For
        // example, with a global level of 3, a level-2 module takes it and a level-5 module stays
        // unsynced.
        if (context == null && SdkConfig.getInstance().getModuleLevel() >= getLevel()) {
            context = SdkConfig.getInstance();
        }
        if (context != null) {
            syncInit(context);
        }
    }

    protected boolean isReady(SdkConfig config) {
        if (config == null) {
            return false;
        }

        if (config.getAppId() <= 0 || config.getTerminalType() <= 0) {
            return false;
        }

        return true;
    }

    /**
     * 同步初始化, 优先级满足初始化条件, 按照级别一次初始化完成
     * 注意context不能为空
     *
     * @param context 初始化配置信息
     */
    private void syncInit(SdkConfig context) {
        if (syncDone == 1) {
            return;
        }
        synchronized (this) {
            if (syncDone != 1) {
                Logger.info("imsdk init " + getName() + "::onSyncInit");
                // The parent's hook is called directly here, so the parent's own syncDone flag
                // does not guard this call.
                onSyncInit(context);
                if (parent != null) {
                    parent.onSyncInit(context);
                }
            }
            syncDone = 1;
            // Only modules whose level is at least the config's module level schedule the async
            // phase themselves. Lower-level children get theirs when their parent's async phase
            // reaches runPendingChildren.
            if (getLevel() >= context.getModuleLevel() && asyncDone != 1) {
                // 异步调用
                Logger.info("imsdk init " + getName() + "::invoke asyncInit");
                reportAsyncInit();
                ServiceManager.getExecutor().execute(11, new Runnable() {
                    @Override
                    public void run() {
                        asyncInit(context);
                    }
                });
            }
        }
        // sync complete
        registry.put(getLevel(), this);
        notifyInitComplete();
    }

    private void asyncInit(SdkConfig context) {
        // Two callers can both pass this check. The lock below keeps onAsyncInit to a single run.
        if (asyncDone == 1) {
            return;
        }
        try {
            // do sub module sync and async
            runPendingChildren();

            // enable pre post phases
            preInit(context);
            postInit(context);

            // execute onAsyncInit
            synchronized (lock) {
                if (asyncDone != 1) {
                    onAsyncInit(context);
                    if (parent != null) {
                        parent.onAsyncInit(context);
                    }
                }
                asyncDone = 1;
            }
        } catch (Throwable t) {
            // Every throwable is reported and swallowed. If it is thrown before asyncDone is set,
            // the flag stays 0, so a later call can run the phase again.
            Statistics2.reportException("base", "asyncInit", t);
        }

    }

    protected abstract void onPreInit(SdkConfig context);

    private void preInit(SdkConfig context) {
        if (preDone == 1) {
            return;
        }
        synchronized (lock) {
            if (preDone != 1) {
                onPreInit(context);
                if (parent != null) {
                    parent.onPreInit(context);
                }
            }
            preDone = 1;
        }
    }

    protected abstract void onPostInit(SdkConfig context);

    private void postInit(SdkConfig context) {
        if (postDone == 1) {
            return;
        }
        synchronized (lock) {
            if (postDone != 1) {
                onPostInit(context);
                if (parent != null) {
                    parent.onPostInit(context);
                }
            }
            postDone = 1;
        }
    }

    /**
     * 因为所有module调用函数一样, 可以使用foreach执行
     */
    private void runPendingChildren() {
        final List<ModuleInitializer> children = getChildren();
        if (CollectionUtils2.isEmpty(children)) {
            return;
        }
        for (ModuleInitializer child : children) {
            // 子线程调用, 要确保context, 在syncInit中使用
            child.trySyncInit();
            // The child's context may still be null here if trySyncInit could not find one. It is
            // passed on as is.
            child.asyncInit(child.context);
        }
    }

    /**
     * @return id为1的模块是否已初始化
     */
    protected final boolean isMainInited() {
        return registry.containsKey(1);
    }

    private void notifyInitComplete() {
        // Completion is recorded only by the module whose level equals the global config's module
        // level.
        if (getLevel() == SdkConfig.getInstance().getModuleLevel()) {
            FullFreeType.recordComplete();
        }
    }

    protected abstract void onAsyncInit(SdkConfig context);

    public abstract String getName();

    // 在同步初始化完成之后的上报统计操作
    private void reportAsyncInit() {
        HashMap<String, Object> tag = new HashMap<>();
        tag.put("name", this.getName());
        ServiceManager.getStatisticsService().report("async_init_invoke", tag);
    }

    public static void runPhases(boolean isPre, boolean isPost) {
        // collect all modules and their children
        HashSet<ModuleInitializer> allChildren = new HashSet<>();
        for (ModuleInitializer module : registry.values()) {
            allChildren.add(module);

            List<ModuleInitializer> sub = collectDescendants(module);
            if (!CollectionUtils2.isEmpty(sub)) {
                allChildren.addAll(sub);
            }
        }

        List<ModuleInitializer> orderedModule = new ArrayList<>(allChildren);
        for (ModuleInitializer module : orderedModule) {
            // Makes sure a module found only as a descendant is synced before its pre or post
            // hooks run.
            module.trySyncInit();

            if (isPre) {
                module.preInit(module.context);
            }

            if (isPost) {
                module.postInit(module.context);
            }
        }
    }

    /**
     * Returns direct children first, then each child's subtree depth-first. It returns null for a
     * null module or a null child list, and a module can appear more than once.
     */
    private static List<ModuleInitializer> collectDescendants(ModuleInitializer module) {
        if (module == null) {
            return null;
        }
        List<ModuleInitializer> children = module.getChildren();
        if (children == null) {
            return null;
        }
        List<ModuleInitializer> list = new ArrayList<>(children);
        for (ModuleInitializer local : children) {
            List<ModuleInitializer> children2 = collectDescendants(local);
            if (!CollectionUtils2.isEmpty(children2)) {
                list.addAll(children2);
            }
        }
        return list;
    }
}
