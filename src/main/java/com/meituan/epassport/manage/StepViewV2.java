/*
 * Draws a horizontal step bar on a white background where every step except the last stretches to
 * fill the width and the last step only wraps its content. A StepAdapter supplies the count and
 * titles and notifies a shared observer, which rebuilds all tags; the stored position then decides
 * each tag's selected and activated flags and circle text. Each tag holder builds its own
 * state-based circle background, connector color and circle text colors from resources. stepTags
 * exists only after setAdapter, so an earlier setStepPosition is stored and applied at the next
 * rebuild.
 */
package com.meituan.epassport.manage;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawableRes5;
import unnamed.IdRes4;
import unnamed.LayoutRes2;
import unnamed.ColorCompat;
import unnamed.ResourceIds7;
import unnamed.SelectorDrawables;

/**
 * 步骤条，最后一步不占用剩余宽度
 */
public class StepViewV2 extends LinearLayout {

    /**
     * Kept so each StepTagHolder can load its drawables and colors.
     */
    private Context context;

    private LayoutInflater inflater;

    /**
     * Parallel to the child views; null until setAdapter first runs.
     */
    private ArrayList<StepTagHolder> stepTags;

    private StepAdapter adapter;

    private StepDataObserver observer;

    /**
     * Zero-based current step, 0 until setStepPosition is called.
     */
    private int position;

    public StepViewV2(Context context) {
        this(context, null);
    }

    public StepViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        setBackgroundColor(context.getResources().getColor(ResourceIds7.color_FFFFFF));
    }

    /**
     * All tags except the last get width 0 and weight 1, while the last wraps its content. With
     * three steps, the last measures to its natural width and the first two share what remains
     * equally, so the bar ends at the last circle instead of leaving a gap after it.
     */
    private void rebuildTags() {
        clearTags();
        if (adapter != null) {
            for (int i = 0, count = adapter.getCount(); i < count; i++) {
                View tagView = adapter.createView(inflater, this);
                StepTagHolder tagHolder = new StepTagHolder(tagView, context);
                stepTags.add(tagHolder);
                LayoutParams lp;
                if(i == count - 1){
                    lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER_VERTICAL;
                } else {
                    lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
                    lp.gravity = Gravity.CENTER_VERTICAL;
                }
                addView(tagView, lp);
            }
            refreshTags();
        }
    }


    /**
     * The state rules match StepView: steps before position are selected and activated with an
     * empty circle, the current one is selected only, and later ones are neither; the latter two
     * show their 1-based number. The last tag's right line is GONE rather than INVISIBLE, so it
     * takes no space and the wrap-content last tag shrinks to its circle and title.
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
            if (i == count - 1) {
                tagHolder.rightLine.setVisibility(GONE);
            }
        }
    }

    private void clearTags() {
        stepTags.clear();
        removeAllViews();
    }

    /**
     * The previous adapter loses the observer before the new one registers it; a null adapter
     * leaves an empty bar.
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
     * Values outside 0 to count-1 are not checked: too large marks all steps done, negative marks
     * none.
     */
    public void setStepPosition(int position) {
        this.position = position;
        refreshTags();
    }

    /**
     * Returns the live list, which later rebuilds clear and setAdapter replaces.
     */
    public List<StepTagHolder> getStepTags() {
        return stepTags;
    }

    /**
     * Unlike StepView, this tag has no left line; each step draws only a connector to its right.
     */
    public static class StepTagHolder {
        public View root;
        public ConstraintLayout centerPart;
        public TextView titleText;
        public TextView circleText;
        public View rightLine;

        /**
         * The view must contain the circle text and right line ids, because both are styled
         * immediately after lookup.
         */
        public StepTagHolder(View itemView, Context context) {
            this.root = itemView;
            centerPart = (ConstraintLayout) itemView.findViewById(IdRes4.center_part);
            titleText = (TextView) itemView.findViewById(IdRes4.title_text);
            circleText = (TextView) itemView.findViewById(IdRes4.circle_text);
            rightLine = itemView.findViewById(IdRes4.right_line);

            //圆圈文字颜色随步骤状态变化
            circleText.setTextColor(SelectorDrawables.createSelectorColorList(
                    ColorCompat.getColor(this.root.getContext(), ResourceIds7.color_73000000),
                    ColorCompat.getColor(this.root.getContext(), ResourceIds7.color_73000000),
                    ColorCompat.getColor(this.root.getContext(), ResourceIds7.color_222222)));

            // Context.getDrawable(int) is only available from API level 21.
            Drawable selectIcon = context.getDrawable(DrawableRes5.epassport_step_select_icon);
            Drawable circleSelect = context.getDrawable(DrawableRes5.customer_circle_select);
            // Three drawables feed the circle background selector: the unselected circle, the
            // select icon and the selected circle, so the look follows the flags refreshTags sets.
            circleText.setBackground(SelectorDrawables.createSelectorDrawable(context.getDrawable(DrawableRes5.customer_circle_unselect),
                    selectIcon, circleSelect));
            // The connector color switches between two colors as the root's state changes.
            rightLine.setBackground(SelectorDrawables.createSelectorColorDrawable(context.getResources().getColor(ResourceIds7.color_EEEEEE),
                    context.getResources().getColor(ResourceIds7.color_FFD100)));
        }
    }

    private class StepDataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // Any notifyDataSetChanged rebuilds every tag view.
            rebuildTags();
        }
    }

    public static abstract class StepAdapter {

        /**
         * Private, so only register, unregister and notify are reachable through this class.
         */
        private final DataSetObservable observable = new DataSetObservable();

        public abstract int getCount();

        public abstract String getTitle(int position);

        public View createView(LayoutInflater inflater, ViewGroup parent) {
            // Inflates a different item layout than StepView; attachToRoot is false because
            // rebuildTags adds it with its own params.
            return inflater.inflate(LayoutRes2.epassport_indicator_tag_item, parent, false);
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
