/*
 * Keeps one process-wide agent manager, built lazily through a holder class. The AgentConfig and
 * AgentStatistics exist from construction. The application Context and the absolute cache
 * directory path are set only by the first init call, so getContext and getCacheDir return null
 * before it. The report methods pass straight through to RequestHelper.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public class AgentManager {

    private AtomicBoolean initialized = new AtomicBoolean(false);
    private AgentConfig config;
    private AgentStatistics statistics;
    private String cacheDir;
    private Context context;

    private AgentManager() {
        config = new AgentConfig();
        statistics = new AgentStatistics();
        cacheDir = null;
        context = null;
    }

    /**
     * The JVM loads this nested class only on the first getInstance call, and its class
     * initialization creates exactly one instance without any explicit locking.
     */
    private static class Holder {
        static final AgentManager INSTANCE = new AgentManager();
    }

    public static AgentManager getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Context context) {
        // compareAndSet lets only the first call, from any thread, store the context and
        // directory. Later calls are ignored, even when they pass a different Context.
        if (initialized.compareAndSet(false, true)) {
            this.context = context.getApplicationContext();
            this.cacheDir = FileUtils9.getDir("cache/agent/").getAbsolutePath();
        }
    }

    public Context getContext() {
        return context;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public AgentStatistics getStatistics() {
        return statistics;
    }

    public AgentConfig getConfig() {
        return config;
    }

    public void reportCode(int code) {
        // The int is narrowed to short, so values outside -32768..32767 wrap around; for example,
        // 40000 arrives as -25536.
        RequestHelper.reportCode((short) code);
    }

    public void reportTag(String tag) {
        RequestHelper.reportTag(tag);
    }

    public void reportEvent(long nCode, String category, String action, String value) {
        RequestHelper.reportEvent(nCode, category, action, value);
    }
}
