/*
 * Shows a tip overlay whose gesture guide slides up and down until the view is detached. Its close
 * button records that the tip was dismissed and then passes the click on to an optional listener.
 * Every constructor inflates the layout and starts the animation through initView.
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AnimRes3;
import unnamed.LayoutRes4;
import unnamed.SmartSupportPreferences;
import unnamed.ViewIds8;

public final class SmartSupportVoiceUpdateView extends ConstraintLayout {

    private ImageView closeButton;
    private View gestureGuideContainer;
    @Nullable
    private Animation voiceAnimation;
    @Nullable
    private View.OnClickListener closeClickListener;

    public SmartSupportVoiceUpdateView(@NotNull Context context) {
        super(context);
        initView();
    }

    public SmartSupportVoiceUpdateView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SmartSupportVoiceUpdateView(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs inside each constructor, so the child views and the animation exist before any caller
     * can set a listener.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutRes4.ng_smart_support_voice_update_view, this);

        // Initialize views
        closeButton = findViewById(ViewIds8.ivVoiceUpdateClose);
        gestureGuideContainer = findViewById(ViewIds8.llVoiceUpdateGestureGuideContainer);
        voiceAnimation = AnimationUtils.loadAnimation(getContext(), AnimRes3.slide_up_down);
        gestureGuideContainer.startAnimation(voiceAnimation);

        closeButton.setOnClickListener(view -> {
            // The preference is written before the listener runs, so the dismissal is stored even
            // when no listener was set.
            SmartSupportPreferences.INSTANCE.setAiUpgradeTips(true);
            if (closeClickListener != null) {
                closeClickListener.onClick(view);
            }
        });
    }

    /**
     * 设置关闭按钮点击监听器
     */
    public final void setOnCloseClickListener(@NotNull View.OnClickListener listener) {
        // Only one listener is held; a later call replaces the earlier one.
        closeClickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animation is started only in initView, so after a detach the guide stays still even
        // if the view is attached again.
        gestureGuideContainer.clearAnimation();
        Animation voiceAnimation = this.voiceAnimation;
        if (voiceAnimation != null) {
            voiceAnimation.cancel();
        }
        this.voiceAnimation = null;
    }
}
