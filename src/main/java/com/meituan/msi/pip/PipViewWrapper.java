/*
 * A RelativeLayout that sets the msi_border drawable as its own background as soon as it is
 * constructed.
 */
package com.meituan.msi.pip;

import android.content.Context;
import android.widget.RelativeLayout;

import unnamed.DrawableIds;

public class PipViewWrapper extends RelativeLayout {


    public PipViewWrapper(Context context) {
        super(context);
        setBackgroundResource(DrawableIds.msi_border);
    }
}
