/*
 * Builds a title bar from an inflated layout that holds a back button, a title, a progress bar and
 * a menu button. One click listener handles both buttons. Back walks the Context chain up to the
 * hosting Activity and calls its onBackPressed. Menu forwards to an optional callback. Setting the
 * title colour also tints both icons, so all three stay the same colour.
 */
package com.meituan.mmp.lib.page.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.mmp.lib.hera.HeraResources;
import com.meituan.mmp.lib.utils.RomUtils;
import com.meituan.mmp.lib.utils.ScreenUtils;

public class NavigationBar extends RelativeLayout implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleView;
    private ProgressBar progressBar;
    private ImageView menuButton;
    /**
     * Stays null until setOnMenuCallBack is called. Menu clicks before then are ignored.
     */
    private MenuCallback menuCallBack;

    public static interface MenuCallback {
        void onMenuClick();
    }

    public void setOnMenuCallBack(MenuCallback menuCallBack) {
        this.menuCallBack = menuCallBack;
    }

    public NavigationBar(Context context) {
        super(context);
        initView(context);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Every constructor runs this after super, so the child views exist before any setter is used.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(HeraResources.Layout2.mmp_toolbar_layout, this);
        backButton = findViewById(HeraResources.Id.img_back);
        backButton.setContentDescription(getContext().getString(HeraResources.Strings.mmp_back));
        titleView = findViewById(HeraResources.Id.title);
        // The title width is capped at the screen width minus dp(130). For example, if dp(130)
        // gives 390 on a 1080-pixel screen, the title can grow to at most 690 pixels.
        titleView.setMaxWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dp(130));
        progressBar = findViewById(HeraResources.Id.progress_bar);
        menuButton = findViewById(HeraResources.Id.img_menu);
        // INVISIBLE keeps the button's space in the layout, so the title position does not change
        // if the button is shown later.
        menuButton.setVisibility(View.INVISIBLE);
        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);

        // On EMUI the title uses normal weight; everywhere else it is bold.
        if (RomUtils.isEmui()) {
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        hideProgressBar();
    }

    public void setTitle(CharSequence text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setTitle(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    public void setTitleTextColor(int textColor) {
        if (titleView != null) {
            titleView.setTextColor(textColor);
            // A single-colour ColorStateList tints the icon with the title colour in every state.
            backButton.setImageDrawable(tintDrawable(backButton.getDrawable(), ColorStateList.valueOf(textColor)));
            menuButton.setImageDrawable(tintDrawable(menuButton.getDrawable(), ColorStateList.valueOf(textColor)));
        }
    }

    private static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // The wrapped drawable is what carries the tint, so it has to be set back on the view by
        // the caller.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }


    /**
     * A fixed 45dp that depends on no instance, so the height can be read before a bar exists.
     */
    public static int getMaximumHeight() {
        return ScreenUtils.dp(45);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the view id decides which action runs.
        int vId = v.getId();

        // 后退按钮
        if (vId == HeraResources.Id.img_back) {
            navigateBack(v.getContext());
        } else if (vId == HeraResources.Id.img_menu) {
            if (menuCallBack != null) {
                menuCallBack.onMenuClick();
            }
        }
    }

    public void navigateBack(Context context) {
        // Activity is itself a ContextWrapper, so it must be tested first. Otherwise the walk
        // would skip past it.
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        } else if (context instanceof ContextWrapper) {
            // Unwraps one level at a time. If the chain ends in a context that is neither an
            // Activity nor a wrapper, nothing happens.
            navigateBack(((ContextWrapper) context).getBaseContext());
        }
    }

    public void hideProgressBar() {
        if (progressBar != null) {
            // INVISIBLE rather than GONE, so the bar's layout keeps the progress bar's space.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
