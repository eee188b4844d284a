/*
 * Builds a shared activity shell. initContentView inflates a fixed base layout, makes the status
 * bar translucent on KitKat and later, tints the status bar through a SystemBarTintManager,
 * optionally binds a toolbar with left, title and right text views, and inflates the subclass
 * layout into the content container below it. Styling comes from an optional UIParams that a
 * subclass supplies by overriding builder(); it is built during initContentView and applied to the
 * toolbar straight away. The protected setters let subclasses adjust the toolbar later and return
 * quietly when their view was never looked up. Window inset changes on the root container turn the
 * tint on or off through setHasTopInset.
 */
package com.meituan.epassport.base;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.base.utils.ViewUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import unnamed.WindowInsetsManager;

public abstract class BaseToolbarActivity extends AppCompatActivity implements WindowInsetsManager {
    /**
     * UI style, contains basic attribute
     */
    public static class UIParams {
        /**
         * Starts from the library's default colors, back icon and a 15 sp title; only title size
         * and text color have setters here.
         */
        public static class Builder {
            int statusBarColor = R.color.epassport_status_bar_color;
            int toolbarBackground = R.color.epassport_color_white;
            int tintColor = R.color.epassport_color_white;
            int backIcon = R.mipmap.epassport_zygotekit_toolbar_back;
            int textColor = R.color.epassport_color_black;
            int dividerColor = R.color.epassport_toolbar_divider_color;
            /**
             * Treated as sp when applied through setToolbarTitleSize.
             */
            int titleSize = 15;

            public UIParams build() {
                return new UIParams(this);
            }

            public Builder setTitleSize(int titleSize) {
                this.titleSize = titleSize;
                return this;
            }

            /**
             * title,left, right text Color
             */
            public Builder setTextColor(@ColorRes int textColor) {
                this.textColor = textColor;
                return this;
            }
        }

        int statusBarColor;
        int toolbarBackground;
        int tintColor;
        int backIcon;
        int textColor;
        int titleSize;
        int dividerColor;

        /**
         * Copies each builder value, so changing the builder after build() does not alter an
         * existing UIParams.
         */
        public UIParams(Builder builder) {
            this.statusBarColor = builder.statusBarColor;
            this.toolbarBackground = builder.toolbarBackground;
            this.tintColor = builder.tintColor;
            this.backIcon = builder.backIcon;
            this.textColor = builder.textColor;
            this.titleSize = builder.titleSize;
            this.dividerColor = builder.dividerColor;
        }
    }


    /**
     * The toolbar view fields stay null until initContentView runs with withToolbar true.
     * setToolbarView nulls the three text view fields again, which turns their setters into
     * no-ops.
     */
    private Toolbar mToolbar;
    private TextView mLeftView;
    private TextView mRightView;
    private TextView mTitleView;
    private View mDivider;
    private SystemBarTintManager mTintManager;
    private UIParams mUIParams;

    /**
     * Call this in place of setContentView and before any toolbar or status bar setter. The status
     * bar methods use mTintManager, and it is created only here.
     */
    protected void initContentView(@LayoutRes int layoutId, boolean withToolbar) {
        // Requested before setContentView because Android accepts window feature requests only
        // before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_zygotekit_activity_base_toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        // The tint manager gets a default color before initToolbarParams runs, and that call may
        // replace the color with UIParams.statusBarColor.
        mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(R.color.epassport_zygotekit_toolbar_bg);
        // The listener is given this activity as its WindowInsetsManager, and setHasTopInset below
        // is this class's implementation of that interface.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_container), new ViewUtils.WindowInsetsListener(this));
        // builder() is a hook whose default returns null. A null builder leaves mUIParams null,
        // and initToolbarParams then skips all styling.
        UIParams.Builder builder = builder();
        mUIParams = builder != null ? builder.build() : null;
        // Without the toolbar flag the toolbar views are never looked up, so every toolbar setter
        // below returns without effect.
        if (withToolbar) {
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            mLeftView = (TextView) findViewById(R.id.toolbar_left);
            mTitleView = (TextView) findViewById(R.id.toolbar_title);
            mRightView = (TextView) findViewById(R.id.toolbar_right);
            mDivider = findViewById(R.id.divider);
            mToolbar.setVisibility(View.VISIBLE);
            initToolbarParams();
        }

        LinearLayout contentContainer = (LinearLayout) findViewById(R.id.content_container);
        // Passing true attaches the subclass layout directly as a child of the content container.
        LayoutInflater.from(this).inflate(layoutId, contentContainer, true);
    }

    /**
     * Content-only variant: no toolbar views are bound.
     */
    protected void initContentView(@LayoutRes int layoutId) {
        this.initContentView(layoutId, false);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent-status bit, leaving the other window flags as they
        // were. The attributes are then written back so the window applies them.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    protected UIParams.Builder builder() {
        return null;
    }

    protected UIParams getUIParams() {
        return mUIParams;
    }

    /**
     * Applies the built UIParams in one pass. One text color is shared by the left, title and
     * right views, and the divider is made visible with its color.
     */
    private void initToolbarParams() {
        if (mUIParams == null)
            return;

        setStatusBarTintResource(mUIParams.statusBarColor);
        setToolbarBackground(mUIParams.toolbarBackground);
        setLeftViewTextColor(mUIParams.textColor);
        setToolbarTitleColor(mUIParams.textColor);
        setRightViewTextColor(mUIParams.textColor);
        setToolbarTitleSize(mUIParams.titleSize);
        setToolbarDividerColor(mUIParams.dividerColor);
    }

