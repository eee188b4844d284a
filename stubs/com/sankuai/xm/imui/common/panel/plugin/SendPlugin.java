// Stand-in for the IM UI kit's send button of the input panel (the IM UI kit is not in this build).
// It shows the button; with no IM server there is nothing to send.
package com.sankuai.xm.imui.common.panel.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The send button of a session's input panel.
 */
public class SendPlugin extends TextView {
    public SendPlugin(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("发送");
        int background = getSendBtnBackgroundResource();
        if (background != 0) {
            setBackgroundResource(background);
        }
    }

    /** The button's background (a drawable resource); 0 for the kit's own. */
    public int getSendBtnBackgroundResource() {
        return 0;
    }
}
