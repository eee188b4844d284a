// Stand-in for the IM UI kit's default message frame (the IM UI kit is not in this build).
package com.sankuai.xm.imui.session.view.adapter.impl;

import android.graphics.Color;
import android.view.View;

import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.adapter.ICommonAdapter;

/**
 * The default frame: avatar, nickname and status shown, plain bubble, black text.
 */
public class CommonAdapter implements ICommonAdapter {
    /** The bubble background (a drawable resource); 0 for none. */
    public int getBackgroundResource(MessageEntity<?> item) {
        return 0;
    }

    public int getNickNameVisibility(MessageEntity<?> item) {
        return View.VISIBLE;
    }

    /** The display style of the message; 0 is the plain bubble. */
    public int getStyle(MessageEntity<?> item) {
        return 0;
    }

    /** The avatar shown while none is loaded (a drawable resource); 0 for none. */
    public int getDefaultAvatarDrawableResource(MessageEntity<?> item) {
        return 0;
    }

    public int getTextColor(MessageEntity<?> item) {
        return Color.BLACK;
    }

    /** Bubble padding: left, top, right, bottom in pixels. */
    public int[] getPadding(MessageEntity<?> item) {
        return new int[4];
    }

    public int getMsgStatusVisibility(MessageEntity<?> item) {
        return View.VISIBLE;
    }

    /** Text size in pixels; 0 for the kit's own. */
    public int getTextFontSize(MessageEntity<?> item) {
        return 0;
    }

    public int getAvatarVisibility(MessageEntity<?> item) {
        return View.VISIBLE;
    }
}
