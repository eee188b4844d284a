/*
 * Draws a row of step tags from a StepView.StepAdapter and marks progress up to a current
 * position. setAdapter registers an observer, so any data change on the adapter rebuilds every tag
 * view. setStepPosition only restyles the existing tags. Tags share the width evenly, and the
 * first and last tags hide their outer connecting line.
 */
package com.meituan.epassport.manage.customerv2.weight;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.epassport.manage.StepView;

import java.util.ArrayList;
import java.util.List;

import unnamed.EngineHolder2;

public class IndicatorView extends LinearLayout {

    private StepView.StepAdapter adapter;
    private int currentPosition;
    /**
     * Null until setAdapter runs, so getStepTags returns null before then.
     */
    private ArrayList<StepView.StepTagHolder> stepTags;
    private LayoutInflater inflater;
    /**
     * One observer is reused across adapters; it is unregistered from the old adapter before a new
     * one is set.
     */
    private AdapterObserver dataObserver;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private class AdapterObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            rebuildSteps();
        }
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        setBackgroundColor(EngineHolder2.instance.getBackgroundColor());
    }

    private void rebuildSteps() {
        // Removes both the holders and the child views, so tags from an earlier adapter or data
        // set never pile up.
        clearSteps();
        if (adapter != null) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                View view = adapter.createView(inflater, this);
                StepView.StepTagHolder stepTag = new StepView.StepTagHolder(view);
                stepTags.add(stepTag);
                // Zero width with weight 1 makes every tag take an equal share of the row.
                LayoutParams params = new LayoutParams(
                        0, LayoutParams.WRAP_CONTENT, 1);
                params.gravity = Gravity.CENTER_VERTICAL;
                addView(view, params);
            }
            updateSteps();
        }
    }

    private void updateSteps() {
        if (stepTags != null && stepTags.size() > 0 && adapter != null) {
            int count = stepTags.size();
            for (int i = 0; i < count; i++) {
                StepView.StepTagHolder stepTag = stepTags.get(i);
                // For example, with four tags and position 2: tags 0 and 1 are selected and
                // activated with blank circles, tag 2 is selected only and shows "3", and tag 3 is
                // neither and shows "4".
                if (i < currentPosition) {
                    stepTag.root.setSelected(true);
                    stepTag.root.setActivated(true);
                    stepTag.circleText.setText("");
                } else if (i > currentPosition) {
                    stepTag.root.setSelected(false);
                    stepTag.root.setActivated(false);
                    stepTag.circleText.setText(String.valueOf(i + 1));
                } else {
                    stepTag.root.setSelected(true);
                    stepTag.root.setActivated(false);
                    stepTag.circleText.setText(String.valueOf(i + 1));
                }
                stepTag.titleText.setText(adapter.getTitle(i));
                // The lines are only ever hidden here, which works because rebuildSteps creates
                // fresh views each time.
                if (i == 0) {
                    stepTag.leftLine.setVisibility(View.INVISIBLE);
                }
                if (i == count - 1) {
                    stepTag.rightLine.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public List<StepView.StepTagHolder> getStepTags() {
        return stepTags;
    }

    private void clearSteps() {
        stepTags.clear();
        removeAllViews();
    }

    public void setAdapter(StepView.StepAdapter adapter) {
        if (this.adapter != null && dataObserver != null) {
            this.adapter.unregisterObserver(dataObserver);
        }
        this.adapter = adapter;
        // A fresh list must exist before rebuildSteps, which clears it without a null check.
        stepTags = new ArrayList<>();
        if (adapter != null) {
            if (dataObserver == null) {
                dataObserver = new AdapterObserver();
            }
            this.adapter.registerObserver(dataObserver);
        }
        rebuildSteps();
    }

    /**
     * Safe to call before setAdapter: updateSteps does nothing until tags and an adapter exist.
     */
    public void setStepPosition(int position) {
        currentPosition = position;
        updateSteps();
    }
}
