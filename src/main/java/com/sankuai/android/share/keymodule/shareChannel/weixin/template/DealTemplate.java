/*
 * Renders a deal share card from a bean and a downloaded image. loadImage starts a Picasso load
 * into a BitmapTarget, and when the image arrives the target calls fillViews. fillViews writes the
 * deal fields into the layout that initViews inflated once in the constructor, then passes a
 * captureView snapshot of that layout to the callback. If fewer than two of the three field groups
 * (name, location, price) have text, the downloaded image is passed on unchanged instead.
 */
package com.sankuai.android.share.keymodule.shareChannel.weixin.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.android.share.R;
import com.sankuai.android.share.bean.MiniProgramBaseBean;
import com.sankuai.android.share.common.util.ShareImageUtils;
import com.sankuai.android.share.util.ShareIds;
import com.squareup.picasso.Picasso;

/**
 * 用于团购分享的模版
 * 基于 {@link ShareTemplate}
 */
public class DealTemplate extends ShareTemplate {
    private ImageView imageView;
    private TextView dealPoiNameView;
    private TextView dealGroupNameView;
    private TextView addressView;
    private TextView landMarkView;
    private TextView groupPriceView;
    private TextView marketPriceView;
    private View rootView;
    // Keeps the pending image target reachable until the load finishes.
    private BitmapTarget dealImageTarget;

    public DealTemplate(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        // The tree is inflated with no parent, and captureView measures and lays it out itself
        // before drawing it.
        rootView = View.inflate(context, R.layout.share_deal_template_layout, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_back);
        dealPoiNameView = (TextView) rootView.findViewById(R.id.poi_name);
        dealGroupNameView = (TextView) rootView.findViewById(R.id.group_name);
        addressView = (TextView) rootView.findViewById(R.id.address_name);
        landMarkView = (TextView) rootView.findViewById(R.id.land_market_name);
        groupPriceView = (TextView) rootView.findViewById(R.id.group_price);
        marketPriceView = (TextView) rootView.findViewById(R.id.market_price);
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
        ShareIds.setTextOrHide(dealPoiNameView, bean.dealPoiName);
        // The group name is set directly rather than through setTextOrHide, so its view stays
        // visible even when the value is empty.
        dealGroupNameView.setText(bean.dealGroupName);
        ShareIds.setTextOrHide(addressView, bean.addressName);
        ShareIds.setTextOrHide(landMarkView, bean.landMarkName);
        ShareIds.setTextOrHide(groupPriceView, bean.dealGroupPrice);
        ShareIds.setTextOrHide(marketPriceView, bean.dealMarketPrice);
        if (callback != null) {
            callback.onLoaded(captureView(rootView));
        }
    }

    @Override
    public void loadImage(MiniProgramBaseBean bean, ShareTemplateCallback callback) {
        // Each call replaces the stored target, so only the latest load is kept referenced by this
        // field.
        dealImageTarget = new BitmapTarget(bean, callback);
        Picasso.with(context).load(ShareImageUtils.normalizePath(bean.imageUrl)).into(dealImageTarget);
    }

    /**
     * Gives one point per group when either of its fields has text: name (poi or group), location
     * (address or landmark) and price (group or market). Content counts as empty below two points.
     * For example, a name and a market price with no location give 2, so the card is drawn, while
     * a name alone gives 1.
     */
    private boolean isEmptyContent(MiniProgramBaseBean bean) {
        int score = 0;

        if (!TextUtils.isEmpty(bean.dealPoiName) || !TextUtils.isEmpty(bean.dealGroupName)) {
            score++;
        }

        if (!TextUtils.isEmpty(bean.addressName) || !TextUtils.isEmpty(bean.landMarkName)) {
            score++;
        }

        if (!TextUtils.isEmpty(bean.dealGroupPrice) || !TextUtils.isEmpty(bean.dealMarketPrice)) {
            score++;
        }

        if (score >= 2) {
            return false;
        } else {
            return true;
        }
    }
}
