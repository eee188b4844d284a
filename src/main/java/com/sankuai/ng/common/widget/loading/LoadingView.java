package com.sankuai.ng.common.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * The content of LoadingDialog: a turning progress indicator over a text, which reads
 * "加载中…" until setLoadingText changes it.
 */
public class LoadingView extends LinearLayout {

    private final TextView loadingText;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar);
        loadingText = new TextView(context);
        loadingText.setGravity(Gravity.CENTER);
        loadingText.setText(R.string.ng_loading_dialog);
        addView(loadingText);
    }

    /**
     * Replaces the text shown under the indicator.
     */
    public void setLoadingText(CharSequence text) {
        loadingText.setText(text);
    }
}
