package com.sankuai.ngboss.mainfeature.main.home.view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A one-line text that is ellipsized early enough to leave room, at its end, for a trailing text
 * shown next to it (the manager card's title keeps space for its jump-button label).
 */
public class EllipsizeWithTrailingSpaceTextView extends AppCompatTextView {

    private CharSequence fullText;
    private CharSequence trailingText;

    public EllipsizeWithTrailingSpaceTextView(Context context) {
        super(context);
    }

    public EllipsizeWithTrailingSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeWithTrailingSpaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows text, cut with an ellipsis so that the width of trailing stays free after it.
     */
    public void setText(CharSequence text, CharSequence trailing) {
        fullText = text;
        trailingText = trailing;
        setText(text);
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w);
    }

    private void fitText(int width) {
        if (fullText == null || width <= 0) {
            return;
        }
        float trailingWidth = TextUtils.isEmpty(trailingText) ? 0f : getPaint().measureText(trailingText.toString());
        float available = width - getCompoundPaddingLeft() - getCompoundPaddingRight() - trailingWidth;
        CharSequence shown = available > 0 ? TextUtils.ellipsize(fullText, getPaint(), available, TextUtils.TruncateAt.END) : "";
        if (!TextUtils.equals(shown, getText())) {
            setText(shown);
        }
    }
}
