/*
 * Binds the image preview screen layout to typed references for nine child views, among them a
 * HackyViewPager, three buttons, two RelativeLayouts and a plain View. inflate expands the layout
 * and hands the root to bind; the one-argument inflate uses no parent and never attaches. bind
 * resolves the views in a fixed order and returns the binding only when all of them are present.
 * Otherwise the first missing view stops the chain and is reported by resource name in a
 * NullPointerException.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ng.rms.common.kmp.mediapicker.PickerResources;
import com.sankuai.ng.rms.common.kmp.mediapicker.ui.view.HackyViewPager;

public final class PreImageBinding implements android.viewbinding.ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageButton backButton;

    public final ImageView itemCheckIcon;

    public final RelativeLayout actionBar;

    public final RelativeLayout mainBottom;

    public final Button commitButton;

    public final TextView itemCheckOrder;

    public final Button customActionButton;

    /**
     * Typed only as View, so any view class under this id is accepted.
     */
    public final View maskView;

    public final HackyViewPager previewPager;

    @Override
    public View getRoot() {
        return getRootView();
    }

    private PreImageBinding(ConstraintLayout rootView, ImageButton backButton, ImageView itemCheckIcon,
                            RelativeLayout actionBar,
                            RelativeLayout mainBottom, Button commitButton, TextView itemCheckOrder,
                            Button customActionButton, View maskView, HackyViewPager previewPager) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.itemCheckIcon = itemCheckIcon;
        this.actionBar = actionBar;
        this.mainBottom = mainBottom;
        this.commitButton = commitButton;
        this.itemCheckOrder = itemCheckOrder;
        this.customActionButton = customActionButton;
        this.maskView = maskView;
        this.previewPager = previewPager;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * The same as inflate(inflater, null, false). The root gets no parent layout params and is not
     * attached.
     */
    public static PreImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PreImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; addView runs afterwards only when asked, so bind always wraps
        // the layout root itself. A null parent with attachToParent true makes addView throw
        // NullPointerException.
        View root = inflater.inflate(PickerResources.Layout.activity_pre_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PreImageBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId:
        {
            // This id is also looked up by ImagePickerBinding. findViewById searches only this
            // root's subtree, so sharing ids across layouts does not mix them up. If both this
            // view and the pager were missing, only this id would be reported.
            id = PickerResources.Id.iv_actionBar_back;
            ImageButton backButton = rootView.findViewById(id);
            if (backButton != null) {
                id = PickerResources.Id.iv_item_check;
                ImageView itemCheckIcon = rootView.findViewById(id);
                if (itemCheckIcon != null) {
                    id = PickerResources.Id.rl_actionBar;
                    RelativeLayout actionBar = rootView.findViewById(id);
                    if (actionBar != null) {
                        id = PickerResources.Id.rl_main_bottom;
                        RelativeLayout mainBottom = rootView.findViewById(id);
                        if (mainBottom != null) {
                            id = PickerResources.Id.tv_actionBar_commit;
                            Button commitButton = rootView.findViewById(id);
                            if (commitButton != null) {
                                id = PickerResources.Id.tv_item_check_order;
                                TextView itemCheckOrder = rootView.findViewById(id);
                                if (itemCheckOrder != null) {
                                    id = PickerResources.Id.tv_pre_custom_action;
                                    Button customActionButton = rootView.findViewById(id);
                                    if (customActionButton != null) {
                                        id = PickerResources.Id.v_mask;
                                        View maskView = rootView.findViewById(id);
                                        if (maskView != null) {
                                            id = PickerResources.Id.vp_main_preImage;
                                            HackyViewPager previewPager = rootView.findViewById(id);
                                            if (previewPager != null) {
                                                // Reached only when all nine lookups succeeded. The
                                                // cast requires the layout root to be a
                                                // ConstraintLayout, or it throws ClassCastException.
                                                return new PreImageBinding((ConstraintLayout) rootView, backButton,
                                                        itemCheckIcon,
                                                        actionBar, mainBottom, commitButton,
                                                        itemCheckOrder, customActionButton, maskView, previewPager);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a null lookup, with id still set to that view's id.
            break missingId;
        }
        // The resource name, not the raw number, goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
