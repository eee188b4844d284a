/*
 * A toast overlay that is filled from a ToastApiParam and then hides itself after a delay.
 * setParam builds the image request and cancels any pending dismiss. It then runs applyToastParam,
 * which normalizes the parameters, sets the text and mask, and picks either the loading style or a
 * layout from the icon and position values. For a non-loading toast, the shared Handler posts
 * DISMISS after the requested duration. That hide, hide() itself and detaching from the window all
 * cancel the pending DISMISS.
 */
package com.meituan.msi.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.msi.api.toast.ToastApiParam;
import com.squareup.picasso.RequestCreator;

import unnamed.DrawableIds;
import unnamed.GrayscaleSwitch;
import unnamed.JsonUtils;
import unnamed.LayoutIds;
import unnamed.MsiApiContext;
import unnamed.PicassoHelper;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public class ToastView extends LinearLayout {
    /**
     * Read together with visibility by isMaskShowing, so a mask on a hidden toast does not count.
     */
    private boolean masked = false;

    public enum LayoutType {
        TopIconCenterToast,
        TopIconTopToast,
        TopIconBottomToast,
        LeftIconCenterToast,
        LeftIconTopToast,
        LeftIconBottomToast,
        NoneIconCenterToast,
        NoneIconTopToast,
        NoneIconBottomToast
    }

    private LinearLayout container;
    private ImageView iconView;
    private ProgressBar loadingView;
    private TextView textView;

    private Handler handler;

    private RequestCreator requestCreator;

    /**
     * Hides the view and also removes it from its parent, so a timed-out toast leaves the
     * hierarchy; hide() only makes it GONE.
     */
    private final Runnable DISMISS = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
            ViewParent parent = getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(ToastView.this);
            }
        }
    };


    // Extra top padding for top-positioned toasts
    private int topOffset;


    public ToastView(Context context) {
        super(context);
        init(context);
    }

    public ToastView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToastView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Stacks the icon above the text inside a 40dp square icon slot, with 35dp side margins and a
     * 110dp text width cap. Only iconView is sized here, not loadingView.
     */
    private void applyTopIconLayout() {
        LinearLayout.LayoutParams wrapContentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams imageLayoutParam = new LinearLayout.LayoutParams(ScreenUtils.dpToPxRounded(40), ScreenUtils.dpToPxRounded(40));
        container.setOrientation(VERTICAL);
        textView.setLayoutParams(wrapContentLayoutParams);
        textView.setMaxWidth(ScreenUtils.dpToPxRounded(110));
        textView.setPadding(0, ScreenUtils.dpToPxRounded(10), 0, ScreenUtils.dpToPxRounded(20));
        textView.setGravity(Gravity.CENTER);
        imageLayoutParam.setMargins(ScreenUtils.dpToPxRounded(35), ScreenUtils.dpToPxRounded(30), ScreenUtils.dpToPxRounded(35), 0);
        iconView.setLayoutParams(imageLayoutParam);
    }

    private void applyBottomLayout() {
        // Pins the content to the bottom centre, raised 40dp off the bottom edge by padding.
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setPadding(ScreenUtils.dpToPxRounded(0), ScreenUtils.dpToPxRounded(0), ScreenUtils.dpToPxRounded(0), ScreenUtils.dpToPxRounded(40));
    }

    /**
     * Puts an 18dp icon to the left of the text in a horizontal row. The 16dp right margin on the
     * text mirrors the icon's 16dp left margin, so the text padding is cleared of any earlier
     * top-icon values.
     */
    private void applyLeftIconLayout() {
        LinearLayout.LayoutParams wrapContentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams imageLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setOrientation(HORIZONTAL);
        wrapContentLayoutParams.rightMargin = ScreenUtils.dpToPxRounded(16);
        textView.setLayoutParams(wrapContentLayoutParams);
        textView.setMaxWidth(ScreenUtils.dpToPxRounded(110));
        textView.setPadding(0, 0, 0, 0);
        imageLayoutParam.width = ScreenUtils.dpToPxRounded(18);
        imageLayoutParam.height = ScreenUtils.dpToPxRounded(18);
        imageLayoutParam.setMargins(ScreenUtils.dpToPxRounded(16), ScreenUtils.dpToPxRounded(15), ScreenUtils.dpToPxRounded(6), ScreenUtils.dpToPxRounded(15));
        iconView.setLayoutParams(imageLayoutParam);
    }

    /**
     * Used when no icon or image is shown, so the text carries its own 10dp padding and may grow
     * to 300dp wide. The container orientation is left as it was.
     */
    private void applyNoneIconLayout() {
        LinearLayout.LayoutParams wrapContentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(wrapContentLayoutParams);
        textView.setPadding(ScreenUtils.dpToPxRounded(10), ScreenUtils.dpToPxRounded(10), ScreenUtils.dpToPxRounded(10), ScreenUtils.dpToPxRounded(10));
        textView.setMaxWidth(ScreenUtils.dpToPxRounded(300));
    }

    private void applyTopPositionLayout() {
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The top padding is 40dp plus topOffset. For example, a status bar of 24 and a title bar
        // of 48 give 40dp in pixels plus 72, which keeps the toast below both bars.
        setPadding(ScreenUtils.dpToPxRounded(0), ScreenUtils.dpToPxRounded(40) + topOffset, ScreenUtils.dpToPxRounded(0), ScreenUtils.dpToPxRounded(0));
    }

    /**
     * Clears padding left over from a top or bottom layout used on an earlier call, since the same
     * view is reused.
     */
    private void setCenterGravity() {
        setGravity(Gravity.CENTER);
        setPadding(0, 0, 0, 0);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Stays GONE until shown elsewhere; nothing in setParam makes it visible.
        this.setVisibility(GONE);

        // Inflates the toast layout into this view itself, so the four lookups below find children
        // of this instance.
        LinearLayout.inflate(context, LayoutIds.msi_toast_view, this);
        container = (LinearLayout) findViewById(ViewIds.toast_container);
        iconView = (ImageView) findViewById(ViewIds.toast_image);
        loadingView = (ProgressBar) findViewById(ViewIds.toast_loading);
        textView = (TextView) findViewById(ViewIds.toast_text);

        // top: status bar + title bar
        topOffset = JsonUtils.getStatusBarHeight() + JsonUtils.getTitleBarHeight();
        // Created here so every later show and dismiss on this view uses the same Handler;
        // removeCallbacksAndMessages(null) in setParam therefore clears everything queued on it.
        handler = new Handler();
    }

    /**
     * Chooses between the progress bar and the image view. An empty value falls back to the
     * success drawable. Any value other than "none", "success" or "loading" is treated as a custom
     * image and loaded with the stored RequestCreator, and if that request is null the icon view
     * is shown with no new content.
     */
    private void setImage(String icon) {
        if ("none".equals(icon)) {
            loadingView.setVisibility(View.GONE);
            iconView.setVisibility(GONE);
        } else if (TextUtils.isEmpty(icon) || "success".equals(icon)) {
            loadingView.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(DrawableIds.msi_success);
        } else if ("loading".equals(icon)) {
            loadingView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
        } else {
            //显示自定义图标
            loadingView.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
            RequestCreator requestCreator = this.getRequestCreator();
            if (requestCreator != null) {
                requestCreator.into(iconView);
            }
        }
    }

    /**
     * Text is always shown, even when the title is empty.
     */
    private void applyText(ToastApiParam apiParam, boolean showText) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(apiParam.title);
        textView.setTextSize(apiParam.fontSize);
        textView.setMaxLines(apiParam.textMaxLines);
        ViewUtils.applyTextStyle(textView, showText);
    }

    /**
     * Writes defaults back into the caller's ToastApiParam object. The left check runs after the
     * max-lines default, so a left icon always gets one line, whatever was requested.
     */
    private void normalizeParam(ToastApiParam apiParam) {
        if (apiParam.fontSize <= 0) {
            // 14sp
            apiParam.fontSize = 14;
        }
        if (apiParam.textMaxLines <= 0) {
            apiParam.textMaxLines = 2;
        }
        if ("left".equals(apiParam.iconPosition)) {
            apiParam.textMaxLines = 1;
        }
        if (TextUtils.isEmpty(apiParam.iconPosition)) {
            apiParam.iconPosition = "top";
        }
        if (TextUtils.isEmpty(apiParam.toastPosition)) {
            apiParam.toastPosition = "center";
        }

        // After this step icon is only "none", "loading" or "success", so a custom icon can come
        // only from the image field.
        if (!"none".equals(apiParam.icon) && !"loading".equals(apiParam.icon)) {
            apiParam.icon = "success";
        }
    }

    /**
     * The none-icon layouts apply only when there is no image and the icon is "none". Otherwise a
     * "left" iconPosition picks a left-icon layout and anything else picks top-icon. Any
     * toastPosition other than "top" or "bottom" falls through to the centre variant, for example
     * "middle" gives TopIconCenterToast.
     */
    private LayoutType resolveLayoutType(ToastApiParam apiParam) {
        if (TextUtils.isEmpty(apiParam.image) && "none".equals(apiParam.icon)) {
            if ("top".equals(apiParam.toastPosition)) {
                return LayoutType.NoneIconTopToast;
            } else if ("bottom".equals(apiParam.toastPosition)) {
                return LayoutType.NoneIconBottomToast;
            } else {
                return LayoutType.NoneIconCenterToast;
            }
        }

        if ("left".equals(apiParam.iconPosition)) {
            if ("top".equals(apiParam.toastPosition)) {
                return LayoutType.LeftIconTopToast;
            } else if ("bottom".equals(apiParam.toastPosition)) {
                return LayoutType.LeftIconBottomToast;
            } else {
                return LayoutType.LeftIconCenterToast;
            }
        } else {
            if ("top".equals(apiParam.toastPosition)) {
                return LayoutType.TopIconTopToast;
            } else if ("bottom".equals(apiParam.toastPosition)) {
                return LayoutType.TopIconBottomToast;
            } else {
                return LayoutType.TopIconCenterToast;
            }
        }
    }

    /**
     * Matches applyTopIconLayout but sizes loadingView instead of iconView. It does not touch the
     * outer gravity or padding, so a loading toast keeps whatever position an earlier call left.
     */
    private void setLoadingIconTop(ToastApiParam apiParam) {
        container.setOrientation(VERTICAL);
        LinearLayout.LayoutParams wrapContentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(wrapContentLayoutParams);
        textView.setMaxWidth(ScreenUtils.dpToPxRounded(110));
        textView.setPadding(0, ScreenUtils.dpToPxRounded(10), 0, ScreenUtils.dpToPxRounded(20));
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams imageLayoutParam = new LinearLayout.LayoutParams(ScreenUtils.dpToPxRounded(40), ScreenUtils.dpToPxRounded(40));
        imageLayoutParam.setMargins(ScreenUtils.dpToPxRounded(35), ScreenUtils.dpToPxRounded(30), ScreenUtils.dpToPxRounded(35), 0);
        loadingView.setLayoutParams(imageLayoutParam);
    }

    private void setToastStyle(ToastApiParam apiParam) {
        String image = apiParam.image;
        String icon = apiParam.icon;

        // A non-empty image takes priority over the normalized icon value.
        if (!TextUtils.isEmpty(image)) {
            setImage(image);
        } else {
            setImage(icon);
        }

        setToastLayoutByType(resolveLayoutType(apiParam));
    }

    private void setLoadingStyle(ToastApiParam apiParam) {
        setImage("loading");
        setLoadingIconTop(apiParam);
    }

    /**
     * normalizeParam must run first, because applyText and resolveLayoutType read the defaults it
     * fills in.
     */
    private void applyToastParam(ToastApiParam apiParam, boolean showText, boolean isLoading) {
        normalizeParam(apiParam);
        applyText(apiParam, showText);
        setMask(apiParam.mask);
        if (isLoading) {
            setLoadingStyle(apiParam);
        } else {
            setToastStyle(apiParam);
        }
    }

    public void setParam(Boolean isLoading, ToastApiParam apiParam, MsiApiContext argApi, boolean showText) {
        // Built before anything else, because setImage reads this field during applyToastParam.
        this.requestCreator = PicassoHelper.createRequestCreator(argApi.getContext(), apiParam.image, argApi);
        removeDismissCallbacks();
        applyToastParam(apiParam, showText, isLoading);
        // Loading toasts get no timer and stay until hide() or detach. For others, every queued
        // callback is cleared before the new DISMISS is posted, so only the latest duration
        // counts.
        if (!isLoading) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(DISMISS, apiParam.duration);
        }
    }

    /**
     * Cancels only DISMISS; other messages on the handler are left alone.
     */
    public void removeDismissCallbacks() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(DISMISS);
        }
    }

    public void hide() {
        setVisibility(GONE);
        removeDismissCallbacks();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The switch key is passed exactly as written.
        boolean enable = GrayscaleSwitch.isEnabled("1227400_87802182_mask_untouch");
        if (!enable) {
            // Move the bar offset from the top padding into the top margin
            int statusBarHeight = JsonUtils.getStatusBarHeight();
            int titleBarHeight = JsonUtils.getTitleBarHeight();
            // Requires the parent to supply FrameLayout.LayoutParams, otherwise this cast throws.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
            layoutParams.topMargin = statusBarHeight + titleBarHeight;
            this.setLayoutParams(layoutParams);
            // The bar height now sits in the margin, so zeroing it stops top-positioned toasts
            // from being offset twice in later applyTopPositionLayout calls.
            topOffset = 0;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        //移除延时任务
        removeDismissCallbacks();
        super.onDetachedFromWindow();
    }

    protected void setMask(boolean on) {
        if (on) {
            // Consume all touches while the mask is on
            this.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } else {
            // Clearing the listener restores normal touch handling when a later toast has no mask.
            this.setOnTouchListener(null);
        }
        masked = on;
    }

    public boolean isMaskShowing() {
        return masked && getVisibility() == VISIBLE;
    }

    private void setToastLayoutByType(LayoutType layoutType) {
        // Each case first sets the inner icon and text arrangement, then the outer position. The
        // position step always sets both gravity and padding, so values from an earlier toast are
        // overwritten.
        switch (layoutType) {
            case TopIconCenterToast:
                applyTopIconLayout();
                setCenterGravity();
                break;
            case TopIconTopToast:
                applyTopIconLayout();
                applyTopPositionLayout();
                break;
            case TopIconBottomToast:
                applyTopIconLayout();
                applyBottomLayout();
                break;
            case LeftIconCenterToast:
                applyLeftIconLayout();
                setCenterGravity();
                break;
            case LeftIconTopToast:
                applyLeftIconLayout();
                applyTopPositionLayout();
                break;
            case LeftIconBottomToast:
                applyLeftIconLayout();
                applyBottomLayout();
                break;
            case NoneIconCenterToast:
                applyNoneIconLayout();
                setCenterGravity();
                break;
            case NoneIconTopToast:
                applyNoneIconLayout();
                applyTopPositionLayout();
                break;
            case NoneIconBottomToast:
                applyNoneIconLayout();
                applyBottomLayout();
                break;
            default:
                break;
        }
    }

    private RequestCreator getRequestCreator() {
        return requestCreator;
    }

    /**
     * Replaced by setParam on its next call, so a creator set here is used only by a setImage call
     * made before then.
     */
    public void setRequestCreator(RequestCreator requestCreator) {
        this.requestCreator = requestCreator;
    }
}
