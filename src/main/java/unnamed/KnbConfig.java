/*
 * Supplies this configuration as a lazily created singleton, along with one shared OkHttp-based
 * call factory and one shared empty item lookup. Each static getter is synchronized on the class,
 * so concurrent first calls create only one object. The overrides return these shared objects and
 * delegate the selection listener to TakeawayConfigManager. The remaining hooks return null, or an
 * empty string for any key.
 */
package unnamed;

import android.content.Context;

import com.sankuai.meituan.android.knb.listener.OnAnalyzeParamsListener;

import okhttp3.OkHttpClient;

public class KnbConfig extends AbstractKnbConfig {
    private static volatile KnbConfig instance;
    private static Call4.CallFactory callFactory;
    private static ItemLookup emptyCache;

    public static synchronized ItemLookup getEmptyCache() {
        if (emptyCache == null) {
            // A lookup with no entries: getCurrentId always returns 0 and find returns null for
            // every id.
            emptyCache = new ItemLookup() {
                @Override
                public long getCurrentId() {
                    return 0L;
                }

                @Override
                public TimestampedLabel find(long l) {
                    return null;
                }
            };
        }

        return emptyCache;
    }

    public static synchronized Call4.CallFactory getCallFactory(Context context) {
        if (callFactory == null) {
            // The context is ignored; every caller shares one factory built on a default
            // OkHttpClient.
            callFactory = OkHttpCallFactories.create(new OkHttpClient());
        }

        return callFactory;
    }

    public static synchronized KnbConfig getInstance() {
        if (instance == null) {
            instance = new KnbConfig();
        }

        return instance;
    }

    @Override
    public Call4.CallFactory provideCallFactory(Context context) {
        return getCallFactory(context);
    }

    @Override
    public ItemLookup provideItemLookup(Context context) {
        return getEmptyCache();
    }

    @Override
    public SelectionListener2 getSelectionListener(Context context) {
        return TakeawayConfigManager.getInstance().getConfig(context);
    }

    @Override
    public OnAnalyzeParamsListener getOnAnalyzeParamsListener() {
        return null;
    }

    @Override
    public InterceptorGroup getInterceptorGroup(String s) {
        return null;
    }

    @Override
    public String getValue(String s) {
        return "";
    }

    @Override
    public AnalyzeParamsAppender getAnalyzeParamsAppender() {
        return null;
    }
}
