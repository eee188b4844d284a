/*
 * A selectable button built on ConstraintLayout. The constructor reads styled attributes into
 * fields, inflates either the rmsLayout resource or a default layout, and then initViews finds the
 * title, subtitle, detail, custom button and tag views and pushes every stored field onto them
 * through the public setters. Each setter stores its value and touches its view only when that
 * view was found; the text setters also copy the value into the bound SelectButtonData. Clicks are
 * debounced, may be intercepted, and otherwise toggle the selected state. setSelected,
 * setActivated and setEnabled push that state down to every descendant and mirror it into data.
 */
package com.sankuai.ng.ui.selectbtn;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.ColorResources7;
import unnamed.DrawableIds15;
import unnamed.LayoutIds;
import unnamed.ContainerIds;
import unnamed.SelectButtonClickListener;
import unnamed.SelectButtonData;
import unnamed.SelectButtonInterceptor;
import unnamed.StyleableResources;

/**
 * 按钮选择项
 * 可通过{@link #layoutRes} 设置view
 */
public class RMSSelectButton extends ConstraintLayout implements View.OnClickListener {

    /**
     * Layout inflated into this view. 0, meaning the attribute is absent, selects
     * getDefaultLayoutId() and the default background instead.
     */
    @LayoutRes
    private int layoutRes;

    /**
     * Text of the selected tag view, applied only by setLabel. The constructor and initViews never
     * read it.
     */
    protected CharSequence label;

    /**
     * The title fields use sentinels. Color 0, size <= 0 and padding < 0 mean keep the layout's
     * own value, and titleAlignment 1, 2 and 3 mean left, center and right. The subtitle and
     * detail groups below follow the same scheme.
     */
    protected TextView titleView;
    protected int titleColor;
    protected ColorStateList titleColorStateList;
    protected int titleTextSize;
    protected int titleTextPadding = -1;
    protected CharSequence title;
    protected CharSequence titleHint;
    protected int titleAlignment;

    protected TextView subTitleView;
    protected int subTitleColor;
    protected ColorStateList subTitleColorStateList;
    protected int subTitleTextSize;
    protected int subTitleTextPadding;
    protected CharSequence subTitle;
    protected int subTitleAlignment;

    protected TextView detailTitleView;
    protected int detailTitleColor;
    protected ColorStateList detailTitleColorStateList;
    protected int detailTitleTextSize;
    protected int detailTitleTextPadding;
    protected CharSequence detailTitle;
    protected int detailTitleAlignment;

    protected TextView customButtonView;
    protected int customButtonTextSize;
    protected int customButtonTextColor;
    protected ColorStateList customButtonTextColorStateList;
    protected String customButtonText;

    protected TextView selectedTagView;
    protected Drawable selectedTagImage;
    /**
     * -1 leaves the tag view's layout size as inflated; any value of 0 or more is written into its
     * layout params by applySelectedTag.
     */
    protected int selectedTagWidth = -1;
    protected int selectedTagHeight = -1;

    /**
     * 可取消选择
     */
    protected boolean unselectable = true;

    /**
     * Bound model, null until setData. The text, selection, activation and enabled setters copy
     * their values into it whenever it is present, so it tracks what the view shows.
     */
    protected SelectButtonData data;
    /**
     * Consulted first on every click that passes the debounce. Returning true stops both the
     * toggle and the listener callbacks.
     */
    protected SelectButtonInterceptor interceptor;
    protected SelectButtonClickListener clickListener;

    /**
     * 当activated状态被改变，作用于内部子对象的activated（不包括自身）
     *
     * @see #setActivated(boolean)
     */
    private void setChildrenActivated(View view, boolean activate) {

        if (view == null) {
            return;
        }

        // Depth-first walk. A leaf view is set directly; a group recurses into all its children
        // first and then sets itself. The root is skipped because setActivated has already called
        // super for it.
        ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;


        if (group == null) {
            if (view != this) {
                view.setActivated(activate);
            }
            return;
        }


        int childCount = group.getChildCount();

        for (int i = 0; i < childCount; i++) {

            setChildrenActivated(group.getChildAt(i), activate);

        }

        if (group != this) {
            group.setActivated(activate);
        }

    }

