/*
 * Keeps a cached list of ActivityRecord built from the weak references held by ActivityTracker,
 * and looks records up by key or by URL, returning only records whose activity is still alive.
 * refresh rebuilds the cache, while getActivities(false) reuses it. Lookups and finishAbove
 * therefore see the list as it stood at the last refresh, and they rely on isAlive to skip stale
 * entries. finishAbove finishes every activity recorded after a given record.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityStackManager {

    /**
     * Single shared instance, so every caller reads and replaces the same cached list.
     */
    public static final ActivityStackManager INSTANCE = new ActivityStackManager();

    /**
     * Null until the first getActivities or refresh call; each refresh replaces it with a new list
     * rather than mutating it.
     */
    private List<ActivityRecord> activities = null;

    //获取当前的Activity记录列表，未初始化或要求刷新时重新生成
    public List<ActivityRecord> getActivities(boolean forceRefresh) {
        if (activities == null || forceRefresh) {
            refresh();
        }
        return activities;
    }

    //根据key查找匹配且存活的record
    public ActivityRecord findByKey(String key) {
        // An empty or null key matches nothing, so the cached list is not even built.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        List<ActivityRecord> list = getActivities(false);
        for (ActivityRecord record : list) {
            //匹配id,并且对应的activity仍存活,返回该record
            if (TextUtils.equals(record.id, key) && isAlive(record.getActivity())) {
                return record;
            }
        }
        return null;
    }

    public ActivityRecord findByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        List<ActivityRecord> list = getActivities(false);
        for (ActivityRecord record : list) {
            //判断是否符合条件
            if (matchesUrl(record, url) && isAlive(record.getActivity())) {
                return record;
            }
        }
        return null;
    }

    //判断Record或者url是否匹配
    private boolean matchesUrl(ActivityRecord record, String url) {
        // An identical URL, including both being null, matches at once; otherwise only records
        // flagged isMrn get the looser parameter comparison in urlsMatch.
        if (record == null) {
            return false;
        } else if (TextUtils.equals(record.url, url)) {
            return true;
        }
        if (!record.isMrn) {
            return TextUtils.equals(record.url, url);
        } else {
            return urlsMatch(record.url, url);
        }
    }

    //再次判断是否符合条件
    private boolean urlsMatch(String u1, String u2) {
        if (TextUtils.equals(u1, u2)) {
            return true;
        }
        // url中参数无序
        int c1 = u1.indexOf('?');
        if (c1 < 0) {
            return false;
        }
        int c2 = u2.indexOf('?');
        if (c2 < 0) {
            return false;
        }
        // 都有参数
        String main1 = u1.substring(0, c1);
        String main2 = u2.substring(0, c2);
        if (!TextUtils.equals(main1, main2)) {
            return false;
        }
        // The parts before '?' are equal, so from here only the three mrn_ parameters decide, in
        // any order, and all other parameters are ignored. For example,
        // a?mrn_biz=x&mrn_entry=y&mrn_component=z&t=1 matches
        // a?mrn_component=z&mrn_entry=y&mrn_biz=x.
        Uri uri1 = Uri.parse(u1);
        Uri uri2 = Uri.parse(u2);

        // A parameter absent from both URLs yields null on each side, which TextUtils.equals
        // counts as equal.
        String biz1 = uri1.getQueryParameter("mrn_biz");
        String biz2 = uri2.getQueryParameter("mrn_biz");
        if (!TextUtils.equals(biz1, biz2)) {
            return false;
        }
        String entry1 = uri1.getQueryParameter("mrn_entry");
        String entry2 = uri2.getQueryParameter("mrn_entry");
        if (!TextUtils.equals(entry1, entry2)) {
            return false;
        }
        String component1 = uri1.getQueryParameter("mrn_component");
        String component2 = uri2.getQueryParameter("mrn_component");
        return TextUtils.equals(component1, component2);
    }

    //判断活动是否存活
    public boolean isAlive(Activity activity) {
        // Activities that are finishing or already destroyed count as dead, so a record whose
        // activity is closing but not yet collected is skipped.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    //结束指定Record之上的所有Activity
    public void finishAbove(ActivityRecord record) {
        if (record == null || record.getActivity() == null) {
            return;
        }
        List<ActivityRecord> list = getActivities(false);
        // Found with lastIndexOf, so with duplicates the last occurrence is the cut point; a
        // record that is not in the cached list changes nothing.
        int idx = list.lastIndexOf(record);
        if (idx < 0) {
            return;
        }
        ActivityRecord top;
        // Walks from the end of the list down to just after idx, finishing each activity; the
        // given record and everything before it stay. For example, with size 5 and idx 2, indices
        // 4 and 3 are finished.
        for (int i = list.size() - 1; i > idx; i--) {
            top = list.get(i);
            Activity act = top.getActivity();
            if (act != null) {
                act.finish();
            }
        }
    }

    //根据ActivityTracker中的活动重新生成记录列表
    public void refresh() {
        // Cleared weak references and null entries are skipped, so the new list can be shorter
        // than the tracker's; its order follows getActivityRefs.
        List<WeakReference<Activity>> top = ActivityTracker.getInstance().getActivityRefs();
        activities = new ArrayList<>(top.size());
        for (WeakReference<Activity> ref : top) {
            if (ref == null || ref.get() == null) {
                continue;
            }
            activities.add(new ActivityRecord(ref.get()));
        }
    }
}
