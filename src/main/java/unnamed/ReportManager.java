/*
 * Holds the settings for one kind of report: a name, an error-handling strategy, a config, a
 * reporter and the application context, plus a per-thread name slot. Instances come only from the
 * nested Builder. The Builder takes the context and reporter up front, accepts a name and a
 * strategy through chained setters, and checks them in build.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

@Deprecated
public class ReportManager {
    /**
     * 检测名称
     */
    private String name;
    private ThreadErrorHandler strategy;
    private ReportConfig2 config;
    private LegacyMarker reporter;
    private Context context;

    /**
     * Each thread sees its own value, so a name set on one thread is not visible on another.
     */
    ThreadLocal<String> currentName = new ThreadLocal<>();

    private ReportManager(Context context,String name, ThreadErrorHandler strategy, ReportConfig2 config, LegacyMarker reporter) {
        this.name = name;
        this.strategy = strategy;
        this.config = config;
        this.reporter = reporter;
        this.context = context;
    }

    public static class Builder {
        /**
         * 相应策略
         */
        private ThreadErrorHandler strategy;
        /**
         * 名称
         */
        private String name;
        private ReportConfig2 config;
        /**
         * 上报器
         */
        private LegacyMarker reporter;
        private Context context;

        public Builder(Context context,LegacyMarker reporter) {
            // Keeps the application context rather than the one passed in; a null context fails
            // here with NullPointerException.
            this.context = context.getApplicationContext();
            this.reporter = reporter;
        }

        /**
         * 构建
         *
         * @return 上报管理类
         */
        public ReportManager build() {

            // The reporter comes only from the constructor, so a null passed there fails here. A
            // name is required only for an ExceptionSwallowHandler strategy, and an empty string
            // counts as missing.
            if (reporter == null) {
                throw new RuntimeException("need set reporter!!!");
            }

            //need set name
            if (strategy instanceof ExceptionSwallowHandler && TextUtils.isEmpty(name)) {
                throw new RuntimeException("DefaultStrategy need set name!!!");
            }

            return new ReportManager(context,name, strategy, config, reporter);

        }

        /**
         * 设置检测名称
         */
        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * 设置处理策略
         *
         * @param strategy see{@link ThreadErrorHandler}
         */
        public Builder setStrategy(ThreadErrorHandler strategy) {
            this.strategy = strategy;
            return this;
        }

    }

}