    /**
     * 当enable状态被改变，作用于内部子对象的enable（不包括自身）
     *
     * @see #setEnabled(boolean)
     */
    private void setChildrenEnabled(View view, boolean enable) {

        if (view == null) {
            return;
        }

        // Same walk as setChildrenActivated, applied to the enabled flag; the root is skipped
        // because setEnabled already handled it through super.
        ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;

        if (group == null) {
            if (view != this) {
                view.setEnabled(enable);
            }
            return;
        }

        int childCount = group.getChildCount();

        for (int i = 0; i < childCount; i++) {

            setChildrenEnabled(group.getChildAt(i), enable);

        }

        if (group != this) {
            group.setEnabled(enable);
        }

    }

    /**
     * 当selected状态被改变，作用于内部子对象的selected（不包括自身）
     *
     * @see #setSelected(boolean)
     */
    private void setChildrenSelected(View view, boolean enable) {

        if (view == null) {
            return;
        }

        // Same walk again for the selected flag. The parameter is named enable, but it carries the
        // selected value passed in by setSelected.
        ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;

        if (group == null) {
            if (view != this) {
                view.setSelected(enable);
            }
            return;
        }

        int childCount = group.getChildCount();

        for (int i = 0; i < childCount; i++) {

            setChildrenSelected(group.getChildAt(i), enable);

        }

        if (group != this) {
            group.setSelected(enable);
        }

    }

    public RMSSelectButton(Context context) {
        this(context, null);
    }

