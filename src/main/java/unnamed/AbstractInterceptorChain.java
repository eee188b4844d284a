/*
 * Runs a list of ActionFactory interceptors one after another as a chain of responsibility,
 * passing this chain to each one as its Input. Each proceed call hands the chain to the next
 * interceptor, which may call proceed on it again. Once index passes the end, the subclass's
 * buildResult makes the final response and stores it in result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 拦截器-责任链调用者
 */
public abstract class AbstractInterceptorChain implements ActionFactory.Input {
    /**
     * 保存拦截器的list
     */
    protected List<ActionFactory> interceptors = new ArrayList<ActionFactory>();

    /**
     * 入参
     */
    protected InterceptorRequest request = new InterceptorRequest();

    /**
     * 出参，使用者通过proceed()获取
     */
    protected InterceptorResponse result;

    /**
     * 当前走到哪一个拦截器
     */
    private int index = 0;

    /**
     * 1. 如果所有拦截器都走完了就返回最终结果 2. 否则调起下一个拦截器
     */
    public InterceptorResponse proceed(InterceptorRequest request) {
        // With two interceptors, the call made when index is 2 builds the result; with an empty
        // list the very first call does.
        if (index >= interceptors.size()) {
            return result = buildResult();
        }
        ActionFactory interceptor = interceptors.get(index);
        InterceptorResponse resp = null;
        if (interceptor != null) {
            // Index moves on before create runs, so a proceed made from inside the interceptor
            // reaches the next entry instead of this one again.
            index++;
            resp = interceptor.create(this);
        }
        // A null entry leaves index where it is and returns null.
        return resp;
    }

    /**
     * 使用当前request调用proceed
     */
    public InterceptorResponse proceedWithRequest() {
        return proceed(this.request);
    }

    /**
     * 组装最终返回值，所有拦截器走完后调用
     */
    public abstract InterceptorResponse buildResult();
}
