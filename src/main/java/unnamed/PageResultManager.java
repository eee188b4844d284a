/*
 * Process-wide store that keeps the last page result recorded for each activity. putPageResult
 * builds a PageResult from a result code and intent, stores it under the activity and returns it,
 * and getPageResult reads it back. The WeakHashMap drops an activity's entry once nothing else
 * references that activity. Every map access synchronizes on the map itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.meituan.msi.api.result.PageResult;

import java.util.Map;
import java.util.WeakHashMap;

public class PageResultManager {

    private final Map<Activity, PageResult> pageResults;

    private PageResultManager() {
        pageResults = new WeakHashMap<>();
    }


    public PageResult getPageResult(Activity activity) {
        synchronized (pageResults) {
            return activity == null ? null : pageResults.get(activity);
        }
    }

    public PageResult putPageResult(@Nullable Activity activity, int resultCode, @Nullable Intent data) {
        try {
            PageResult result = new PageResult();
            // Example: an intent whose resultData extra is "x", with code 5, stores "x" and 5. A
            // null intent, or one without that extra, stores empty data with code 0, whatever
            // resultCode was passed.
            if (data != null && data.hasExtra("resultData")) {
                result.resultData = data.getStringExtra("resultData");
                result.resultCode = resultCode;
            } else {
                result.resultData = "";
                result.resultCode = 0;
            }
            synchronized (pageResults) {
                // A null activity still gets a result returned, but nothing is stored for it.
                if (activity != null) {
                    pageResults.put(activity, result);
                }
            }
            return result;
        } catch (Throwable e) {
            return null;
        }
    }

    public static PageResultManager getInstance() {
        // Holder-class idiom: instance is created on the first getInstance call, and class
        // initialization ensures a single instance even when threads race.
        return PageResultManager.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final PageResultManager instance = new PageResultManager();
    }
}