    public RMSSelectButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before inflateLayout and initViews because initViews applies these
     * fields to the views it finds. With attrs null, only the four colors get defaults and all
     * alignments stay 0. setTitleAlignment then returns early, and the subtitle and detail keep
     * the gravity from their layout.
     */
    public RMSSelectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, StyleableResources.RMSSelectButton, defStyleAttr, 0);
            layoutRes = arr.getResourceId(StyleableResources.RMSSelectButton_rmsLayout, 0);

            this.titleColor = arr.getColor(StyleableResources.RMSSelectButton_rmsTitleColor, getResources().getColor(
                    ColorResources7.Gray70));
            // Reads the same attribute as titleColor. getColorStateList returns null only when the
            // attribute is absent; otherwise this list is applied after the single color in
            // applyTitle and takes its place.
            this.titleColorStateList = arr.getColorStateList(StyleableResources.RMSSelectButton_rmsTitleColor);
            // -1 marks "not set", so setTitleTextSize later leaves the layout's text size alone.
            // The same holds for every size and padding default of -1 below.
            this.titleTextSize = arr.getDimensionPixelSize(StyleableResources.RMSSelectButton_rmsTitleTextSize, -1);
            this.titleTextPadding = arr.getDimensionPixelSize(StyleableResources.RMSSelectButton_rmsTitleTextPadding,
                    -1);
            this.title = arr.getString(StyleableResources.RMSSelectButton_rmsTitle);
            this.titleHint = arr.getString(StyleableResources.RMSSelectButton_rmsTitleHint);

            this.subTitleColor = arr.getColor(StyleableResources.RMSSelectButton_rmsSubTitleColor, getResources()
                    .getColor(
                            ColorResources7.Gray41));
            this.subTitleColorStateList = arr.getColorStateList(StyleableResources.RMSSelectButton_rmsSubTitleColor);
            this.subTitleTextSize = arr.getDimensionPixelSize(StyleableResources.RMSSelectButton_rmsSubTitleTextSize,
                    -1);
            this.subTitleTextPadding = arr
                    .getDimensionPixelSize(StyleableResources.RMSSelectButton_rmsSubTitleTextPadding, -1);
            this.subTitle = arr.getString(StyleableResources.RMSSelectButton_rmsSubTitle);

            this.detailTitleColor = arr.getColor(StyleableResources.RMSSelectButton_rmsDetailTitleColor, getResources()
                    .getColor(
                            ColorResources7.Gray41));
            this.detailTitleColorStateList = arr.getColorStateList(
                    StyleableResources.RMSSelectButton_rmsDetailTitleColor);
            this.detailTitleTextSize = arr
                    .getDimensionPixelSize(StyleableResources.RMSSelectButton_rmsDetailTitleTextSize, -1);
            this.detailTitleTextPadding = arr
                    .getDimensionPixelSize(StyleableResources.RMSSelectButton_rmsDetailTitleTextPadding, -1);
            this.detailTitle = arr.getString(StyleableResources.RMSSelectButton_rmsDetailTitle);

            this.customButtonTextSize = arr
                    .getDimensionPixelSize(StyleableResources.RMSSelectButton_rmsCustomButtonTextSize, -1);
            this.customButtonTextColor = arr.getColor(StyleableResources.RMSSelectButton_rmsCustomButtonTextColor,
                    getResources().getColor(
                            ColorResources7.Orange40));
            this.customButtonTextColorStateList = arr.getColorStateList(StyleableResources.RMSSelectButton_rmsCustomButtonTextColor);
            this.customButtonText = arr.getString(StyleableResources.RMSSelectButton_rmsCustomButtonText);

            this.selectedTagImage = arr.getDrawable(StyleableResources.RMSSelectButton_rmsSelectedTagImage);
            this.selectedTagWidth = arr.getDimensionPixelSize(StyleableResources.RMSSelectButton_rmsSelectedTagWidth, -1);
            this.selectedTagHeight = arr
                    .getDimensionPixelSize(StyleableResources.RMSSelectButton_rmsSelectedTagHeight, -1);

            // Defaults to true, so by default a second click on a selected button deselects it.
            unselectable = arr.getBoolean(StyleableResources.RMSSelectButton_rmsUnselectable, true);

            // 2, center, is the default for all three alignments when attributes are given but
            // these entries are not.
            this.titleAlignment = arr.getInt(StyleableResources.RMSSelectButton_rmsTitleAlignment, 2);
            this.subTitleAlignment = arr.getInt(StyleableResources.RMSSelectButton_rmsSubTitleAlignment, 2);
            this.detailTitleAlignment = arr.getInt(StyleableResources.RMSSelectButton_rmsDetailTitleAlignment, 2);

            // The TypedArray is recycled only after every value has been copied into fields.
            arr.recycle();
        } else {
            this.titleColor = getResources().getColor(
                    ColorResources7.Gray70);
            this.subTitleColor = getResources().getColor(
                    ColorResources7.Gray41);
            this.detailTitleColor = getResources().getColor(
                    ColorResources7.Gray41);
            this.customButtonTextColor = getResources().getColor(
                    ColorResources7.Orange40);
        }


        // Inflation must come before initViews, which looks the child views up by id in the
        // inflated hierarchy.
        inflateLayout(context);
        initViews();
    }

    protected void inflateLayout(Context context) {
        // A custom layout is inflated as-is. The background is set only for the default layout;
        // with a custom layout it stays as the attributes set it.
        if (this.layoutRes != 0) {
            inflate(context, this.layoutRes, this);
        } else {
            inflate(context, getDefaultLayoutId(), this);
            //默认样式
            setBackgroundResource(DrawableIds15.rms_selectbtn_bg);
        }
    }

    /**
     * Overridden by subclasses to swap the default layout, as RMSSelectButtonDot does; it is used
     * only when layoutRes is 0.
     */
    protected int getDefaultLayoutId() {
        return LayoutIds.rms_select_button;
    }

    protected void initViews() {

        // A lookup returns null for any id absent from the inflated layout. The setters below then
        // skip that view but still store its value.
        customButtonView = (TextView) findViewById(ContainerIds.tv_select_btn_custom_btn);

        titleView = (TextView) findViewById(ContainerIds.tv_select_btn_title);
        subTitleView = (TextView) findViewById(ContainerIds.tv_select_btn_sub_title);
        detailTitleView = (TextView) findViewById(ContainerIds.tv_select_btn_detail_title);


        selectedTagView = (TextView) findViewById(ContainerIds.iv_select_btn_label);

        // Called from the constructor, so data has not been set yet and each apply step uses the
        // attribute values.
        applyTitle();
        applySubTitle();
        applyDetailTitle();
        applyCustomButton();
        applySelectedTag();

        // With no data, the button starts activated, which onClick requires before it will toggle
        // selection.
        updateActivated();

        // Both the whole button and the custom button route to the same onClick, which tells them
        // apart by view id.
        setOnClickListener(this);
        customButtonView.setOnClickListener(this);

    }

    private void applyTitle() {
        // Order matters: the single color is set first so that a non-null state list, set after
        // it, replaces it on the view.
        setTitleColor(titleColor);
        setTitleTextSize(titleTextSize);
        setTitleTextPadding(titleTextPadding);
        setTitleColorStateList(titleColorStateList);

        // With data bound, its title wins and the hint from attributes is not applied here.
        if (data != null) {
            setTitle(data.getTitle());
        } else {
            setTitle(title);
            if (titleHint != null) {
                setTitleHint(titleHint);
            }
        }

        setTitleAlignment(titleAlignment);
    }

    /**
     * Color 0 is skipped, so it works as the "keep the layout color" sentinel, and a fully
     * transparent color cannot be set through this method.
     */
    public void setTitleColor(int color) {
        this.titleColor = color;

        if (titleView != null && color != 0) {
            titleView.setTextColor(color);
        }
    }

    public void setTitleColorStateList(ColorStateList colorStateList) {
        this.titleColorStateList = colorStateList;

        if (titleView != null && colorStateList != null) {
            titleView.setTextColor(colorStateList);
        }
    }

    /**
     * The size is in raw pixels, matching getDimensionPixelSize in the constructor. For example,
     * 24 gives a 24 px font, while 0 or -1 changes nothing.
     */
    public void setTitleTextSize(int pixelSize) {
        this.titleTextSize = pixelSize;

        if (titleView != null && pixelSize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize);
        }
    }

    public void setTitleTextPadding(int padding) {

        this.titleTextPadding = padding;

        // Only the horizontal padding is replaced; the existing top and bottom padding is read
        // back and kept.
        if (titleView != null && padding >= 0) {

            int paddingTop = titleView.getPaddingTop();
            int paddingBottom = titleView.getPaddingBottom();

            titleView.setPadding(padding, paddingTop, padding, paddingBottom);

        }

    }

    public void setTitleTextPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {

        // Only paddingLeft is kept in the field; the other three values go straight to the view.
        this.titleTextPadding =  paddingLeft;

        if (titleView != null) {
            titleView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

    }

    public void setTitle(CharSequence title) {

        this.title = title;

        if (titleView != null) {
            // Unlike the subtitle and detail, the title is always made visible, and null is shown
            // as empty text.
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title == null ? "" : title);
        }

        // Writing back into data keeps it in step. When bindData calls this with data.getTitle(),
        // it stores the same value again.
        if (data != null) {
            data.setTitle(title);
        }
    }

    public void setTitleHint(CharSequence titleHint) {
        this.titleHint = titleHint;

        if (titleView != null) {
            titleView.setHint(titleHint);
        }

        if (data != null) {
            data.setTitleHint(titleHint);
        }
    }

    public void setTitleAlignment(int alignEnum) {
        // 0 or less, which is the value when no attributes were given, leaves the alignment
        // untouched. A value above 3 changes no constraints but still resets both widths to
        // WRAP_CONTENT.
        if (alignEnum <= 0) {
            return;
        }

        int width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        this.titleAlignment = alignEnum;

        // Constraints are edited on the title's parent, which this cast requires to be a
        // ConstraintLayout. The edits go into a cloned ConstraintSet and are applied at the end.
        ConstraintLayout mainContentWrapper = (ConstraintLayout) titleView.getParent();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mainContentWrapper);


        if (titleView != null) {


            if (titleAlignment == 1) {//left
                // Setting START after LEFT leaves START as the final gravity, so the text follows
                // the layout direction.
                titleView.setGravity(Gravity.LEFT);
                titleView.setGravity(Gravity.START);
                // MATCH_CONSTRAINT lets the title stretch across its constraints instead of
                // wrapping its text.
                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
                constraintSet.connect(ContainerIds.tv_select_btn_title, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);

            } else if (titleAlignment == 2) {//center

                titleView.setGravity(Gravity.CENTER);
                // Connecting both the end and the start to the parent centers the wrapped title
                // horizontally.
                constraintSet.connect(ContainerIds.tv_select_btn_title, ConstraintSet.END, ConstraintSet
                        .PARENT_ID, ConstraintSet.END);
                constraintSet.connect(ContainerIds.tv_select_btn_title, ConstraintSet
                        .START, ConstraintSet.PARENT_ID, ConstraintSet.START);

            } else if (titleAlignment == 3) {//right

                titleView.setGravity(Gravity.RIGHT);
                titleView.setGravity(Gravity.END);
                // Clearing the start constraint lets the end connection alone pin the title to the
                // parent's end.
                constraintSet.clear(ContainerIds.tv_select_btn_title, ConstraintSet.START);
                constraintSet.connect(ContainerIds.tv_select_btn_title,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID, ConstraintSet.END);

            }
        }

        // The same width is written to both the title wrapper and the title. For example, left
        // alignment gives both MATCH_CONSTRAINT, and the other cases give both WRAP_CONTENT.
        findViewById(ContainerIds.tv_select_btn_title_layout).getLayoutParams().width
                = width;

        findViewById(ContainerIds.tv_select_btn_title).getLayoutParams().width = width;

        // Applying the set is what makes the new connections take effect on the wrapper's
        // children.
        constraintSet.applyTo(mainContentWrapper);
    }

    /**
     * Same order as applyTitle: the single color comes first, then the state list, which may
     * replace it.
     */
    private void applySubTitle() {
        setSubTitleColor(subTitleColor);
        setSubTitleTextSize(subTitleTextSize);
        setSubTitleTextPadding(subTitleTextPadding);
        setSubTitleColorStateList(subTitleColorStateList);

        if (data != null) {
            setSubTitle(data.getSubTitle());
        } else {
            setSubTitle(subTitle);
        }

        setSubTitleAlignment(subTitleAlignment);
    }

    public void setSubTitleColor(int color) {
        this.subTitleColor = color;

        // Color 0 is skipped as the "not set" sentinel, as in setTitleColor.
        if (subTitleView != null && color != 0) {
            subTitleView.setTextColor(color);
        }
    }

    public void setSubTitleColorStateList(ColorStateList colorStateList) {
        this.subTitleColorStateList = colorStateList;

        if (subTitleView != null && colorStateList != null) {
            subTitleView.setTextColor(colorStateList);
        }
    }

    public void setSubTitleTextSize(int pixelSize) {
        this.subTitleTextSize = pixelSize;

        if (subTitleView != null && pixelSize > 0) {
            subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize);
        }
    }

    public void setSubTitleTextPadding(int padding) {

        this.subTitleTextPadding = padding;

        if (subTitleView != null && padding >= 0) {
            // Vertical padding is reset to 0 here, unlike setTitleTextPadding, which keeps the top
            // and bottom padding.
            subTitleView.setPadding(padding, 0, padding, 0);
        }

    }

    public void setSubTitle(CharSequence subTitle) {
        this.subTitle = subTitle;

        if (subTitleView != null) {

            // Null or empty text hides the subtitle entirely with GONE, so it takes no space in
            // the layout.
            if (TextUtils.isEmpty(subTitle)) {
                subTitleView.setVisibility(View.GONE);
            } else {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(subTitle);
            }

        }

        if (data != null) {
            data.setSubTitle(subTitle);
        }
    }

    /**
     * Unlike the title, no constraints change here, only gravity. Values other than 1 to 3 leave
     * the current gravity as it is.
     */
    public void setSubTitleAlignment(int alignEnum) {
        this.subTitleAlignment = alignEnum;

        if (subTitleView != null) {
            if (subTitleAlignment == 1) {//left
                subTitleView.setGravity(Gravity.LEFT);
                subTitleView.setGravity(Gravity.START);

            } else if (subTitleAlignment == 2) {//center

                subTitleView.setGravity(Gravity.CENTER);


            } else if (subTitleAlignment == 3) {//right

                subTitleView.setGravity(Gravity.RIGHT);
                subTitleView.setGravity(Gravity.END);

            }
        }
    }

    /**
     * Mirrors applySubTitle for the detail line: colors first, then size, padding and text, then
     * alignment.
     */
    private void applyDetailTitle() {
        setDetailTitleColor(detailTitleColor);
        setDetailTitleTextSize(detailTitleTextSize);
        setDetailTitleTextPadding(detailTitleTextPadding);
        setDetailTitleColorStateList(detailTitleColorStateList);

        if (data != null) {
            setDetailTitle(data.getDetailTitle());
        } else {
            setDetailTitle(detailTitle);
        }
        setDetailTitleAlignment(detailTitleAlignment);

    }

    public void setDetailTitleColor(int color) {
        this.detailTitleColor = color;

        if (detailTitleView != null && color != 0) {
            detailTitleView.setTextColor(color);
        }
    }

    public void setDetailTitleColorStateList(ColorStateList colorStateList) {
        this.detailTitleColorStateList = colorStateList;

        if (detailTitleView != null && colorStateList != null) {
            detailTitleView.setTextColor(colorStateList);
        }
    }

    public void setDetailTitleTextSize(int pixelSize) {
        this.detailTitleTextSize = pixelSize;

        if (detailTitleView != null && pixelSize > 0) {
            detailTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize);
        }
    }


    public void setDetailTitleTextPadding(int padding) {

        this.detailTitleTextPadding = padding;

        // As with the subtitle, vertical padding becomes 0 whenever a padding of 0 or more is
        // given.
        if (detailTitleView != null && padding >= 0) {
            detailTitleView.setPadding(padding, 0, padding, 0);
        }

    }

    public CharSequence getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(CharSequence detailTitle) {
        this.detailTitle = detailTitle;

        if (detailTitleView != null) {

            // Empty or null detail text hides the view with GONE; any other text shows it.
            if (TextUtils.isEmpty(detailTitle)) {
                detailTitleView.setVisibility(View.GONE);
            } else {
                detailTitleView.setVisibility(View.VISIBLE);
                detailTitleView.setText(detailTitle);
            }

        }

        if (data != null) {
            data.setDetailTitle(detailTitle);
        }
    }

    public void setDetailTitleAlignment(int alignEnum) {
        this.detailTitleAlignment = alignEnum;

        if (detailTitleView != null) {
            if (detailTitleAlignment == 1) {//left
                detailTitleView.setGravity(Gravity.LEFT);
                detailTitleView.setGravity(Gravity.START);

            } else if (detailTitleAlignment == 2) {//center

                detailTitleView.setGravity(Gravity.CENTER);


            } else if (detailTitleAlignment == 3) {//right

                detailTitleView.setGravity(Gravity.RIGHT);
                detailTitleView.setGravity(Gravity.END);

            }
        }
    }

    /**
     * No padding or alignment exists for the custom button; only its color, size and text are
     * applied.
     */
    private void applyCustomButton() {
        setCustomButtonTextColor(customButtonTextColor);
        setCustomButtonFontSize(customButtonTextSize);
        setCustomButtonTextColorStateList(customButtonTextColorStateList);

        if (data != null) {
            setCustomButtonText(data.getCustomButtonText());
        } else {
            setCustomButtonText(customButtonText);
        }

    }

    public void setCustomButtonTextColor(int color) {
        this.customButtonTextColor = color;

        if (customButtonView != null && color != 0) {
            customButtonView.setTextColor(color);
        }
    }

    public void setCustomButtonTextColorStateList(ColorStateList colorStateList) {
        this.customButtonTextColorStateList = colorStateList;

        if (customButtonView != null && colorStateList != null) {
            customButtonView.setTextColor(colorStateList);
        }
    }

    public void setCustomButtonFontSize(int pixelSize) {
        this.customButtonTextSize = pixelSize;

        if (customButtonView != null && pixelSize > 0) {
            customButtonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize);
        }
    }

    public void setCustomButtonText(String text) {
        this.customButtonText = text;

        if (customButtonView != null) {

            // The custom button is shown only when it has text, so an empty text also removes its
            // clickable area.
            if (TextUtils.isEmpty(text)) {
                customButtonView.setVisibility(View.GONE);
            } else {
                customButtonView.setVisibility(View.VISIBLE);
                customButtonView.setText(text);
            }
        }

        if (data != null) {
            data.setCustomButtonText(text);
        }
    }

    /**
     * Only the image and size are applied here; the tag's text and visibility come from setLabel.
     */
    private void applySelectedTag() {
        setSelectedTagImage(selectedTagImage);
        setSelectedTagWidth(selectedTagWidth);
        setSelectedTagHeight(selectedTagHeight);
    }

    public void setSelectedTagImage(Drawable drawable) {
        this.selectedTagImage = drawable;

        // A null drawable leaves the current background in place rather than clearing it.
        if (selectedTagView != null && drawable != null) {
            //setBackgroundDrawable被废弃
            selectedTagView.setBackground(drawable);
        }
    }

    public void setSelectedTagWidth(int pixelSize) {
        this.selectedTagWidth = pixelSize;

        // The size is written only when layout params exist. For example, -1 skips the write,
        // while 0 collapses the tag in that dimension.
        if (selectedTagView != null && selectedTagView.getLayoutParams() != null && pixelSize >= 0) {
            selectedTagView.getLayoutParams().width = pixelSize;
        }
    }

    public void setSelectedTagHeight(int pixelSize) {
        this.selectedTagHeight = pixelSize;

        if (selectedTagView != null && selectedTagView.getLayoutParams() != null && pixelSize >= 0) {
            selectedTagView.getLayoutParams().height = pixelSize;
        }
    }

    /**
     * This flag is read only in onClick, where false keeps a selected button selected on a repeat
     * click.
     */
    public void setUnselectable(boolean unselectable) {
        this.unselectable = unselectable;
    }

    public CharSequence getLabel() {
        return label;
    }

    public void setLabel(CharSequence label) {
        this.label = label;

        if (selectedTagView != null) {

            // Empty labels hide the tag view; otherwise the tag shows the label text.
            if (TextUtils.isEmpty(label)) {
                selectedTagView.setVisibility(View.GONE);
            } else {
                selectedTagView.setVisibility(View.VISIBLE);
                selectedTagView.setText(label);
            }

        }
    }

    /**
     * Starts at 0, so the first click always passes the debounce check.
     */
    protected long lastClickTime;

    public void setClickTimeInterval(long clickTimeInterval) {
        this.clickTimeInterval = clickTimeInterval;
    }

    /**
     * Minimum gap in milliseconds between accepted clicks; it applies to both the button body and
     * the custom button.
     */
    protected long clickTimeInterval = 100;


    @Override
    public void onClick(View v) {

        // For example, with the last accepted click at 1000 ms and this one at 1050 ms, delete is
        // 50, which is below 100, so the click is dropped.
        long delete = System.currentTimeMillis() - lastClickTime;

        if (delete < clickTimeInterval) {//防重复点击
            return;
        }

        // The time is recorded before the interceptor runs, so an intercepted click still starts a
        // new debounce window.
        lastClickTime = System.currentTimeMillis();

        // The state is captured before any listener runs, so the toggle below acts on the state at
        // the moment of the click.
        boolean selected = isSelected();

        if (interceptor != null && interceptor.intercept(this, data, v)) {
            return;
        }

        // A custom button click never toggles selection and does not trigger onItemClick.
        if (ContainerIds.tv_select_btn_custom_btn == v.getId()) {
            if (clickListener != null) {
                clickListener.onCustomButtonClick(this, data, v);
            }
            return;
        }

        // The finally block makes onItemClick fire even when the early return below skips the
        // toggle because the button is inactive.
        try {
            if (!isActivated()) {
                return;
            }
            // A selected button is deselected only if unselectable is true; an unselected button
            // is always selected.
            if (selected) {
                if (unselectable) {
                    setSelected(false);
                }
            } else {
                setSelected(true);
            }
        } finally {
            if (clickListener != null) {
                clickListener.onItemClick(this, data, v);
            }
        }

    }

    @Override
    public void setSelected(boolean selected) {
        // super sets this view's own flag, and the helper then walks the children, skipping the
        // root.
        super.setSelected(selected);

        setChildrenSelected(this, selected);

        if (data != null) {
            data.setSelected(selected);
        }
    }

    @Override
    public void setActivated(boolean activated) {
        // Inactive buttons ignore toggling in onClick but still report onItemClick.
        super.setActivated(activated);

        setChildrenActivated(this, activated);

        if (data != null) {
            data.setActivated(activated);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super sets this view's own enabled flag before the helper walks the children.
        super.setEnabled(enabled);

        setChildrenEnabled(this, enabled);

        if (data != null) {
            data.setEnabled(enabled);
        }
    }

    /**
     * Runs during initViews, so in practice data is null there and the button becomes activated.
     */
    private void updateActivated() {
        if (data != null) {
            setActivated(data.isActivated());
        } else {
            setActivated(true);
        }
    }

    private void bindData(SelectButtonData data) {

        if (data == null) {
            return;
        }

        // Each setter also writes the value back into data, so data ends up holding the same
        // values it started with.
        setTitle(data.getTitle());
        setTitleHint(data.getTitleHint());
        setSubTitle(data.getSubTitle());
        setDetailTitle(data.getDetailTitle());
        setCustomButtonText(data.getCustomButtonText());


        // A disabled item sets only the enabled flag, leaving activation and selection as they
        // were. Selection is restored only for items that are both enabled and activated.
        if (!data.isEnabled()) {
            setEnabled(false);
        } else {

            setEnabled(true);

            // Deactivation leaves the current selected state untouched.
            if (!data.isActivated()) {
                setActivated(false);
            } else {
                setActivated(true);
                setSelected(data.isSelected());
            }

        }


    }

    /**
     * 视图未初始化时只保存数据，不刷新显示
     */
    public void setData(SelectButtonData data) {
        this.data = data;

        // Binding waits until the title, subtitle and custom button views have all been found. If
        // any is missing from the layout, data is only stored.
        if (titleView != null && subTitleView != null && customButtonView != null) {
            bindData(data);
        }

    }


    /**
     * The listener receives both onItemClick and onCustomButtonClick from onClick.
     */
    public void setClickListener(SelectButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public SelectButtonClickListener getClickListener() {
        return clickListener;
    }

    public SelectButtonInterceptor getInterceptor() {
        return interceptor;
    }

    public void setInterceptor(SelectButtonInterceptor interceptor) {
        this.interceptor = interceptor;
    }

}
