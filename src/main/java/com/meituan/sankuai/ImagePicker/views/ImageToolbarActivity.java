/*
 * Provides a base activity that wraps each screen's layout in a shared toolbar layout and pins the
 * font scale to 1. Subclasses call inflateContent first. It sets the base layout, looks up the
 * toolbar views only when a title is wanted, and inflates the subclass layout into the content
 * container. The title, icon and color setters act on those looked-up views and do nothing while
 * the views are null. So they take effect only after inflateContent with hasTitle true and, for
 * the text and icon parts, before setToolbarContent replaces the toolbar's children.
 */
package com.meituan.sankuai.ImagePicker.views;

import com.meituan.sankuai.cep.component.nativephotokit.R;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ColorCompat;

public abstract class ImageToolbarActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private View toolbarLayoutParent;
    private TextView leftText;
    private ImageView leftIcon;
    private TextView titleText;
    private TextView rightText;
    private ImageView rightIcon;
    private View divider;
    /**
     * True from onStart or onResume until onSaveInstanceState or onStop; the lifecycle overrides
     * below keep it updated.
     */
    private boolean resumed;
    private View rightIconFg;

    // Keeps text sizes independent of the system font scale.
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            Configuration config = res.getConfiguration();
            // Writing 1.0 back and calling updateConfiguration means sp text is sized as if the
            // user's font scale were 1; once the value is 1 the update is skipped on later calls.
            if (config != null && config.fontScale != 1.0f) {
                config.fontScale = 1.0f;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
        return res;
    }

    protected void inflateContent(@LayoutRes int layoutId, boolean hasTitle) {
        // The no-title feature has to be requested before any content is set, so this must run
        // ahead of setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.image_base_toolbar);
        // Without a title the toolbar fields stay null, and every toolbar setter below then does
        // nothing.
        if (hasTitle) {
            toolbar = findViewById(R.id.toolbar);
            toolbarLayoutParent = findViewById(R.id.toolbar_layout_parent);
            leftText = findViewById(R.id.toolbar_left);
            leftIcon = findViewById(R.id.toolbar_left_icon);
            titleText = findViewById(R.id.toolbar_text_title);
            rightText = findViewById(R.id.toolbar_right);
            rightIcon = findViewById(R.id.toolbar_right_icon);
            divider = findViewById(R.id.divider);
            rightIconFg = findViewById(R.id.toolbar_right_icon_fg);
            toolbar.setVisibility(View.VISIBLE);
        }

        LinearLayout container = findViewById(R.id.content_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot true adds the subclass layout directly as a child of the content container.
        inflater.inflate(layoutId, container, true);
    }

    protected void setBackIcon(@DrawableRes int resId) {
        if (leftIcon != null) {
            setLeftIconResource(resId);
            // The tap is routed through onBackPressed, so a subclass that overrides back handling
            // also controls this icon.
            leftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageToolbarActivity.this.onBackPressed();
                }
            });
        }
    }

    protected void setLeftIconResource(@DrawableRes int resId) {
        if (leftIcon != null) {
            leftIcon.setVisibility(View.VISIBLE);
            // The icon and the text share the left slot, so showing the icon hides the text.
            leftText.setVisibility(View.GONE);
            leftIcon.setImageResource(resId);
        }
    }

    protected void setToolbarColor(@ColorRes int colorId) {
        if (toolbar != null && toolbarLayoutParent != null) {
            final int color = ColorCompat.getColor(this, colorId);
            toolbarLayoutParent.setBackgroundColor(color);
        }
    }

    protected void setTitleRes(@StringRes int titleId) {
        if (titleText != null) {
            String title = getString(titleId);
            titleText.setText(title);
        }
    }

    protected void setTitleText(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception ex) {
            Log.e("", "", ex);
        }
    }

    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        resumed = false;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        resumed = true;
    }

    @Override
    protected void onStop() {
        resumed = false;
        super.onStop();
    }

    public void setTitleColor(@ColorRes int colorId) {
        if (titleText != null) {
            int color = ColorCompat.getColor(this, colorId);
            titleText.setTextColor(color);
        }
    }

    protected void setTitleSize(float size) {
        if (titleText != null) {
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so size is in scaled pixels, which
            // getResources keeps at font scale 1.
            titleText.setTextSize(2, size);
        }
    }

    protected void setToolbarContent(View view) {
        if (toolbar == null) {
            return;
        }
        // Clearing these fields makes the title and left-icon setters do nothing afterwards, since
        // their views are removed from the toolbar.
        leftText = null;
        leftIcon = null;
        titleText = null;
        rightText = null;
        rightIcon = null;
        toolbar.removeAllViews();
        toolbar.addView(view);
    }

    @Override
    public void setContentView(int layoutRes) {
        // Inflating with no parent yields the layout's root view, which is then set as the whole
        // content.
        View view = LayoutInflater.from(this).inflate(layoutRes, null, false);
        if (view != null) {
            super.setContentView(view);
        } else {
            super.setContentView(layoutRes);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        setTitleText(title.toString());
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        setTitleRes(titleId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