    /**
     * Falls back to the default back icon when no UIParams exist. It does nothing when the toolbar
     * was not requested, because mLeftView is then null.
     */
    protected void showBackButton() {
        UIParams params = getUIParams();
        setBackButtonImage(params != null ? params.backIcon : R.mipmap.epassport_zygotekit_toolbar_back);
    }


    /**
     * Replaces the whole toolbar content with a custom view. After this the left, title and right
     * setters can no longer reach their old views, while the background, height and divider
     * setters still act on the toolbar and divider fields.
     */
    protected void setToolbarView(View view) {
        if (mToolbar == null)
            return;

        mLeftView = null;
        mTitleView = null;
        mRightView = null;

        mToolbar.removeAllViews();
        mToolbar.addView(view);
    }

    protected void setToolbarBackground(@ColorRes int id) {
        if (mToolbar == null)
            return;
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, id));
    }

    protected void setToolbarHeight(int height) {
        if (mToolbar == null)
            return;

        float dp = getResources().getDisplayMetrics().density;
        // Converts dp to pixels, rounding to the nearest pixel. For example, 45 dp at density 1.33
        // gives 59.85, plus 0.5 is 60.35, which is cast to 60 px.
        height = (int) (height * dp + 0.5f);
        // The new RelativeLayout parameters replace the toolbar's existing ones entirely, so rules
        // or margins set in the layout file do not carry over.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        mToolbar.setLayoutParams(params);
    }

    protected void setToolbarTitle(@StringRes int id) {
        if (mTitleView != null) {
            mTitleView.setText(getString(id));
        }
    }

    protected void setToolbarTitle(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    protected void setToolbarTitleColor(@ColorRes int id) {
        if (mTitleView != null) {
            mTitleView.setTextColor(ContextCompat.getColor(this, id));
        }
    }

    protected void setToolbarTitleSize(float sizeSp) {
        if (mTitleView != null) {
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
    }

    protected void setLeftClickListener(View.OnClickListener listener) {
        if (mLeftView != null) {
            mLeftView.setOnClickListener(listener);
        }
    }

    protected void setLeftViewText(@StringRes int id) {
        if (mLeftView != null) {
            mLeftView.setText(getString(id));
        }
    }

    protected void setLeftViewTextColor(@ColorRes int id) {
        if (mLeftView != null) {
            mLeftView.setTextColor(ContextCompat.getColor(this, id));
        }
    }

    protected void setLeftViewTextSize(int size) {
        if (mLeftView != null) {
            mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    protected void setLeftViewImage(@DrawableRes int id) {
        if (mLeftView != null) {
            Drawable drawable = ContextCompat.getDrawable(this, id);
            mLeftView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /**
     * Unlike setLeftViewImage, this also makes a tap on the left view finish the activity. A later
     * setLeftClickListener call replaces that listener.
     */
    protected void setBackButtonImage(@DrawableRes int id) {
        if (mLeftView != null) {
            Drawable drawable = ContextCompat.getDrawable(this, id);
            mLeftView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mLeftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    protected void setRightClickListener(View.OnClickListener listener) {
        if (mRightView != null) {
            mRightView.setOnClickListener(listener);
        }
    }

    protected void setRightViewText(@StringRes int id) {
        if (mRightView != null) {
            mRightView.setText(getString(id));
        }
    }


    protected void setRightViewTextColor(@ColorRes int id) {
        if (mRightView != null) {
            mRightView.setTextColor(ContextCompat.getColor(this, id));
        }
    }

    protected void setRightViewTextSize(int size) {
        if (mRightView != null) {
            mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    protected void setRightViewImage(@DrawableRes int id) {
        if (mRightView != null) {
            Drawable drawable = ContextCompat.getDrawable(this, id);
            // The image goes in the right-hand drawable slot, so it sits after the text.
            mRightView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }


    /**
     * setStatusBarTintResourc  操作应该放在(非全屏)  setContentView 之后
     */
    protected void setStatusBarTintResource(int id) {
        // mTintManager is null until initContentView runs, so calling this earlier fails with a
        // NullPointerException.
        mTintManager.setStatusBarTintResource(id);
    }

    /** The status bar tint shows only while the window reserves a top inset for the status bar. */
    @Override
    public void setHasTopInset(boolean hasTopInset) {
        mTintManager.setStatusBarTintEnabled(hasTopInset);
    }

    /**
     * Has the same precondition as setStatusBarTintResource: call it only after initContentView.
     */
    protected void setStatusBarTintAlpha(float alpha) {
        mTintManager.setStatusBarAlpha(alpha);
    }

    /**
     * Guarded by mToolbar, so this acts only after initContentView with the toolbar. It also shows
     * a divider again after hideToolbarDivider has hidden it.
     */
    protected void setToolbarDividerColor(@ColorRes int id) {
        if (mToolbar == null)
            return;
        mDivider.setBackgroundColor(ContextCompat.getColor(this, id));
        mDivider.setVisibility(View.VISIBLE);
    }

    protected void hideToolbarDivider() {
        if (mDivider != null) {
            mDivider.setVisibility(View.GONE);
        }
    }
}
