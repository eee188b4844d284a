/*
 * Share dialog that draws a generated poster above the share panel. The poster config, QR-code
 * flag and share id are read from the arguments in onCreateView, before the parent builds the
 * view. onViewCreated then builds the poster bitmap with PosterBuilder, hides the parent's cover
 * image and adds the bitmap as an ImageView inside share_root. The built bitmap stays available
 * through getPoster, and view and dismiss events go to statistics.
 */
package com.sankuai.android.share.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.android.common.statistics.Statistics;
import com.sankuai.android.share.R;
import com.sankuai.android.share.bean.PosterConfig;

import com.sankuai.ngboss.baselibrary.utils.DensityUtils;
import unnamed.PosterBuilder;
import unnamed.StatisticsHelper;

public class PosterDialog extends ShareDialog {
    private Bitmap logo;
    /**
     * Holds the last bitmap PosterBuilder built, or null if the build failed; callers read it
     * through getPoster.
     */
    private Bitmap poster;
    private PosterConfig config;
    private boolean addQRCode;
    private String shareId;

    private void hideCoverImage() {
        // imageView is the parent dialog's cover image; it is hidden so the poster takes its
        // place.
        if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
            imageView.setVisibility(View.GONE);
        }
    }

    public void showPoster(@NonNull PosterConfig config, boolean addQRCode) {
        hideCoverImage();
        PosterBuilder posterBuilder = new PosterBuilder();
        posterBuilder.setContext(getContext());
        // The logo must already be set through setLogo, because it is read only at build time.
        posterBuilder.setLogo(logo);
        posterBuilder.setConfig(config, addQRCode, shareId);
        poster = posterBuilder.build();
        // If either the build or the root view is missing, nothing is added, though poster still
        // holds the build result.
        if (poster != null && rootView != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            // The poster sits 187 dp above the bottom edge, with 31 dp side margins, centred
            // horizontally.
            layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 187);
            layoutParams.leftMargin = DensityUtils.dp2px(getContext(), 31);
            layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 31);
            ImageView imageView = new ImageView(getContext());
            imageView.setImageBitmap(poster);
            // Being clickable, the poster consumes taps so they do not fall through to the views
            // beneath it.
            imageView.setClickable(true);
            FrameLayout shareRoot = rootView.findViewById(R.id.share_root);
            // Each call adds another ImageView; nothing here removes one added earlier.
            shareRoot.addView(imageView, layoutParams);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These fields must be filled before super.onCreateView, so they are ready when
        // onViewCreated calls showPoster.
        Bundle bundle = getArguments();
        if (bundle != null) {
            addQRCode = bundle.getBoolean("addQRCode", false);
            config = bundle.getParcelable("posterConfig");
            shareId = bundle.getString("transformShareId");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showPoster(config, addQRCode);
        if (Statistics.isInitialized()) {
            StatisticsHelper.view("b_group_fgkv9fk9_mv", null).setCid("c_sxr976a").send();
        }
    }

    @Override
    public void dismissAfterAnimation() {
        // The flag is set before the parent runs, so the parent's dismiss logic sees it.
        finishOnDismiss = true;
        super.dismissAfterAnimation();
        // The close click is logged only when the parent's stateLossAllowed flag is set and
        // statistics are initialized.
        if (stateLossAllowed && Statistics.isInitialized()) {
            StatisticsHelper.click("b_group_w0hlxc3w_mc", null).setCid("c_sxr976a").send();
        }
    }

    public void setLogo(@Nullable Bitmap logo) {
        this.logo = logo;
    }

    public Bitmap getPoster() {
        return poster;
    }
}
