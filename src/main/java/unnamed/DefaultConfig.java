/*
 * Gives ServiceConfig defaults: no keywords, threshold 0.5, limit 50, and null for extra, listener
 * and title. Every call also creates a new BindTokenHandler or DefaultResultCallback. The class is
 * abstract, leaving subclasses to supply the rest of ServiceConfig and to override these.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import com.sankuai.ng.common.push.config.BindTokenHandler;

public abstract class DefaultConfig implements ServiceConfig {

    @Override
    public List<String> getKeywords() {
        // The shared immutable empty list; adding to it throws.
        return Collections.emptyList();
    }

    @Override
    public double getThreshold() {
        return 0.5D;
    }

    @Override
    public int getLimit() {
        return 50;
    }

    @Override
    public HttpClientConfig getExtra() {
        return null;
    }

    @Override
    public BindTokenCallback getStrategy() {
        // A new instance per call, so callers never share one.
        return new BindTokenHandler();
    }

    @Override
    public UnionIdentity getListener() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public ResultCallback12 getDecoder() {
        return new DefaultResultCallback();
    }


}
