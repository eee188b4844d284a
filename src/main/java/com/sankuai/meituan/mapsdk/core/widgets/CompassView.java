package com.sankuai.meituan.mapsdk.core.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A view showing the current direction of north in degrees relative to the top of the screen.
 * <p>
 * The compass can be toggled using {@link #setEnabled(boolean)}.
 * </p>
 */
public final class CompassView extends AppCompatImageView
{
    private float rotation = 0f;


    // 指南针动画
    private ViewPropertyAnimatorCompat animator;

    public CompassView(Context context) {
        super(context);
        initView(context);//初始化函数
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The view starts disabled, so the compass stays invisible until setEnabled(true) is
        // called.
        setEnabled(false);

        // A 5 dp square, which is 10 px at density 2.0.
        float compassSize = 5 * context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams((int)compassSize , (int)compassSize));
    }


    /**
     * Cancel any playing compass animation.
     */
    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        animator = null;
    }

    @Override
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        if (enabled){
            cancelAnimation();
            setAlpha(1.0f);
            setVisibility(VISIBLE);
        }else{
            // disable any playing animation
            cancelAnimation();
            setAlpha(0.0f);
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Update compass heading based on north bearing value.
     *
     * @param bearing north bearing in degrees
     */
    public void updateHeading(double bearing) {
        // The heading is recorded even while disabled, but setRotation is reached only when
        // enabled. Enabling the view again does not reapply it.
        rotation = (float)bearing;
        if (!isEnabled()) {
            return;
        }

        cancelAnimation();
        setAlpha(1.0f);
        setVisibility(View.VISIBLE);
        setRotation(rotation);
    }

    public void setCompassImage(Drawable image) {
        setImageDrawable(image);
    }

    public Drawable getCompassImage() {
        return (getDrawable());
    }
}
