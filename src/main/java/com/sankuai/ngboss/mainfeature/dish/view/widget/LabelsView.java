package com.sankuai.ngboss.mainfeature.dish.view.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A row of tappable labels that wrap onto further lines when the width runs out. Each label is a
 * TextView made from one data item; a click selects it (one label at a time) and reports the click and
 * the selection change to the listeners.
 */
public class LabelsView extends ViewGroup {

    /** How a click changes the selection. */
    public enum SelectType {
        /** Clicks select nothing. */
        NONE,
        /** One label at a time; clicking the selected label clears it. */
        SINGLE,
        /** One label at a time; clicking the selected label keeps it. */
        SINGLE_IRREVOCABLY,
        /** Any number of labels. */
        MULTI
    }

    /** Gives the text that a label shows for its data item. */
    public interface LabelTextProvider<T> {
        /** Returns the text of the label at {@code position} showing {@code data}. */
        CharSequence getLabelText(TextView label, int position, T data);
    }

    /** Told when a label is clicked. */
    public interface OnLabelClickListener {
        /** Called with the clicked label, its data item and its position. */
        void onLabelClick(TextView label, Object data, int position);
    }

    /** Told when a label becomes selected or unselected. */
    public interface OnLabelSelectChangeListener {
        /** Called with the label, its data item, whether it is now selected, and its position. */
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    private final List<Object> labels = new ArrayList<>();
    private final List<Integer> selects = new ArrayList<>();
    private SelectType selectType = SelectType.SINGLE;
    private OnLabelClickListener labelClickListener;
    private OnLabelSelectChangeListener labelSelectChangeListener;
    private final int wordMargin;
    private final int lineMargin;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wordMargin = dp(8);
        lineMargin = dp(8);
    }

    /**
     * Shows one label per string, each showing the string itself. The selection is cleared.
     */
    public void setLabels(List<String> labels) {
        setLabels(labels, (label, position, data) -> data);
    }

    /**
     * Shows one label per data item, each showing the text {@code provider} gives for it. The
     * selection is cleared.
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        this.labels.clear();
        this.selects.clear();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            TextView label = newLabel();
            label.setText(provider == null ? String.valueOf(data) : provider.getLabelText(label, i, data));
            final int position = i;
            label.setOnClickListener(v -> onLabelClicked(position));
            this.labels.add(data);
            addView(label);
        }
    }

    /** Returns the data items of the labels, in display order. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getLabels() {
        return (List<T>) new ArrayList<>(labels);
    }

    /**
     * Selects the labels at the given positions and unselects all others; positions outside the
     * labels are skipped. The select-change listener is told of each label that changes.
     */
    public void setSelects(int... positions) {
        List<Integer> list = new ArrayList<>();
        if (positions != null) {
            for (int position : positions) {
                list.add(position);
            }
        }
        setSelects(list);
    }

    /**
     * Selects the labels at the given positions and unselects all others; positions outside the
     * labels are skipped. The select-change listener is told of each label that changes.
     */
    public void setSelects(List<Integer> positions) {
        List<Integer> wanted = new ArrayList<>();
        if (positions != null) {
            for (Integer position : positions) {
                if (position != null && position >= 0 && position < labels.size() && !wanted.contains(position)) {
                    wanted.add(position);
                }
            }
        }
        for (Integer old : new ArrayList<>(selects)) {
            if (!wanted.contains(old)) {
                setLabelSelected(old, false);
            }
        }
        for (Integer position : wanted) {
            if (!selects.contains(position)) {
                setLabelSelected(position, true);
            }
        }
    }

    /** Returns the positions of the selected labels, in the order they were selected. */
    public List<Integer> getSelectLabels() {
        return new ArrayList<>(selects);
    }

    /** Returns the data items of the selected labels, in display order. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<Integer> sorted = new ArrayList<>(selects);
        Collections.sort(sorted);
        List<T> result = new ArrayList<>();
        for (Integer position : sorted) {
            result.add((T) labels.get(position));
        }
        return result;
    }

    /** Returns whether no label is selected. */
    public boolean isSelectionEmpty() {
        return selects.isEmpty();
    }

    /** Unselects every label, telling the select-change listener of each. */
    public void clearAllSelect() {
        setSelects(new ArrayList<>());
    }

    /** Unselects every label; same as {@link #clearAllSelect()}. */
    public void clearSelection() {
        clearAllSelect();
    }

    /** Returns how a click changes the selection. */
    public SelectType getSelectType() {
        return selectType;
    }

    /** Sets the listener told of label clicks. */
    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.labelClickListener = listener;
    }

    /** Sets the listener told when a label becomes selected or unselected. */
    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.labelSelectChangeListener = listener;
    }

    private void onLabelClicked(int position) {
        TextView label = (TextView) getChildAt(position);
        if (labelClickListener != null) {
            labelClickListener.onLabelClick(label, labels.get(position), position);
        }
        switch (selectType) {
            case SINGLE:
            case SINGLE_IRREVOCABLY:
                if (selects.contains(position)) {
                    if (selectType == SelectType.SINGLE) {
                        setLabelSelected(position, false);
                    }
                } else {
                    setSelects(position);
                }
                break;
            case MULTI:
                setLabelSelected(position, !selects.contains(position));
                break;
            default:
                break;
        }
    }

    private void setLabelSelected(int position, boolean selected) {
        TextView label = (TextView) getChildAt(position);
        if (selected) {
            selects.add(position);
        } else {
            selects.remove(Integer.valueOf(position));
        }
        label.setSelected(selected);
        if (labelSelectChangeListener != null) {
            labelSelectChangeListener.onLabelSelectChange(label, labels.get(position), selected, position);
        }
    }

    private TextView newLabel() {
        TextView label = new TextView(getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setGravity(Gravity.CENTER);
        label.setPadding(dp(12), dp(5), dp(12), dp(5));
        label.setSingleLine(true);
        int normalText = getResources().getColor(R.color.NGTitleColor);
        int selectedText = getResources().getColor(R.color.NGBrandColor);
        label.setTextColor(new android.content.res.ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedText, normalText}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected},
                roundRect(getResources().getColor(R.color.NGHalfBrandColor), selectedText));
        background.addState(new int[]{}, roundRect(getResources().getColor(R.color.NGMainBackgroundColor),
                getResources().getColor(R.color.NGPrimaryBorderColor)));
        label.setBackground(background);
        return label;
    }

    private GradientDrawable roundRect(int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(4));
        drawable.setColor(fill);
        drawable.setStroke(Math.max(1, dp(1) / 2), stroke);
        return drawable;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + wordMargin + w > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + lineMargin;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? wordMargin : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + wordMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
