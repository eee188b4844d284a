package com.sankuai.ngboss.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the IM home title bar (ng_im_home_titlebar_layout): close and setting buttons, and the
 * online state chip. The page and its status popup both include this layout.
 */
public abstract class NgImHomeTitlebarLayoutBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final ImageView settingButton;
    public final ImageView statusArrow;
    public final LinearLayout statusContainer;
    public final TextView statusText;
    public final TextView titleText;
    /** The bar's root; the status popup drops down over it. */
    public final RelativeLayout popupAnchor;

    protected NgImHomeTitlebarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            ImageView backButton, ImageView settingButton, ImageView statusArrow,
                                            LinearLayout statusContainer, TextView statusText, TextView titleText,
                                            RelativeLayout popupAnchor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.settingButton = settingButton;
        this.statusArrow = statusArrow;
        this.statusContainer = statusContainer;
        this.statusText = statusText;
        this.titleText = titleText;
        this.popupAnchor = popupAnchor;
    }
}
