/*
 * Defines a cancellable request execution that returns HttpResponse2, and factories that create
 * one call per Retrofit Request. The flagged factory also accepts a clearCache flag.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;

/**
 * 自定义Call，用来执行请求
 */
public interface Call4 {
    /**
     * 执行网络请求
     * 执行失败可以抛出异常
     */
    HttpResponse2 execute() throws IOException;

    /**
     * 取消请求
     */
    void cancel();

    /**
     * 通过Request创建Call
     */
    interface CallFactory {
        Call4 get(Request request);
    }

    interface FlaggedCallFactory extends CallFactory {
        void setFlag(boolean clearCache);
    }
}
