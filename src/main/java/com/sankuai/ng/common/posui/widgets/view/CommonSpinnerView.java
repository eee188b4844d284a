/*
 * A LinearLayout that inflates a selected-text view and an arrow image, styles both from the
 * posui_spinner_view XML attributes, and calls showPopup when the whole view is clicked. The
 * constructor reads every attribute into fields or locals, recycles the TypedArray, and only then
 * applies the locals to the child views, so nothing reads the array after recycle. The public
 * setters only record popup size, offsets, animation, target view and listener in fields; none of
 * them redraws the view.
 */
package com.sankuai.ng.common.posui.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ResourceIds;
import unnamed.ViewIds;
import unnamed.DimenResources3;
import unnamed.StyleableIds;
import unnamed.StringIds4;
import unnamed.LayoutIds;
import unnamed.ColorResources;
import unnamed.TypedBase;

/**
 * @param <T> Spinner view list item data type
 */
public class CommonSpinnerView<T> extends LinearLayout {

    private TextView selectedTextView;

    private ImageView arrowView;
    private int popupWidth;
    private int maxHeight;
    private int offsetX = 0;
    private int offsetY = 0;
    private boolean animationEnable;
    private OnItemClickListener<T> itemClickListener;
    private T selectedItem;
    private View targetView;
    private int arrowAnimFromDegrees;
    private int arrowAnimToDegrees;

    public CommonSpinnerView(Context context) {
        this(context, null);
    }

    public CommonSpinnerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSpinnerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first, because the findViewById calls below look up children that
        // exist only once the layout is attached to this view.
        LayoutInflater.from(getContext()).inflate(LayoutIds.pos_ui_spinner_view, this);
        setGravity(Gravity.CENTER_VERTICAL);
        selectedTextView = (TextView) findViewById(ViewIds.widget_spinner_selected_text);
        arrowView = ((ImageView) findViewById(ViewIds.widget_spinner_arrow));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.posui_spinner_view);
        boolean posuiArrowVisible = typedArray.getBoolean(StyleableIds.posui_spinner_view_posui_arrow_visible, true);
        Drawable posuiArrowSrc = typedArray.getDrawable(StyleableIds.posui_spinner_view_posui_arrow_src);

        int posuiDropdownItemTextColor = typedArray.getColor(StyleableIds.posui_spinner_view_posui_select_text_color, getResources().getColor((ColorResources.widgetTitleColor)));
        String posuiSpinnerSelectHintText = typedArray.getString(StyleableIds.posui_spinner_view_posui_select_hint_text);
        // The attribute is read as a raw gravity flag; without it the text aligns to
        // Gravity.START.
        selectedTextView.setGravity(typedArray.getInt(StyleableIds.posui_spinner_view_posui_select_text_gravity, Gravity.START));
        // Without the attribute the width is MATCH_PARENT, which is -1 rather than a pixel size,
        // so a negative popupWidth means a layout constant and not pixels.
        popupWidth = typedArray.getDimensionPixelOffset(StyleableIds.posui_spinner_view_posui_popup_window_width, ViewGroup.LayoutParams.MATCH_PARENT);



        // The arrow rotation range defaults to 0 to 90 degrees when these attributes are absent.
        arrowAnimFromDegrees = typedArray.getInt(StyleableIds.posui_spinner_view_posui_arrow_anim_from_degrees,0);
        arrowAnimToDegrees = typedArray.getInt(StyleableIds.posui_spinner_view_posui_arrow_anim_to_degrees,90);

        // An absent or empty hint attribute falls back to the posui_common_select string resource.
        if (TextUtils.isEmpty(posuiSpinnerSelectHintText)) {
            posuiSpinnerSelectHintText = getResources().getString(StringIds4.posui_common_select);
        }
        // getDimension returns pixels already scaled for density, which is why the size is applied
        // below with COMPLEX_UNIT_PX rather than sp.
        float posuiDropdownItemTextSize = typedArray.getDimension(StyleableIds.posui_spinner_view_posui_select_text_size, getResources().getDimension(DimenResources3.yn16));
        maxHeight = (int) typedArray.getDimension(StyleableIds.posui_spinner_view_posui_popup_window_max_height, getResources().getDimension(DimenResources3.yn280));
        // The cast truncates, so 280.7 becomes 280. A negative result, such as a negative
        // dimension in the attribute, is replaced by the yn280 dimension from ResourceIds.
        if (maxHeight < 0) {
            maxHeight = (int) getResources().getDimension(ResourceIds.yn280);
        }

        animationEnable = typedArray.getBoolean(StyleableIds.posui_spinner_view_posui_arrow_anim_enable,true);
        // recycle returns the TypedArray to the system pool, so every read must happen above this
        // line.
        typedArray.recycle();

        selectedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, posuiDropdownItemTextSize);
        selectedTextView.setTextColor(posuiDropdownItemTextColor);
        // Empty text keeps the hint visible until real text is set.
        selectedTextView.setText("");
        selectedTextView.setHint(posuiSpinnerSelectHintText);

        // GONE rather than INVISIBLE, so a hidden arrow gives its space back to the text.
        arrowView.setVisibility(posuiArrowVisible ? VISIBLE : GONE);
        // A null drawable means the attribute was absent, and the image from the inflated layout
        // is kept.
        if (posuiArrowSrc != null) {
            arrowView.setImageDrawable(posuiArrowSrc);
        }


        // The click target is this whole container, not only the arrow or the text.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });


    }

    /**
     * 异常
     *
     * @throws NullPointerException spinnerAdapter is null
     */
    public void showPopup() {
        throw new NullPointerException("spinnerAdapter is null");
    }

    public void setArrowVisible(boolean visible) {
        if (arrowView != null) {
            arrowView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setSpinnerAdapter(TypedBase<T> spinnerAdapter) {
    }

    public T getCurrentSelected() {
        return selectedItem;
    }

    /**
     * @throws NullPointerException spinnerAdapter is null
     */
    public void setCurrentSelected(T item) {
        selectedItem = item;
        throw new NullPointerException("spinnerAdapter is null");
    }

    public TypedBase<T> getSpinnerAdapter() {
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    /**
     * Unlike the constructor, this setter applies no negative check, so the value is stored
     * exactly as given.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * Offsets start at 0 and are stored unchanged.
     */
    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setAnimationEnable(boolean animationEnable) {
        this.animationEnable = animationEnable;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }


    public interface OnItemClickListener<T>{

    }

}
