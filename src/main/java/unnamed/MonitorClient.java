/*
 * Provides one lazily built monitoring config that reports events through the inherited pv4 call.
 * setUp must run before the first getInstance, because the constructor reads the context and
 * monitorType that setUp stores.
 */
package unnamed;

import android.content.Context;

import com.meituan.uuid.GetUUID;

import java.util.concurrent.atomic.AtomicBoolean;

public class MonitorClient extends com.dianping.monitor.impl.MonitorConfig {

    private static Context            appContext;
    private static AtomicBoolean      initialized = new AtomicBoolean(false);
    private static int                monitorType;


    /**
     * 初始化，App调用
     *
     * @param context
     * @param monitorType
     */
    public static synchronized void setUp(Context context, int monitorType){
        // getAndSet lets only the first call store values; later or concurrent calls return early
        // and are ignored.
        if (initialized.getAndSet(true)) {
            return; //防止多次调用setUp
        }
        MonitorClient.appContext = context.getApplicationContext();
        MonitorClient.monitorType = monitorType;
    }


    private MonitorClient() {
        super(appContext, monitorType);
    }


    /**
     * 通过静态内部类延迟创建单例
     */
    public static MonitorClient getInstance() {
        return SingletonHolder.instance;
    }

    public void report(String desc, int type) {
        // The type argument becomes the level, and the type and code sent are 0; for example,
        // report("x", 3) sends level 3, type 0, code 0.
        reportWithLevel(desc, type, 0, 0);
    }

    public void reportWithLevel(String error, int level, int type, int code) {
        pv4(0L, error, 0, 8, level, 0,  type, code,"", "");
    }


    @Override
    protected String getUnionid() {
        // The union id is the device UUID obtained with the stored application context.
        return GetUUID.getInstance().getUUID(appContext);
    }


    /**
     * The JVM initializes this holder on the first getInstance, so the instance is built then, and
     * only once.
     */
    private static final class SingletonHolder {

        /* 静态常量，调用时候才加到jvm的内存中 */
        private static final MonitorClient instance = new MonitorClient();
    }

}
