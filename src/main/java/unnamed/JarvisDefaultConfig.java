/*
 * Supplies fixed pool settings to JarvisConfig: 20 core and 24 maximum threads, keep-alive 10,
 * queue capacity 200, priority 1, timeout 0 and thread count 10.
 */
package unnamed;

import com.sankuai.android.jarvis.JarvisConfig;

public class JarvisDefaultConfig extends JarvisConfig {

    @Override
    protected int getCorePoolSize() {
        return 20;
    }

    @Override
    protected int getMaxPoolSize() {
        return 24;
    }

    @Override
    protected long getKeepAliveTime() {
        return 10;
    }

    @Override
    protected int getQueueCapacity() {
        return 200;
    }

    @Override
    protected int getPriority() {
        return 1;
    }

    @Override
    protected long getTimeout() {
        return 0;
    }

    @Override
    protected int getThreadCount() {
        return 10;
    }

}
