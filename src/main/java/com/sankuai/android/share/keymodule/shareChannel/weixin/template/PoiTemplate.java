/*
 * Renders a place share card. The Picasso target created in loadImage calls fillViews with the
 * downloaded image. fillViews sets a star rating, per-person price, category, address, landmark
 * and phone on the inflated layout, then passes a captureView snapshot to the callback. When
 * isEmptyContent finds fewer than two filled groups, the plain image is passed on instead, and
 * notifyCallback holds the null check for both paths.
 */
package com.sankuai.android.share.keymodule.shareChannel.weixin.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sankuai.android.share.R;
import com.sankuai.android.share.bean.MiniProgramBaseBean;
import com.sankuai.android.share.common.util.ShareImageUtils;
import com.sankuai.android.share.util.ShareIds;
import com.squareup.picasso.Picasso;

/**
 * 模板控件
 */
public class PoiTemplate extends ShareTemplate {
    private ImageView imageView;
    private RatingBar scoreBar;
    private TextView scoreTextView;
    private TextView perPriceView;
    private TextView categoryView;
    private TextView addressView;
    private TextView telView;
    private TextView landMarketView;
    private View rootView;
    /**
     * Held in a field so the pending target stays reachable while Picasso loads into it.
     */
    private BitmapTarget bitmapTarget;

    public PoiTemplate(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        rootView = View.inflate(context, R.layout.share_poi_template_layout, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_back);
        scoreBar = (RatingBar) rootView.findViewById(R.id.score_bar);
        scoreTextView = (TextView) rootView.findViewById(R.id.score_text);
        perPriceView = (TextView) rootView.findViewById(R.id.per_price);
        categoryView = (TextView) rootView.findViewById(R.id.poi_category);
        addressView = (TextView) rootView.findViewById(R.id.poi_address);
        telView = (TextView) rootView.findViewById(R.id.poi_tel);
        landMarketView = (TextView) rootView.findViewById(R.id.poi_land_market);
    }

    @Override
    protected void fillViews(MiniProgramBaseBean bean, Bitmap bitmap, ShareTemplateCallback callback) {
        if (isEmptyContent(bean)) {
            notifyCallback(callback, bitmap);
            return;
        }
        // Stars outside the range (0, 5] hide both the bar and the numeric label. For example, 0
        // or 6 hides them, while 3 shows both.
        if (bean.poiStar > 0 && bean.poiStar <= 5) {
            scoreBar.setRating(bean.poiStar);
            scoreTextView.setText(context.getResources().getString(R.string.share_mini_program_poi_template_score, bean.poiStar));
        } else {
            // 取消展示星星
            scoreBar.setVisibility(View.GONE);
            scoreTextView.setVisibility(View.GONE);
        }
        // Per-person price is set directly, so its view stays visible when empty.
        perPriceView.setText(bean.poiPerPrice);
        ShareIds.setTextOrHide(categoryView, bean.poiCategory);
        ShareIds.setTextOrHide(addressView, bean.addressName);
        ShareIds.setTextOrHide(landMarketView, bean.landMarkName);
        ShareIds.setTextOrHide(telView, bean.poiPhone);
        imageView.setImageBitmap(bitmap);
        notifyCallback(callback, captureView(rootView));
    }

    @Override
    public void loadImage(MiniProgramBaseBean bean, ShareTemplateCallback callback) {
        bitmapTarget = new BitmapTarget(bean, callback);
        Picasso.with(context).load(ShareImageUtils.normalizePath(bean.imageUrl)).into(bitmapTarget);
    }

    private void notifyCallback(ShareTemplateCallback callback, Bitmap bitmap) {
        if (callback != null) {
            callback.onLoaded(bitmap);
        }
    }

    private boolean isEmptyContent(MiniProgramBaseBean bean) {
        int score = 0;
        // By operator precedence this reads: star in (0, 5], or per-person price not empty. The
        // other two groups are category or address, and phone; landmark is not scored. For
        // example, a valid star and a phone give 2 and the card is drawn, while only a category
        // gives 1 and the raw image is returned.
        if (!(bean.poiStar <= 0) && !(bean.poiStar > 5) || !TextUtils.isEmpty(bean.poiPerPrice)) {
            score++;
        }

        if (!TextUtils.isEmpty(bean.poiCategory) || !TextUtils.isEmpty(bean.addressName)) {
            score++;
        }

        if (!TextUtils.isEmpty(bean.poiPhone)) {
            score++;
        }

        if (score >= 2) {
            return false;
        } else {
            return true;
        }
    }
}
