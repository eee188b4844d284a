/*
 * Builds a deal share image. loadImage fetches the deal picture with Picasso into an ImageTarget
 * that holds the bean and callback. renderContent fills the inflated deal layout with that picture
 * and the deal texts, then hands the callback a bitmap of the layout. When the bean has fewer than
 * two kinds of deal information, the plain picture goes to the callback instead; renderContent
 * relies on the views that initViews found.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.android.share.bean.MiniProgramBaseBean;

public class DealShareTemplate extends ShareTemplate {

    /**
     * Root of the deal layout; createBitmap draws it into the share image.
     */
    private View dealView;
    private ImageView imageView;
    private TextView poiName;
    private TextView groupName;
    private TextView addressName;
    private TextView landMarkName;
    private TextView groupPrice;
    private TextView marketPrice;
    // Keeps the pending image target reachable until the load finishes.
    private ShareTemplate.ImageTarget imageTarget;

    public DealShareTemplate(Context context) {
        super(context);
    }


    @Override
    public void loadImage(MiniProgramBaseBean bean, ShareTemplate.Callback callback) {
        // Each call replaces the previous target; the URL's size suffix is removed before loading.
        imageTarget = new ShareTemplate.ImageTarget(bean, callback);
        com.squareup.picasso.Picasso.with(context)
                .load(ImageSaver.stripSizeSuffix(bean.imageUrl))
                .into(imageTarget);
    }


    @Override
    protected void initViews() {
        // Inflated with no parent, so the layout is not attached to any window.
        dealView = View.inflate(context, LayoutIds.share_deal_template_layout, null);
        imageView = dealView.findViewById(ViewIds.img_back);
        poiName = dealView.findViewById(ViewIds.poi_name);
        groupName = dealView.findViewById(ViewIds.group_name);
        addressName = dealView.findViewById(ViewIds.address_name);
        landMarkName = dealView.findViewById(ViewIds.land_market_name);
        groupPrice = dealView.findViewById(ViewIds.group_price);
        marketPrice = dealView.findViewById(ViewIds.market_price);
    }

    /**
     * 至少显示两个信息
     *
     * @return true显示图片分享
     */
    private boolean isInfoInsufficient(MiniProgramBaseBean miniProgramBean) {
        // Three kinds count once each: name, place and price. For example, a POI name plus a group
        // price gives 2 and the card is drawn, while only an address gives 1 and the plain picture
        // is used.
        int total = 0;
        if (!TextUtils.isEmpty(miniProgramBean.dealPoiName) || !TextUtils.isEmpty(miniProgramBean.dealGroupName)) {
            total++;
        }
        if (!TextUtils.isEmpty(miniProgramBean.addressName) || !TextUtils.isEmpty(miniProgramBean.landMarkName)) {
            total++;
        }
        if (!TextUtils.isEmpty(miniProgramBean.dealGroupPrice) || !TextUtils.isEmpty(miniProgramBean.dealMarketPrice)) {
            total++;
        }
        return total < 2;
    }

    @Override
    protected void renderContent(MiniProgramBaseBean miniProgramBean, Bitmap bitmap, ShareTemplate.Callback callback) {
        // The layout is left untouched and the downloaded bitmap passes through as it is.
        if (isInfoInsufficient(miniProgramBean)) {
            if (callback != null) {
                callback.onBitmapReady(bitmap);
            }
            return;
        }

        imageView.setImageBitmap(bitmap);
        ShareUtils2.setText(poiName, miniProgramBean.dealPoiName);
        groupName.setText(miniProgramBean.dealGroupName);
        ShareUtils2.setText(addressName, miniProgramBean.addressName);
        ShareUtils2.setText(landMarkName, miniProgramBean.landMarkName);
        ShareUtils2.setText(groupPrice, miniProgramBean.dealGroupPrice);
        ShareUtils2.setText(marketPrice, miniProgramBean.dealMarketPrice);

        // With a null callback the layout is still filled, but the image is never drawn.
        if (callback != null) {
            callback.onBitmapReady(createBitmap(dealView));
        }
    }

}
