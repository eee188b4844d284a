/*
 * Shows a fixed 48 dp error icon at partial transparency inside a FrameLayout. Each of the three
 * constructors adds the icon, and the view never intercepts touches, so its children keep
 * receiving them.
 */
package com.meituan.android.mrn.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.react.uimanager.PixelUtil;
import com.meituan.android.mrn.R;

/**
 * 错误时候显示圈圈的view
 */

public class CircleErrorView extends FrameLayout {
  private static final int iconSize = (int) PixelUtil.toPixelFromDIP(48.0F);

  public CircleErrorView(Context context) {
    super(context);
    initIcon(context);
  }

  public CircleErrorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initIcon(context);
  }

  public CircleErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initIcon(context);
  }

  private void initIcon(Context context) {
    ImageView imageView=new ImageView(context);
    FrameLayout.LayoutParams params=new LayoutParams(iconSize,iconSize);
    imageView.setLayoutParams(params);
    imageView.setBackgroundResource(R.drawable.mrn_error_tip_internal);
    // Alpha runs from 0 to 255, so 80 leaves the icon about 31% opaque.
    imageView.getBackground().setAlpha(80);
    addView(imageView);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Returning false lets touch events pass on to the child views.
    return false;
  }
}
