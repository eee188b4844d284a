/*
 * A tag chip made of a text view with a left state icon, plus a check icon shown only while
 * selected. setSelected keeps the view and both children in step through setChecked.
 * setEditTagClick opens LabelEditDialog; on submit it writes the result into the TagData, updates
 * the text, icon and selection, and notifies the OnTagClickListener. setTagSelect flips the data's
 * selection and the children without touching the view's own selected state.
 */
package com.sankuai.ng.common.posui.widgets.label;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ColorCompat;
import unnamed.DrawableIds8;
import unnamed.LayoutIds;
import unnamed.ResourceIds;
import unnamed.ViewIds;

public class LabelItemView extends FrameLayout {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {

    }


    private OnTagClickListener tagClickListener;
    private Drawable selectedDrawable;
    private Drawable disabledDrawable;
    private Drawable pressedDrawable;
    private Drawable normalDrawable;
    /**
     * Indexed by the State value given to setLeftDrawableByState: 0 selected, 1 pressed, 2 normal,
     * 3 disabled. Slots 0 and 3 load the same resource.
     */
    private Drawable[] stateDrawables;
    private TextView tagText;
    private ImageView checkedIcon;

    public LabelItemView(@NonNull Context context) {
        this(context, null);
    }

    public LabelItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must exist before initViews fills it.
        stateDrawables = new Drawable[4];
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.posui_label_item, this);
        tagText = (TextView) this.findViewById(ViewIds.tv_tag_text);
        checkedIcon = (ImageView) this.findViewById(ViewIds.iv_tag_checked_ic);
        stateDrawables[0] = selectedDrawable = ColorCompat.getDrawable(context, DrawableIds8.widget_ic_edit_selected);
        stateDrawables[1] = pressedDrawable = ColorCompat.getDrawable(context, DrawableIds8.widget_ic_edit_pressed);
        stateDrawables[2] = normalDrawable = ColorCompat.getDrawable(context, DrawableIds8.widget_ic_edit);
        stateDrawables[3] = disabledDrawable = ColorCompat.getDrawable(context, DrawableIds8.widget_ic_edit_selected);

        // The icon side comes from the yn18 dimension, truncated to whole pixels.
        int iconSize = (int) getResources().getDimension(ResourceIds.yn18);
        // setCompoundDrawables draws with each drawable's existing bounds. Every index
        // gets an iconSize square here.
        selectedDrawable.setBounds(0, 0, iconSize, iconSize);
        pressedDrawable.setBounds(0, 0, iconSize, iconSize);
        normalDrawable.setBounds(0, 0, iconSize, iconSize);
        disabledDrawable.setBounds(0, 0, iconSize, iconSize);
    }

    /**
     * 设置选中状态
     */
    private void setChecked(boolean selected) {
        // Selection drives the text's and icon's selected state and the icon's visibility
        // together.
        tagText.setSelected(selected);
        checkedIcon.setSelected(selected);
        checkedIcon.setVisibility(selected ? VISIBLE : GONE);
    }

    /**
     * 标签编辑
     */
    private void setEditTagClick(@NonNull TagData tagData) {
        // The dialog opens with the tag's current text.
        LabelEditDialog dialog = LabelEditDialog.create(getContext()).setInitialText(tagData.getText());
        dialog.setSubmitListener(new LabelEditDialog.TextSubmitListener() {
            @Override
            public void onSubmit(String editContent) {
                // Empty or placeholder input turns the tag back into an unselected custom
                // placeholder: the data text is cleared, the label shows 自定义 and the normal icon
                // is used.
                if (TextUtils.isEmpty(editContent) || editContent.equals("自定义")) {
                    tagData.setText("");
                    tagData.setSelected2(false);
                    tagData.setCustomized(true);
                    tagText.setText("自定义");
                    setLeftDrawableByState(2);
                    // Both branches go through this class's setSelected, so the check icon
                    // follows.
                    LabelItemView.this.setSelected(false);

                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(LabelItemView.this, tagData);
                    }
                } else {
                    // ASCII and full-width commas become spaces before storing, so "a,b，c" is
                    // saved as "a b c".
                    editContent = editContent.replace(",", " ").replace("，", " ");
                    tagData.setText(editContent);
                    tagData.setSelected2(true);
                    tagData.setCustomized(true);
                    tagText.setText(tagData.getText());
                    // Index 3 is the disabled slot, which holds the same drawable as selected.
                    setLeftDrawableByState(3);
                    LabelItemView.this.setSelected(true);

                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(LabelItemView.this, tagData);
                    }
                }

                // Labels of three characters or fewer, such as 自定义, are centered; longer ones
                // start top-left.
                tagText.setGravity(tagText.getText().toString().length() <= 3 ? Gravity.CENTER : Gravity.START | Gravity.TOP);
            }
        });
        dialog.show();
    }

    /**
     * Visibility and text selection are set from the old value, so they match the flipped data;
     * the check icon's selected state and the view's own stay as they were.
     */
    private void setTagSelect(TagData tagData) {
        boolean isSelected = tagData.isSelected();
        tagData.setSelected2(!isSelected);
        checkedIcon.setVisibility(isSelected ? GONE : VISIBLE);
        tagText.setSelected(!isSelected);

        if (tagClickListener != null) {
            tagClickListener.onTagClick(LabelItemView.this, tagData);
        }
    }

    /**
     * View.setEnabled does not reach children, so the text and check icon are set here too.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        tagText.setEnabled(enabled);
        checkedIcon.setEnabled(enabled);
    }

    public CharSequence getTagText() {
        return tagText.getText();
    }

    public void setOnTagClickListener(OnTagClickListener l) {
        tagClickListener = l;
    }

    /**
     * state must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
     */
    public void setLeftDrawableByState(@State int state) {
        Drawable drawable = stateDrawables[state];
        tagText.setCompoundDrawables(drawable, null, null, null);
    }

    public void setTagTextEnabled(boolean enabled) {
        tagText.setEnabled(enabled);
    }

    public void setTagTextGravity(int gravity) {
        tagText.setGravity(gravity);
    }

    /**
     * Extends the base selection to the text and check icon via setChecked.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setChecked(selected);
    }


    /**
     * Called with this view and the updated data after each edit submit or toggle.
     */
    public interface OnTagClickListener {
        void onTagClick(View v, TagData tagData);
    }

    public static class TagData<T> {

        public boolean isSelected() {
            throw null;
        }

        public void setSelected2(boolean selected) {
            throw null;
        }


        public void setCustomized(boolean customized) {
            throw null;
        }

        public String getText() {
            throw null;
        }

        public void setText(String text) {
            throw null;
        }
    }

}
