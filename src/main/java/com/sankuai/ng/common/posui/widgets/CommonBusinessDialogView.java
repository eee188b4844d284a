/*
 * Builds the body of a dialog: a title header, an optional message, a replaceable content area, a
 * bottom remind area and a button row, inflated from a fixed layout into this vertical layout.
 * initView runs from every constructor, so the setters can be used right after construction, and
 * guarded setters whose view is null log through warnUninitialized and return without change. Most
 * button and remind setters also show bottomContainer, while the four-argument setSingleButton
 * hides it, so the last such call decides whether that row shows. Touch interception reports
 * events that land outside any EditText in the content area to an optional listener without
 * consuming them.
 */
package com.sankuai.ng.common.posui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Px;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ClickThrottle;
import unnamed.ColorCompat;
import unnamed.ColorResources7;
import unnamed.DrawableIds8;
import unnamed.LayoutIds;
import unnamed.LogUtils4;
import unnamed.ResourceIds;
import unnamed.ViewIds;

/**
 * 公共业务Dialog，包括标题/内容/底部按钮
 */

public class CommonBusinessDialogView extends MaxLinearLayout {
    private final String tag = "CommonBusinessDialogView";
    private View titleHeader; // 标题头，可通过 setTitleHeaderVisible 控制整体标题显隐
    private TextView titleView;
    private TextView positiveButton;
    private TextView negativeButton;

    private TextView singleButton;
    private ViewGroup contentContainer;
    private ImageView closeButton;
    private TextView messageView;
    private ViewGroup bottomRemindContainer;
    private ImageView leftTopCornerView;
    private View bottomContainer;
    /**
     * Set only by setTocuEditTextViewEvent; while null, touches outside edit fields go unreported.
     */
    private OnTouchOutsideListener touchOutsideListener;
    private Context context;
    /**
     * Scratch values that isTouchInsideEditText overwrites on every check; they hold meaning only
     * during one check.
     */
    private int[] location = new int[2];
    private Rect touchRect = new Rect();
    /**
     * Title left margin used while the corner button is hidden; set once in initView and not
     * changed by setMargins.
     */
    private int defaultLeftMargin = 0; //默认左侧空白
    private int baseMargin = 0; //默认左右边距
    /**
     * Title left margin used while the corner button is shown; starts at 0 and is replaced by
     * setTitleBackMargin.
     */
    private int titleBackMargin = 0; //左上角按钮显示时标题距离左侧的距离

