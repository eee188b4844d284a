/*
 * Accumulates exposure data for one key: timing values, third-party extras and a list of
 * FspItemBean snapshots of exposed views. addVisibleViews records views in reportedViews and saves
 * a ViewState for trackable views in viewStates. isViewChanged compares a view's current state
 * with the saved one. Both collections hold views weakly through WeakHashMap, so collected views
 * drop out. The delta setters read baseTime when called, so setBaseTime must come first.
 */
package unnamed;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class ExposureSession {
    private String key;
    private boolean mounted;
    private boolean visible;
    private long exposureStart;
    private long anchorTime;
    private long baseTime;


    private long startDelta;
    private long endDelta;
    private long endTime;

    private long displayTime;
    private long pauseTime;
    private long lastTime;
    private Map<String, Object> extras;
    private int type;
    private Rect rect;
    private boolean enabled = false;
    private List<FspItemBean> sessionItems = new ArrayList<>();
    private int count = 0;
    /**
     * Keeps the first ViewState saved per view; it is never replaced by a newer state, only
     * flagged through changed.
     */
    private Map<View, ViewState> viewStates = new WeakHashMap<>();
    private Set<View> reportedViews = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Returns false for null or never-saved views. Once a difference is seen, the saved state's
     * changed flag sticks, so later calls return true without asking ViewStateHelper again.
     */
    private boolean isViewChanged(View view) {
        if (view == null || viewStates.isEmpty() || !viewStates.containsKey(view)) {
            return false;
        }
        ViewState oldState = viewStates.get(view);
        if (oldState.changed) {
            return true;
        }
        ViewState newState = ViewStateHelper.getViewState(view);
        if (newState != null) {
            boolean changed = !newState.equals(oldState);
            if (changed) {
                oldState.changed = true;
                viewStates.put(view, oldState);
            }
            return changed;
        }

        return false;
    }

    /**
     * Copies entries under a "3rd_" prefix, skipping null or empty keys; a repeated key overwrites
     * the earlier value. extras stays null until a non-empty map is passed, so getExtras can
     * return null.
     */
    public void putThirdPartyExtras(Map<String, Object> map) {
        if (map == null || map.isEmpty()) return;
        if (this.extras == null) {
            this.extras = new HashMap<>();
        }

        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey())) {
                this.extras.put("3rd_" + entry.getKey(), entry.getValue());
            }
        }


    }

    public String getKey() {
        return key;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public Rect getRect() {
        return rect;
    }

    public long getExposureStart() {
        return exposureStart;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public long getStartDelta() {
        return startDelta;
    }

    public List<FspItemBean> getSessionItems() {
        return sessionItems;
    }

    public long getAnchorTime() {
        return anchorTime;
    }

    public long getEndDelta() {
        return endDelta;
    }

    public long getBaseTime() {
        return baseTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getType() {
        return type;
    }

    public long getPauseTime() {
        return pauseTime;
    }

    public int getCount() {
        return count;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isMounted() {
        return mounted;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Resets each item in place; the list keeps its size and count is unchanged.
     */
    public void resetItems() {
        for (FspItemBean sessionItem : sessionItems) {
            sessionItem.reset();
        }
    }


    public void setDisplayTime(long displayTime) {
        // Stored relative to baseTime: with baseTime 1000, a call with 1400 stores 400.
        this.displayTime = displayTime - baseTime;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }


    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setExposureStart(long exposureStart) {
        this.exposureStart = exposureStart;
    }


    public void setMounted(boolean mounted) {
        this.mounted = mounted;
    }


    public void setAnchorTime(long anchorTime) {
        this.anchorTime = anchorTime;
    }


    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }


    public void setEndTime(long endTime) {
        this.endTime = endTime;
        // endDelta uses baseTime as it is at this call; a later setBaseTime does not recompute it.
        this.endDelta = endTime - baseTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
        // With baseTime 1000 and pauseTime 1250, startDelta becomes 250.
        this.startDelta = pauseTime - baseTime;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }


    public boolean addVisibleViews(Map<View, View> visibleViews, long curTime) {
        // 排除已经上报过的View
        Set<View> target = visibleViews.keySet();
        // keySet is a live view of the caller's map, so removing already-reported views here also
        // removes them from visibleViews itself.
        target.removeAll(reportedViews);
        // With no new views, nothing is recorded and no FspItemBean is added.
        if (target.isEmpty()) return false;
        Set<View> changes = new HashSet<>();
        for (View view : target) {
            // 判断是否由符合条件的 View 加入到 reportedViews 列表中
            if (ExposureViewFilter.isReportable(view)) {
                // A view is marked reported on its first reportable appearance, so it is counted
                // at most once while it stays reachable.
                reportedViews.add(view);
                // 待上报的 View 只需要判断是否与上一次保存的 State 有差异
                if (!isViewChanged(visibleViews.get(view))) {
                    changes.add(view);
                }
            }
            // Only the first state of a trackable view is saved; later calls leave it alone.
            if (ViewStateHelper.isTrackable(view) && !viewStates.containsKey(view)) {
                ViewState state = ViewStateHelper.getViewState(view);
                if (state != null) {
                    viewStates.put(view, state);
                }
            }
        }
        count = count + changes.size();
        // An item with curTime is appended for every call that had new views, even when changes is
        // empty.
        FspItemBean item = new FspItemBean();
        item.setViews(changes);
        item.setTime(curTime);
        sessionItems.add(item);
        return !changes.isEmpty();
    }
}
