package com.sankuai.ngboss.mainfeature.main.home.view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import unnamed.MessageCountResponse;

/**
 * 未读消息角标：显示消息数，没有未读时隐藏，超过 99 时显示 "99+"。
 */
public class UnreadTextView extends AppCompatTextView {

    private static final int MAX_SHOWN = 99;

    public UnreadTextView(Context context) {
        super(context);
    }

    public UnreadTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnreadTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the badge count (or the total when the response asks for no special handling); hides
     * the badge when the count is 0 or the response is null.
     */
    public void setUnReadNum(MessageCountResponse unReadNum) {
        int count = unReadNum == null ? 0
                : (unReadNum.isSpecialProcessTotal() ? unReadNum.getBadgeNum() : unReadNum.getTotal());
        if (count <= 0) {
            setVisibility(GONE);
            return;
        }
        setText(count > MAX_SHOWN ? MAX_SHOWN + "+" : String.valueOf(count));
        setVisibility(VISIBLE);
    }
}
