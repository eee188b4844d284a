package com.sankuai.ng.common.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ng.common.widget.NgTitlebar;

/**
 * An Activity that shows its layout, with the title bar above it when showTitlebar is true, and
 * then lets the page find its views in initView; the Activity counterpart of BaseTitlebarFragment.
 */
public abstract class BaseTitlebarActivity extends AppCompatActivity {

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * Whether a title bar sits above the layout; true unless the page overrides it.
     */
    public boolean showTitlebar() {
        return true;
    }

    /**
     * Sets the page's layout (under a title bar carrying the Activity's title, when it shows one)
     * and then calls initView.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = LayoutInflater.from(this).inflate(getLayoutId(), null);
        if (showTitlebar()) {
            NgTitlebar titlebar = new NgTitlebar.Builder().build(this);
            titlebar.setTitle(String.valueOf(getTitle()));
            titlebar.setLeftIconClickListener(v -> finish());
            LinearLayout superContainer = new LinearLayout(this);
            superContainer.setOrientation(LinearLayout.VERTICAL);
            superContainer.addView(titlebar);
            superContainer.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            content = superContainer;
        }
        setContentView(content);
        initView();
    }
}
