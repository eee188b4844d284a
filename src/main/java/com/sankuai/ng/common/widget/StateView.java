/*
 * Frame layout that keeps one child view per integer state, adds each one hidden, and shows the
 * view for the chosen default state. Builder collects ready views and layout ids keyed by state;
 * build creates the StateView, and applyBuilder adds the views first, then inflates the layouts,
 * then shows the default. Views are tracked in stateViews, so a second entry for the same state
 * replaces the map entry while the earlier view stays a hidden child.
 */
package com.sankuai.ng.common.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class StateView extends FrameLayout {

    /**
     * Maps each state to its view; every view in the map is also a child of this layout.
     */
    private Map<Integer, View> stateViews = new HashMap<>();

    public StateView(@NonNull Context context) {
        super(context);
        this.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void applyBuilder(Builder builder) {
        // A null builder leaves the layout empty.
        if (builder == null) {
            return;
        }
        addStateViews(builder.stateViews);
        addStateLayouts(builder.stateLayouts);
        setDeaultState(builder.defaultState);
    }

    /**
     * 对状态同步布局，为某个状态设置布局文件
     *
     * @param state             状态标记
     * @param stateLayoutResall 状态标记对应的布局identify
     */
    public void addStateLayout(Integer state, @LayoutRes Integer stateLayoutResall) {
        // A zero id is skipped; a null Integer would throw when it is unboxed for this comparison.
        if (stateLayoutResall != 0) {
            View view = inflate(this.getContext(), stateLayoutResall, null);
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                addView(view);
                // Each state view starts hidden until setDeaultState shows one.
                view.setVisibility(GONE);
                stateViews.put(state, view);
            }
        }
    }

    /**
     * 对状态进行同步布局，一次性将多个状态布局设置好
     *
     * @param stateLayoutResMapall 状态和布局的映射map
     */
    public void addStateLayouts(Map<Integer, Integer> stateLayoutResMapall) {
        if (stateLayoutResMapall == null) return;
        if (stateLayoutResMapall.size() > 0) {
            // HashMap iteration order is not defined, so the child order of the inflated layouts
            // can differ from the order they were added to the builder.
            for (Integer state : stateLayoutResMapall.keySet()) {
                addStateLayout(state, stateLayoutResMapall.get(state));
            }
        }
    }

    /**
     * 对状态进行同步布局，为某个状态设置View布局
     *
     * @param state     状态标记
     * @param stateView 状态标记对应的View布局
     */
    public void addStateView(Integer state, View stateView) {
        if (stateView != null) {
            ViewGroup parent = (ViewGroup) stateView.getParent();
            // A view can have only one parent, so it is detached first; otherwise addView would
            // throw.
            if (parent != null) {
                parent.removeView(stateView);
            }
            addView(stateView);
            stateViews.put(state, stateView);
            stateView.setVisibility(GONE);
        }
    }

    /**
     * 对状态进行同步布局，一次性将多个状态布局设置好
     *
     * @param stateViewMapall 状态和布局的映射map
     */
    public void addStateViews(Map<Integer, View> stateViewMapall) {
        if (stateViewMapall == null) return;
        if (stateViewMapall.size() > 0) {
            for (Integer state : stateViewMapall.keySet()) {
                addStateView(state, stateViewMapall.get(state));
            }
        }
    }

    public void setDeaultState(int state) {
        // Only makes one view visible; it does not hide views that are already showing.
        View stateView = stateViews.get(state);
        if (stateView == null && stateViews.size() > 0) {
            // Falls back to state 0's view, e.g. with states {0, 2} and default 5, state 0 is
            // shown; if state 0 is also missing, nothing is shown.
            stateView = stateViews.get(0);
        }
        if (stateView != null) {
            stateView.setVisibility(VISIBLE);
        }
    }

    public static class Builder {
        private Map<Integer, View> stateViews = new HashMap<>();

        /**
         * Defaults to 0, which matches the state-0 fallback in setDeaultState.
         */
        private int defaultState;

        private Map<Integer, Integer> stateLayouts = new HashMap<>();

        public StateView build(Context context) {
            StateView stateView = new StateView(context);
            stateView.applyBuilder(this);
            return stateView;
        }

        public Builder stateLayout(int state, @LayoutRes int layoutRes) {
            // Zero ids are dropped here, so they never reach addStateLayout.
            if (layoutRes != 0) {
                stateLayouts.put(state, layoutRes);
            }
            return this;
        }

        public Builder stateView(int state, View view) {
            // A null view is stored here but skipped by addStateView.
            stateViews.put(state, view);
            return this;
        }

        public Builder defaultState(int state) {
            defaultState = state;
            return this;
        }
    }
}