    public CommonBusinessDialogView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CommonBusinessDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonBusinessDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        // With attachToRoot true, inflate adds the layout's views to this layout and returns the
        // root, so view is this object itself.
        View view = LayoutInflater.from(context).inflate(LayoutIds.posui_dialog_base_fragment, this, true);
        // Because view is this layout, this gives the dialog its own wrap_content params, which
        // setSuggestWidthAndHeight later edits through getLayoutParams.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.context = context;
        titleHeader = view.findViewById(ViewIds.cl_title_header);
        titleView = view.findViewById(ViewIds.tv_title);
        contentContainer = view.findViewById(ViewIds.content);
        positiveButton = view.findViewById(ViewIds.btn_positive);
        negativeButton = view.findViewById(ViewIds.btn_negative);
        closeButton = view.findViewById(ViewIds.iv_close);
        messageView = view.findViewById(ViewIds.tv_message);
        bottomRemindContainer = view.findViewById(ViewIds.fl_bottom_remind);
        leftTopCornerView = view.findViewById(ViewIds.iv_left_top_corner);
        bottomContainer = view.findViewById(ViewIds.ll_bottom_container);
        singleButton = view.findViewById(ViewIds.btn_single_full);
        // The rounded white card background goes on this layout, not on the inflated children.
        ViewCompat.setBackground(this, ColorCompat.getDrawable(context, DrawableIds8.posui_circle_corner_white_bg));
        // Both margins start from the same xn30 dimension.
        baseMargin = defaultLeftMargin = (int) getResources().getDimension(ResourceIds.xn30);
        titleBackMargin = 0;
    }

    // 判断触摸的位置是否在EditText上
    private boolean isTouchInsideEditText(int xPosition, int yPosition) {
        if (contentContainer == null) {
            return false;
        }
        // Only touchable views in the content subtree are tested, so an EditText elsewhere, such
        // as in the title, or one that is not touchable, never counts as inside.
        for (View view : contentContainer.getTouchables()) {
            if (view instanceof EditText) {
                // Screen coordinates are matched against the event's raw coordinates, so the
                // view's scroll position and nesting inside the dialog do not skew the hit test.
                view.getLocationOnScreen(location);
                touchRect.left = location[0];
                touchRect.top = location[1];
                touchRect.right = location[0] + view.getWidth();
                touchRect.bottom = location[1] + view.getHeight();
                // Rect.contains includes the left and top edges but not the right and bottom: a
                // field at screen (100,200) sized 300x50 contains raw (399,249) but not (400,249).
                if (touchRect.contains(xPosition, yPosition)) {

                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Any event this method sees, not just ACTION_DOWN, is reported while it falls outside
        // every content EditText.
        if (!isTouchInsideEditText((int) event.getRawX(), (int) event.getRawY())) {
            if (touchOutsideListener != null) {
                touchOutsideListener.onTouchOutside(event);
            }
        }
        // Interception is left to the superclass, so children still receive the event whatever the
        // listener does.
        return super.onInterceptTouchEvent(event);
    }

    // 触摸位置不在 EditText 上时的回调
    public interface OnTouchOutsideListener {

        void onTouchOutside(MotionEvent event);
    }

    /**
     * Only logs; callers return right after, so the requested change is dropped instead of
     * throwing.
     */
    private void warnUninitialized(String elementName) {
        LogUtils4.e(tag, elementName + " 未初始化，必须在 onCreateView() 的 super.onCreateView() 执行完以及之后的声明周期调用");
    }

    public void setTitle(@StringRes int titleResId) {
        setTitle(context.getString(titleResId));
    }

    public void setTitle(String titleText) {
        if (titleView == null) {
            warnUninitialized("tvTitle");
            return;
        }
        titleView.setText(titleText);
    }

    public ViewGroup getContentView() {
        return contentContainer;
    }

    public void setContentView(View view) {
        contentContainer.removeAllViews();
        // Any earlier content, including inflated layouts, is removed first, so the container
        // holds only this view.
        contentContainer.addView(view);
    }

    /**
     * Returns the remind container filled by setBottomRemindView, not bottomContainer.
     */
    public ViewGroup getSelfBottomContainer() {
        return bottomRemindContainer;
    }

    public void setBottomRemindView(@LayoutRes int layoutResId) {
        if (bottomRemindContainer == null) {
            warnUninitialized("vgRemind");
            return;
        }
        // Shows both the bottom row and the remind container; old remind children are removed
        // before the new ones are added, so repeated calls replace rather than stack.
        setBottomVisible(true);
        bottomRemindContainer.setVisibility(VISIBLE);
        bottomRemindContainer.removeAllViews();
        LayoutInflater.from(context).inflate(layoutResId, bottomRemindContainer, true);
    }

    public void setBottomRemindView(@NonNull View view) {
        if (bottomRemindContainer == null) {
            warnUninitialized("vgRemind");
            return;
        }
        setBottomVisible(true);
        bottomRemindContainer.setVisibility(VISIBLE);
        bottomRemindContainer.removeAllViews();
        bottomRemindContainer.addView(view);
    }

    public void setBottomVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden row takes no space.
        bottomContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setContentView(@LayoutRes int layoutResId) {
        if (contentContainer == null) {
            warnUninitialized("content");
            return;
        }
        contentContainer.removeAllViews();
        LayoutInflater.from(context).inflate(layoutResId, contentContainer, true);
    }

    public void setContentViewPadding(@Px int left, @Px int top, @Px int right, @Px int bottom) {
        if (contentContainer == null) {
            warnUninitialized("content");
            return;
        }
        contentContainer.setPadding(left, top, right, bottom);
    }

    public void setMessage(@StringRes int messageResId) {
        setMessage(context.getString(messageResId));
    }

    public void setMessage(String messageText) {
        if (messageView == null) {
            warnUninitialized("tvMessage");
            return;
        }

        // Null or empty text hides the view without clearing it, so the previous text stays in the
        // hidden view.
        if (TextUtils.isEmpty(messageText)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(messageText);
        }

    }

    public void setOnCloseClickListener(OnClickListener onClickListener) {
        if (closeButton == null) {
            warnUninitialized("ivClose");
            return;
        }
        // Registered directly, not through ClickThrottle like the other buttons here.
        closeButton.setOnClickListener(onClickListener);
    }

    public void setCloseButtonVisible(boolean visible) {
        if (closeButton == null) {
            warnUninitialized("ivClose");
            return;
        }
        closeButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftTopCornerButtonVisible(boolean visible) {
        if (leftTopCornerView == null) {
            warnUninitialized("ivLeftTopCorner");
            return;
        }
        leftTopCornerView.setVisibility(visible ? VISIBLE : GONE);
        // The title margin follows the corner button, titleBackMargin while shown and
        // defaultLeftMargin while hidden, replacing any margin set by setMargins.
        LayoutParams currentTitleLP = (LayoutParams) titleView.getLayoutParams();

        if (visible) {
            currentTitleLP.leftMargin = titleBackMargin;
            titleView.setLayoutParams(currentTitleLP);
        } else {
            currentTitleLP.leftMargin = defaultLeftMargin;
            titleView.setLayoutParams(currentTitleLP);
        }
    }

    public void setLeftTopCornerButton(@DrawableRes int res, OnClickListener onClickListener) {
        if (leftTopCornerView == null) {
            warnUninitialized("ivLeftTopCorner");
            return;
        }
        // A res of 0 makes the whole call a no-op, leaving image, listener and visibility
        // unchanged.
        if (res != 0) {
            leftTopCornerView.setImageResource(res);
            ClickThrottle.throttleClicksDefault(leftTopCornerView, onClickListener);
            setLeftTopCornerButtonVisible(true);
        }
    }

    public void setIvLeftTopCornerButtonListener(OnClickListener onClickListener) {
        if (leftTopCornerView == null) {
            warnUninitialized("ivLeftTopCorner");
            return;
        }
        ClickThrottle.throttleClicksDefault(leftTopCornerView, onClickListener);
    }

    public void setLeftTopCornerSize(int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // The cast needs the corner image to carry ConstraintLayout params; width and height are
        // pixel sizes or the LayoutParams constants.
        ViewGroup.MarginLayoutParams imageLayoutParams = (ConstraintLayout.LayoutParams) leftTopCornerView.getLayoutParams();
        imageLayoutParams.width = width;
        imageLayoutParams.height = height;
        leftTopCornerView.setLayoutParams(imageLayoutParams);
        leftTopCornerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void setMargins(int marginLeft, int marginRight) {

        //title
        LayoutParams titleParams = (LayoutParams) titleView.getLayoutParams();
        titleParams.leftMargin = marginLeft;
        titleView.setLayoutParams(titleParams);

        LayoutParams imageLayoutParams = (LayoutParams) closeButton.getLayoutParams();
        // The close icon's padding is subtracted so the icon's drawn edge lines up with the
        // content's right edge: marginRight 30 with paddingRight 10 gives a margin of 20.
        imageLayoutParams.rightMargin = marginRight - closeButton.getPaddingRight();
        closeButton.setLayoutParams(imageLayoutParams);

        // Content and bottom row take both margins, while the title above takes only the left one.
        LayoutParams layoutParams = (LayoutParams) contentContainer.getLayoutParams();
        layoutParams.leftMargin = marginLeft;
        layoutParams.rightMargin = marginRight;
        contentContainer.setLayoutParams(layoutParams);

        LayoutParams bottomParams = (LayoutParams) bottomContainer.getLayoutParams();
        bottomParams.leftMargin = marginLeft;
        bottomParams.rightMargin = marginRight;
        bottomContainer.setLayoutParams(bottomParams);
    }

    public void setTitleColorAndSize(int titleColor, int titleSize) {
        //title

        titleView.setTextColor(titleColor);
        // titleSize is taken in pixels, not sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

    }

    public void setNegativeText(@StringRes int negativeTextResId) {
        setNegativeText(getResources().getString(negativeTextResId));
    }

    /**
     * Sets text and shows the bottom row, but leaves the button's visibility, listener and style
     * as they are.
     */
    public void setNegativeText(String negativeText) {
        if (negativeButton == null) {
            warnUninitialized("btnNegative");
            return;
        }
        negativeButton.setText(negativeText);
        setBottomVisible(true);
    }

    public void setPositiveText(@StringRes int positiveTextResId) {
        setPositiveText(getResources().getString(positiveTextResId));
    }

    public void setPositiveText(String positiveText) {
        if (positiveButton == null) {
            warnUninitialized("btnPositive");
            return;
        }
        positiveButton.setText(positiveText);
        setBottomVisible(true);
    }

    public void setSingleButtonText(@StringRes int resId) {
        setSingleButtonText(context.getString(resId));
    }

    public void setSingleButtonText(String text) {
        if (singleButton == null) {
            warnUninitialized("btnSingleFull");
            return;
        }
        // Text only; visibility and the bottom row are untouched.
        singleButton.setText(text);
    }

    public void setNegativeButton(@StringRes int negativeTextResId, OnClickListener clickListener) {
        setNegativeButton(context.getString(negativeTextResId), clickListener);
    }

    public void setNegativeButton(String negativeText, OnClickListener clickListener) {
        // Default negative style: colors from posui_dailog_negative_btn_color and the negative
        // button shape background.
        setNegativeButton(negativeText, clickListener, ColorCompat.getColorStateList(getContext(), ColorResources7.posui_dailog_negative_btn_color),
                ColorCompat.getDrawable(getContext(), DrawableIds8.widget_negative_normal_btn_shape_bg));
    }

    public void setNegativeButton(String negativeText, OnClickListener clickListener, ColorStateList colorStateList, Drawable bg) {
        if (negativeButton == null) {
            warnUninitialized("btnNegative");
            return;
        }
        negativeButton.setText(negativeText);
        negativeButton.setVisibility(VISIBLE);
        // Listener is registered through ClickThrottle.throttleClicksDefault, as for the other
        // full button setters.
        ClickThrottle.throttleClicksDefault(negativeButton, clickListener);
        negativeButton.setTextColor(colorStateList);
        ViewCompat.setBackground(negativeButton, bg);
        setBottomVisible(true);
    }

    public void setNegativeListener(OnClickListener onClickListener) {
        if (negativeButton == null) {
            warnUninitialized("btnNegative");
            return;
        }
        ClickThrottle.throttleClicksDefault(negativeButton, onClickListener);
    }

    public void setNegativeButtonVisible(boolean visible) {
        if (negativeButton == null) {
            warnUninitialized("btnNegative");
            return;
        }
        // Showing a button also shows the row; hiding one leaves the row as it is, even if both
        // buttons end up hidden.
        if (visible) {
            setBottomVisible(visible);
        }
        negativeButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setNegativeButtonEnable(boolean enable) {
        negativeButton.setEnabled(enable);
    }

    public void setPositiveButton(@StringRes int positiveTextResId, OnClickListener clickListener) {
        setPositiveButton(context.getString(positiveTextResId), clickListener);
    }

    public void setSingleButton(@StringRes int singleTextResId, OnClickListener clickListener) {
        setSingleButton(context.getString(singleTextResId), clickListener);
    }

    public void setSingleButton(String titleText, OnClickListener onClickListener) {
        // The single button's default style reuses the positive button's colors and background.
        setSingleButton(titleText, onClickListener, ColorCompat.getColorStateList(getContext(), ColorResources7.posui_dailog_positive_btn_color), ColorCompat.getDrawable(getContext(), DrawableIds8.widget_positive_normal_btn_shape_bg));
    }
    public void setPositiveButton(String titleText, OnClickListener onClickListener) {
        setPositiveButton(titleText, onClickListener, ColorCompat.getColorStateList(getContext(), ColorResources7.posui_dailog_positive_btn_color), ColorCompat.getDrawable(getContext(), DrawableIds8.widget_positive_normal_btn_shape_bg));
    }

    public void setPositiveButton(String titleText, OnClickListener onClickListener, ColorStateList colorStateList, Drawable bg) {
        if (positiveButton == null) {
            warnUninitialized("btnPositive");
            return;
        }
        positiveButton.setText(titleText);
        positiveButton.setVisibility(VISIBLE);
        ClickThrottle.throttleClicksDefault(positiveButton, onClickListener);
        positiveButton.setTextColor(colorStateList);
        ViewCompat.setBackground(positiveButton, bg);
        // Same effect as setBottomVisible(true).
        bottomContainer.setVisibility(View.VISIBLE);
    }

    public void setPositiveListener(OnClickListener onClickListener) {
        if (positiveButton == null) {
            warnUninitialized("btnPositive");
            return;
        }
        ClickThrottle.throttleClicksDefault(positiveButton, onClickListener);
    }

    public void setPositiveButtonVisible(boolean visible) {
        if (positiveButton == null) {
            warnUninitialized("btnPositive");
            return;
        }
        if (visible) {
            setBottomVisible(visible);
        }
        positiveButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSingleBtnVisible(boolean visible) {
        if (singleButton == null) {
            warnUninitialized("btnSingleFull");
            return;
        }
        // Leaves bottomContainer alone, unlike the four-argument setSingleButton.
        singleButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSingleBtnEnable(boolean enable) {
        if (singleButton == null) {
            warnUninitialized("btnSingleFull");
            return;
        }
        singleButton.setEnabled(enable);
    }

    public void setSingleButtonListener(OnClickListener onClickListener) {
        if (singleButton == null) {
            warnUninitialized("btnSingleFull");
            return;
        }
        ClickThrottle.throttleClicksDefault(singleButton, onClickListener);
    }

    public void setTitleHeaderVisible(boolean visibile) {
        this.titleHeader.setVisibility(visibile ? VISIBLE : GONE);
    }

    public void setSingleButton(String titleText, OnClickListener onClickListener, ColorStateList colorStateList, Drawable bg) {
        if (singleButton == null) {
            warnUninitialized("btnSingleFull");
            return;
        }
        singleButton.setTextColor(colorStateList);
        ViewCompat.setBackground(singleButton, bg);
        singleButton.setText(titleText);
        singleButton.setVisibility(VISIBLE);
        ClickThrottle.throttleClicksDefault(singleButton, onClickListener);
        // Hides the bottom row; a later setter that shows it, such as setPositiveButton or
        // setBottomRemindView, makes it visible again.
        bottomContainer.setVisibility(View.GONE);
    }

    public void setPositiveButtonEnable(boolean enable) {
        if (positiveButton == null) {
            warnUninitialized("btnPositive");
            return;
        }
        positiveButton.setEnabled(enable);
    }

    public void setTitleBackMargin(int setTitleBackMargin) {
        // Stored for later setLeftTopCornerButtonVisible(true) calls and also applied to the title
        // at once, whether or not the corner button is shown.
        this.titleBackMargin = setTitleBackMargin;
        LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
        layoutParams.leftMargin = this.titleBackMargin;
        titleView.setLayoutParams(layoutParams);
    }

    public void setShowKeyboardWhenOpenDialog(boolean showKeyboard) {
        // The flag is inverted: true makes the content container unfocusable, false lets it take
        // focus in both normal and touch mode.
        contentContainer.setFocusable(!showKeyboard);
        contentContainer.setFocusableInTouchMode(!showKeyboard);
    }


    public void setTocuEditTextViewEvent(OnTouchOutsideListener listener) {
        // Passing null stops the reports from onInterceptTouchEvent.
        this.touchOutsideListener = listener;


    }

    public void setSuggestWidthAndHeight(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Height is applied only for a concrete size, while width is always applied: (600,
        // WRAP_CONTENT) sets width 600 and keeps the current height.
        if (height != ViewGroup.LayoutParams.WRAP_CONTENT && height != ViewGroup.LayoutParams.MATCH_PARENT) {
            params.height = height;
        }
        params.width = width;
        setLayoutParams(params);
    }


}
