package com.meituan.passport;

import android.support.annotation.RestrictTo;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * The movement method of the passport agreement texts: a tap on a link opens it, as
 * {@link LinkMovementMethod} does, and tells the page's link-click listener first (the page
 * reports the agreement click).
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class PassportLinkMovementMethod extends LinkMovementMethod {

    /** Hears a tap on one of the text's links. */
    public interface OnLinkClickListener {
        void onLinkClick();
    }

    private OnLinkClickListener onLinkClickListener;

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.onLinkClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && onLinkClickListener != null) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
                if (links.length != 0) {
                    onLinkClickListener.onLinkClick();
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
