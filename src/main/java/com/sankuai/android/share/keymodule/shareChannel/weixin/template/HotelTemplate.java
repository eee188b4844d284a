/*
 * Renders a hotel share card. The Picasso load started by loadImage ends in fillViews, which fills
 * the hotel fields into the inflated layout and passes a captureView snapshot to the callback.
 * When isEmptyContent finds too little text, the downloaded image is passed on untouched instead.
 * The numeric start of the score text is drawn at a fixed larger size through a span.
 */
package com.sankuai.android.share.keymodule.shareChannel.weixin.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.android.share.R;
import com.sankuai.android.share.bean.MiniProgramBaseBean;
import com.sankuai.android.share.common.util.ShareImageUtils;
import com.sankuai.android.share.util.ShareIds;
import com.squareup.picasso.Picasso;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 基于 {@link ShareTemplate}
 */
public class HotelTemplate extends ShareTemplate {
    private ImageView imageView;
    private TextView hotelScoreView;
    private TextView hotelDescView;
    private TextView hotelLevelView;
    private TextView hotelAreaView;
    private TextView hotelAddressView;
    private TextView hotelLandMarketView;
    private View rootView;
    // Keeps the pending image target reachable until the load finishes.
    private BitmapTarget hotelImageTarget;

    public HotelTemplate(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        rootView = View.inflate(context, R.layout.share_hotel_template_layout, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_back);
        hotelScoreView = (TextView) rootView.findViewById(R.id.hotel_score);
        hotelDescView = (TextView) rootView.findViewById(R.id.hotel_desc);
        hotelLevelView = (TextView) rootView.findViewById(R.id.hotel_level);
        hotelAreaView = (TextView) rootView.findViewById(R.id.hotel_area);
        hotelAddressView = (TextView) rootView.findViewById(R.id.hotel_address);
        hotelLandMarketView = (TextView) rootView.findViewById(R.id.hotel_land_market);
    }

    @Override
    protected void fillViews(MiniProgramBaseBean bean, Bitmap bitmap, ShareTemplateCallback callback) {
        if (isEmptyContent(bean)) {
            // 内容不足时直接回调原图
            if (callback != null) {
                callback.onLoaded(bitmap);
            }
            return;
        }
        imageView.setImageBitmap(bitmap);

        // An empty score hides the view instead of leaving a blank label.
        if (!TextUtils.isEmpty(bean.hotelScore)) {
            SpannableString score = new SpannableString(bean.hotelScore);
            // The pattern is anchored at the start and requires a decimal point. For "4.8分" the
            // span covers "4.8", while "5分" or "4" matches nothing and the text keeps its layout
            // size. Because of the anchor, the loop below runs at most once.
            Pattern p = Pattern.compile("^[0-9]+(\\.[0-9]*)");
            Matcher m = p.matcher(bean.hotelScore);
            // A size of 15 with dip set to true means 15 density-independent pixels, so the size
            // scales with screen density.
            AbsoluteSizeSpan effect = new AbsoluteSizeSpan(15, true);
            while (m.find()) {
                score.setSpan(effect, m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hotelScoreView.setText(score);
        } else {
            hotelScoreView.setVisibility(View.GONE);
        }

        ShareIds.setTextOrHide(hotelDescView, bean.hotelDescription);
        // Level is set directly, so its view stays visible even when empty.
        hotelLevelView.setText(bean.hotelLevel);
        ShareIds.setTextOrHide(hotelAddressView, bean.addressName);
        ShareIds.setTextOrHide(hotelLandMarketView, bean.landMarkName);
        ShareIds.setTextOrHide(hotelAreaView, bean.hotelArea);

        if (callback != null) {
            callback.onLoaded(captureView(rootView));
        }
    }

    @Override
    public void loadImage(MiniProgramBaseBean bean, ShareTemplateCallback callback) {
        hotelImageTarget = new BitmapTarget(bean, callback);
        Picasso.with(context).load(ShareImageUtils.normalizePath(bean.imageUrl)).into(hotelImageTarget);
    }

    /**
     * Gives one point each for: any of score, description or level; area; address or landmark. Two
     * points are needed to draw the card. For example, a level and an area give 2, while an
     * address alone gives 1 and the raw image is returned.
     */
    private boolean isEmptyContent(MiniProgramBaseBean bean) {
        int score = 0;

        if (!TextUtils.isEmpty(bean.hotelScore) || !TextUtils.isEmpty(bean.hotelDescription) || !TextUtils.isEmpty(bean.hotelLevel)) {
            score++;
        }

        if (!TextUtils.isEmpty(bean.hotelArea)) {
            score++;
        }

        if (!TextUtils.isEmpty(bean.addressName) || !TextUtils.isEmpty(bean.landMarkName)) {
            score++;
        }

        if (score >= 2) {
            return false;
        } else {
            return true;
        }
    }
}
