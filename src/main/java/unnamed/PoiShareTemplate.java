/*
 * Renders a POI share image. loadImage fetches the bean's image with Picasso into an ImageTarget,
 * and bindData fills the inflated template views and returns a bitmap of the whole layout through
 * the callback. When fewer than two groups of POI information are present, bindData returns the
 * fetched bitmap unchanged. bindData relies on the view fields that initViews assigns from the
 * inflated root.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sankuai.android.share.bean.MiniProgramBaseBean;

public class PoiShareTemplate extends ShareTemplate {
    private View root;
    private ImageView backImage;
    private RatingBar ratingBar;
    private TextView perPriceText, telText, scoreText, addressText, landMarkText, categoryText;
    // Keeps the pending image target reachable until the load finishes.
    private ShareTemplate.ImageTarget imageTarget;

    public PoiShareTemplate(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        this.root = View.inflate(context, ShareLayoutIds.share_poi_template_layout, null);
        this.backImage = root.findViewById(ShareViewIds.img_back);
        this.ratingBar = root.findViewById(ShareViewIds.score_bar);
        this.scoreText = root.findViewById(ShareViewIds.score_text);
        this.perPriceText = root.findViewById(ShareViewIds.per_price);
        this.categoryText = root.findViewById(ShareViewIds.poi_category);
        this.addressText = root.findViewById(ShareViewIds.poi_address);
        this.telText = root.findViewById(ShareViewIds.poi_tel);
        this.landMarkText = root.findViewById(ShareViewIds.poi_land_market);
    }

    @Override
    protected void bindData(final MiniProgramBaseBean bean, final Bitmap bitmap, final ResultCallback resultCallback) {

        // Sparse data skips every view update, so the callback receives the original image instead
        // of the template.
        if (isInfoSparse(bean)) {
            notifyResult(resultCallback, bitmap);
            return;
        }

        float rating = bean.poiStar;
        // Only ratings in (0, 5] are shown; for example, 0 or 5.5 hides both the rating bar and
        // the score text.
        if (rating > 0 && rating <= 5) {
            ratingBar.setRating(rating);
            scoreText.setText(context.getResources().getString(StringResourceIds7.share_mini_program_poi_template_score, bean.poiStar));
        } else {
            ratingBar.setVisibility(View.GONE);
            scoreText.setVisibility(View.GONE);
        }

        // The price is set as given, even when empty, unlike the four fields below, which go
        // through ShareUtils2.setTextOrHide.
        perPriceText.setText(bean.poiPerPrice);

        ShareUtils2.setTextOrHide(categoryText, bean.poiCategory);
        ShareUtils2.setTextOrHide(addressText, bean.addressName);
        ShareUtils2.setTextOrHide(landMarkText, bean.landMarkName);
        ShareUtils2.setTextOrHide(telText, bean.poiPhone);
        backImage.setImageBitmap(bitmap);
        // The bitmap is taken from root only after every view is filled, so it includes the
        // background image and all labels.
        notifyResult(resultCallback, toBitmap(root));
    }

    private boolean isInfoSparse(MiniProgramBaseBean bean) {
        int infoLabelCount = 0;
        float rating = bean.poiStar;
        // Group one counts when the rating is in (0, 5] or a price exists. For example, a rating
        // of 4.5 plus a phone with no category or address gives 2 groups, so the template is
        // drawn, while a rating of 0 with only an address gives 1 group, so the original image is
        // used.
        if (!(rating <= 0 || rating > 5) || !TextUtils.isEmpty(bean.poiPerPrice)) {
            infoLabelCount++;
        }

        if (!TextUtils.isEmpty(bean.poiCategory) || !TextUtils.isEmpty(bean.addressName)) {
            infoLabelCount++;
        }

        if (!TextUtils.isEmpty(bean.poiPhone)) {
            infoLabelCount++;
        }

        //评分或人均、品类或地址、电话三组信息中不足两组时，视为信息过少，直接使用原图
        return infoLabelCount < 2;
    }

    /**
     * A null callback is allowed, and in that case the result is dropped.
     */
    private void notifyResult(final ResultCallback resultCallback, final Bitmap result) {
        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
    }

    /**
     * @param bean POI小程序Bean
     */
    @Override
    public void loadImage(MiniProgramBaseBean bean, final ResultCallback resultCallback) {
        // Each call replaces the stored target, so the field keeps only the newest load reachable.
        imageTarget = new ShareTemplate.ImageTarget(bean, resultCallback);
        com.squareup.picasso.Picasso.with(context)
                .load(ImageSaver.stripSizeSuffix(bean.imageUrl))
                .into(imageTarget);
    }
}
