/*
 * Process-wide singleton that keeps an ordered list of analytics interceptors. getInterceptors
 * returns a read-only view of that list, and each Interceptor2 decides, from the view, event type,
 * cid, scid and data of an analytics event, whether to stop it.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 埋点拦截接口注册器
 *
 */
public class InterceptorRegistry {

    private static InterceptorRegistry instance = new InterceptorRegistry();
    /**
     * A LinkedList that is not synchronized; concurrent changes and reads need outside
     * coordination.
     */
    private final LinkedList<Interceptor2> interceptors = new LinkedList<>();

    private InterceptorRegistry() {

    }

    @NonNull
    public static InterceptorRegistry getInstance() {
        return instance;
    }

    /**
     * 获取拦截器列表（只读）
     */
    @NonNull
    public List<Interceptor2> getInterceptors() {
        // The wrapper is a live view, so later changes to the list show through it, but calling
        // code cannot add or remove entries.
        return Collections.unmodifiableList(interceptors);
    }

    /**
     * Returning true from intercept stops the event; view may be null, and the other parameters
     * are non-null.
     */
    public interface Interceptor2 {
        /**
         * 拦截埋点
         *
         * @param view 当前元素对应的 View，可能为空
         * @return 是否拦截
         */
        boolean intercept(@Nullable View view, @NonNull String type, @NonNull Object cid, @NonNull AnalyticsEvent.Info scid, @NonNull Map<String, Object> data, Object... args);
    }

}
