/*
 * Draws a horizontal step bar in which each step is an inflated tag view of equal width showing a
 * numbered circle, a title and connector lines. A StepAdapter supplies the step count and titles;
 * setAdapter registers a shared observer so notifyDataSetChanged rebuilds every tag. rebuildTags
 * recreates the views and refreshTags applies the stored position to them. stepTags only exists
 * once setAdapter has run, so setStepPosition before that just stores the position, which is
 * applied at the next rebuild.
 */
package com.meituan.epassport.manage;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorCompat;
import unnamed.EngineHolder2;
import unnamed.IdRes4;
import unnamed.LayoutRes2;
import unnamed.ResourceIds7;
import unnamed.SelectorDrawables;

/**
 *
 * 步骤条
 *
 */
public class StepView extends LinearLayout {

    private LayoutInflater inflater;

    /**
     * Holders in the same order as the child views; null until the first setAdapter call, which
     * refreshTags checks before doing anything.
     */
    private ArrayList<StepTagHolder> stepTags;

    private StepAdapter adapter;

    /**
     * One observer instance reused across adapters; it is unregistered from the old adapter before
     * the new adapter registers it, so a replaced adapter no longer triggers rebuilds.
     */
    private StepDataObserver observer;

    /**
     * Zero-based index of the current step; it starts at 0, so the first step shows as current
     * until setStepPosition is called.
     */
    private int position;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        setBackgroundColor(EngineHolder2.instance.getThemeColor());
    }

    /**
     * Removes all existing tags, then inflates one tag per adapter item with width 0 and weight 1
     * so the tags split the width equally, for example three steps get a third each. refreshTags
     * runs last so the fresh tags show the stored position.
     */
    private void rebuildTags() {
        clearTags();
        if (adapter != null) {
            for (int i = 0, count = adapter.getCount(); i < count; i++) {
                View tagView = adapter.createView(inflater, this);
                StepTagHolder tagHolder = new StepTagHolder(tagView);
                stepTags.add(tagHolder);
                LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
                lp.gravity = Gravity.CENTER_VERTICAL;
                addView(tagView, lp);
            }
            refreshTags();
        }
    }


    /**
     * For position 1 with three steps: step 0 is selected and activated with an empty circle, step
     * 1 is selected but not activated and shows "2", and step 2 is neither and shows "3". The
     * first tag hides its left line and the last its right line, both for a single step; INVISIBLE
     * keeps their space so circles stay aligned.
     */
    private void refreshTags() {
        if (stepTags == null || stepTags.size() <= 0 || adapter == null) {
            return;
        }
        int count = stepTags.size();
        for (int i = 0; i < count; i++) {
            StepTagHolder tagHolder = stepTags.get(i);
            if (i < position) {
                tagHolder.root.setSelected(true);
                tagHolder.root.setActivated(true);
                tagHolder.circleText.setText("");
            } else if (i > position) {
                tagHolder.root.setSelected(false);
                tagHolder.root.setActivated(false);
                tagHolder.circleText.setText(String.valueOf(i + 1));
            } else {
                tagHolder.root.setSelected(true);
                tagHolder.root.setActivated(false);
                tagHolder.circleText.setText(String.valueOf(i + 1));
            }
            tagHolder.titleText.setText(adapter.getTitle(i));
            if (i == 0) {
                tagHolder.leftLine.setVisibility(INVISIBLE);
            }
            if (i == count - 1) {
                tagHolder.rightLine.setVisibility(INVISIBLE);
            }
        }
    }

    private void clearTags() {
        stepTags.clear();
        removeAllViews();
    }

    /**
     * A null adapter leaves the bar empty, because rebuildTags still clears the views but adds
     * none.
     */
    public void setAdapter(StepAdapter adapter) {
        if (this.adapter != null && observer != null) {
            this.adapter.unregisterObserver(observer);
        }
        this.adapter = adapter;
        stepTags = new ArrayList<>();
        if (adapter != null) {
            if (observer == null) {
                observer = new StepDataObserver();
            }
            adapter.registerObserver(observer);
        }
        rebuildTags();
    }

    /**
     * No range check: a position past the last index marks every step done, and a negative one
     * leaves every step unselected.
     */
    public void setStepPosition(int position) {
        this.position = position;
        refreshTags();
    }

    /**
     * Returns the live list, which the next rebuild clears and the next setAdapter replaces.
     */
    public List<StepTagHolder> getStepTags() {
        return stepTags;
    }

    /**
     * Binds the parts of one inflated tag by id; the view passed in must contain the circle text
     * id, because its color is set straight away.
     */
    public static class StepTagHolder {
        public View root;
        public LinearLayout centerPart;
        public TextView titleText;
        public View leftLine;
        public TextView circleText;
        public View rightLine;

        public StepTagHolder(View itemView) {
            this.root = itemView;
            centerPart = (LinearLayout) itemView.findViewById(IdRes4.center_part);
            titleText = (TextView) itemView.findViewById(IdRes4.title_text);

            leftLine = itemView.findViewById(IdRes4.left_line);
            circleText = (TextView) itemView.findViewById(IdRes4.circle_text);
            rightLine = itemView.findViewById(IdRes4.right_line);

            //圆圈文字颜色随步骤状态变化
            circleText.setTextColor(SelectorDrawables.createSelectorColorList(
                    ColorCompat.getColor(this.root.getContext(), ResourceIds7.epassport_normal_step_bg),
                    ColorCompat.getColor(this.root.getContext(), ResourceIds7.epassport_normal_step_bg),
                    EngineHolder2.instance.getThemeColor()));
        }
    }

    /**
     * Any data change rebuilds all tag views rather than just refreshing their state.
     */
    private class StepDataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            rebuildTags();
        }
    }

    /**
     * Subclasses supply the count and titles; an overridden createView must still return a view
     * with the ids StepTagHolder looks up.
     */
    public static abstract class StepAdapter {

        private final DataSetObservable observable = new DataSetObservable();

        public abstract int getCount();

        public abstract String getTitle(int position);

        /**
         * attachToRoot is false because rebuildTags adds the view itself with its own weighted
         * layout params.
         */
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(LayoutRes2.epassport_step_tag_item, parent, false);
        }

        public void registerObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        public void unregisterObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }

        public void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }
}
