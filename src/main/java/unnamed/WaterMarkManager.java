/*
 * Keeps one watermark text and mirrors it onto every live activity of the app. The registered
 * tracker records each activity as it is created or resumed and drops it when it is destroyed, and
 * newly tracked activities get the current text at once. loadWaterMark or updateText sets the
 * text, and hideWaterMark clears it to an empty string. The observer added in the constructor then
 * shows the text on every tracked activity or removes the watermark from all of them.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.android.aurora.ActivitySwitchCallbacks;
import com.sankuai.ng.common.info.UserCenter;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.log.ELog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WaterMarkManager {

    @NotNull
    private final String tag = "WaterMarkControl";

    @NotNull
    private final ActivityTracker activityTracker = new ActivityTracker();

    /**
     * Single holder of the current text; null or empty means no watermark, and every setValue
     * reaches onTextUpdated through the constructor's observer.
     */
    @NotNull
    private final WatermarkLiveData<String> textSubject = new WatermarkLiveData<>();

    @NotNull
    public static final Companion companion = new Companion(null);

    /**
     * Reaches the shared instance through the lazy value below. Kotlin's default lazy is
     * synchronized, so the instance is built once even if several threads ask first.
     */
    public static final class Companion {
        @NotNull
        public static WaterMarkManager getInstance() {
            return (WaterMarkManager) WaterMarkManager.getLazy().getValue();
        }

        private Companion() {
        }

        /**
         * Only delegates to the private constructor; the single companion is made with a null
         * marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Activities created before this call are picked up only when they next resume, since tracking
     * is driven by these callbacks.
     */
    public final void register(@NotNull Application application) {
        application.registerActivityLifecycleCallbacks(this.activityTracker);
    }

    /**
     * Setting the empty string makes the observer remove the watermark from every tracked
     * activity; the message is only logged, and only when it is non-null.
     */
    public final void hideWaterMark(@Nullable String message) {
        this.textSubject.setValue("");
        if (message != null) {
            ELog.debug(this.tag, "water maker hide :" + message);
        }
    }

    public final void updateText(@NotNull String text) {
        this.textSubject.setValue(text);
    }

    public final void loadWaterMark(@NotNull MerchantTO merchantTo) {
        ELog.debug(this.tag, "getWaterMarkText bizAcctId= " + UserCenter.getInstance2().getAccountId() + ' ');
        // Fetches the merchant's watermark text asynchronously. Success stores the text, which the
        // observer then shows everywhere; an error hides the watermark and logs the error message.
        BossBoostManager.INSTANCE.getWaterMarkText(merchantTo, new WaterMarkCallback() {
            @Override
            public void onWaterMarkText(@NotNull String text) {
                getTextSubject(WaterMarkManager.this).setValue(text);
            }
            @Override
            public void onError(@NotNull String stage, @NotNull KmpApiException err) {
                hideWaterMark(err.getErrorMsg());
            }
        });
    }

    /**
     * Run for every text change; null or empty hides the watermark everywhere, anything else shows
     * it on all tracked activities.
     */
    private static final void onTextUpdated(WaterMarkManager this$0, final String text) {
        if (text == null || text.length() == 0) {
            this$0.hideAll();
        } else {
            this$0.showOnAllActivities(text);
        }
    }

    private final void hideAll() {
        Iterator it = this.activityTracker.getActivities().iterator();
        while (it.hasNext()) {
            Activity activity = (Activity) it.next();
            WatermarkManager.getInstance().removeWatermark(activity);
        }
    }

    private final void showOn(Activity activity, String str) {
        // A finishing or destroyed activity is dropped from the tracker instead of being drawn on,
        // so later text changes skip it.
        if (activity.isFinishing() || activity.isDestroyed()) {
            this.activityTracker.remove(activity);
            return;
        }
        WatermarkManager.getInstance().showWatermark(activity, str);
        ELog.debug(this.tag, "water maker show activity = :" + activity.getClass().getSimpleName() + " text = " + str);
    }

    public final void showOnAllActivities(@NotNull String text) {
        // Iterate over a copy, since showOn may remove finished activities from the tracker
        Iterator<Activity> it = new ArrayList<>(this.activityTracker.getActivities()).iterator();
        while (it.hasNext()) {
            showOn(it.next(), text);
        }
    }

    public final class ActivityTracker extends ActivitySwitchCallbacks {

        /**
         * Backed by a WeakHashMap, so an activity that is never reported as destroyed is still
         * dropped once it is garbage collected.
         */
        @NotNull
        private final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap());

        @NotNull
        public final Set<Activity> getActivities() {
            Set<Activity> unmodifiableSet = Collections.unmodifiableSet(this.activities);
            return unmodifiableSet;
        }

        @Override
        public void onActivityPostCreated(@NotNull Activity activity, @Nullable Bundle bundle) {
            super.onActivityPostCreated(activity, bundle);
            track(activity);
        }

        @Override
        public void onActivityPostDestroyed(@NotNull Activity activity) {
            super.onActivityPostDestroyed(activity);
            remove(activity);
        }

        @Override
        public void onActivityResumed(@NotNull Activity activity) {
            super.onActivityResumed(activity);
            // Adding an already tracked activity leaves the set unchanged, but the current text is
            // still shown on it again at every resume.
            track(activity);
        }

        @Override
        public void onActivityDestroyed(@NotNull Activity activity) {
            super.onActivityDestroyed(activity);
            // Both destroy callbacks remove the activity; removing one that is already gone has no
            // effect, so the double call does no harm.
            remove(activity);
        }

        private final void track(final Activity activity) {
            this.activities.add(activity);
            // The observer fires only on later changes, so a new or resumed activity must be given
            // the existing text here.
            String text = (String) getTextSubject(WaterMarkManager.this).getValue();
            if (text != null && text.length() > 0) {
                showWaterMarkOn(WaterMarkManager.this, activity, text);
            }
        }

        public final void remove(@NotNull Activity activity) {
            this.activities.remove(activity);
        }
    }

    public static final Lazy getLazy() {
        return instanceLazy;
    }

    /**
     * Static accessor that lets the inner tracker and the load callback reach the private text
     * holder.
     */
    public static final WatermarkLiveData getTextSubject(WaterMarkManager $this) {
        return $this.textSubject;
    }

    /**
     * Static accessor that lets the tracker route through showOn, which also prunes finished
     * activities.
     */
    public static final void showWaterMarkOn(WaterMarkManager $this, Activity activity, String message) {
        $this.showOn(activity, message);
    }

    @NotNull
    private static final Lazy<WaterMarkManager> instanceLazy = LazyKt.lazy(() -> new WaterMarkManager());

    /**
     * The observer registered below is never removed, so it stays tied to this single instance for
     * as long as the instance lives.
     */
    public WaterMarkManager() {
        // Shows or hides the watermark on all tracked activities whenever the text changes
        this.textSubject.observeForever(text -> onTextUpdated(this, text));
    }
}
